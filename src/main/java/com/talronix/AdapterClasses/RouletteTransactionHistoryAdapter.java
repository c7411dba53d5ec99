/*
 * Shows a read-only history of roulette transactions, one row per model. Each row carries the game
 * name, amount, bet number, transaction id, open and close times, and betting date. The list is
 * held by reference and the adapter has no method to replace it, so the caller changes it and
 * notifies the adapter itself. Rows have no click handling.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.RouletteTransactionHistoryModel;
import com.talronix.R;

import java.util.List;

public class RouletteTransactionHistoryAdapter extends RecyclerView.Adapter<RouletteTransactionHistoryAdapter.Holder> {
    /**
     * Scratch field reused for whichever row is being bound.
     */
    RouletteTransactionHistoryModel model;
    List<RouletteTransactionHistoryModel> list;
    Context context;

    public RouletteTransactionHistoryAdapter(List<RouletteTransactionHistoryModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_transaction_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = list.get(position);
        // Null entries are skipped, which leaves a reused row's views showing what they were last
        // set to.
        if (model != null) {
            holder.roulette_transection_title.setText(model.getGame_name());
            holder.roulette_history_bat_amount.setText(model.getTransaction_amount());
            holder.roulette_history_bat_number.setText(model.getBat_number());
            holder.roulette_history_trasection_id.setText(model.getTransaction_id());
            holder.roulette_history_bat_open_date.setText(model.getRoulette_open_time());
            holder.roulette_history_bat_close_date.setText(model.getRoulette_close_time());
            holder.roulette_betting_date.setText(model.getRoulette_betting_date());
        }

    }

    @Override
    public int getItemCount() {
        // The count is read straight from the list, so list must be non-null from construction on.
        return list.size();
    }


    /**
     * Looks up the seven text views once per inflated row, so binding only sets text.
     */
    public class Holder extends RecyclerView.ViewHolder {
        TextView roulette_transection_title;
        TextView roulette_history_bat_amount;
        TextView roulette_history_bat_number;
        TextView roulette_history_trasection_id;
        TextView roulette_history_bat_open_date;
        TextView roulette_history_bat_close_date;
        TextView roulette_betting_date;

        public Holder(View itemView) {
            super(itemView);

            roulette_transection_title = itemView.findViewById(R.id.roulette_transection_title);
            roulette_history_bat_amount = itemView.findViewById(R.id.roulette_history_bat_amount);
            roulette_history_bat_number = itemView.findViewById(R.id.roulette_history_bat_number);
            roulette_history_trasection_id = itemView.findViewById(R.id.roulette_history_trasection_id);
            roulette_history_bat_open_date = itemView.findViewById(R.id.roulette_history_bat_open_date);
            roulette_history_bat_close_date = itemView.findViewById(R.id.roulette_history_bat_close_date);
            roulette_betting_date = itemView.findViewById(R.id.roulette_betting_date);
        }
    }
}
