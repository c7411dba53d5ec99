/*
 * Shows star line transaction history. Each StarLineTrasactionHistoryModel supplies a game name,
 * transaction amount, bat number, transaction id and bat date. onBindViewHolder copies these into
 * five text views that Holder finds once per row. The caller's list is kept by reference, and its
 * size gives the row count.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.StarLineTrasactionHistoryModel;
import com.talronix.R;

import java.util.List;

public class StarLineTransectionHistoryAdapter extends RecyclerView.Adapter<StarLineTransectionHistoryAdapter.Holder>{

    StarLineTrasactionHistoryModel model;
    List<StarLineTrasactionHistoryModel> list;
    Context context;

    public StarLineTransectionHistoryAdapter(List<StarLineTrasactionHistoryModel> list, Context context){
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_transaction_row, parent, false );

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // Binding only runs for positions below getItemCount, so this get stays in range.
        model = list.get(position);
        // A null entry is skipped, so a recycled holder keeps the text of the item it showed
        // before.
        if(model != null){
            holder.star_transection_title.setText(model.getGame_name());
            holder.history_bat_amount.setText(model.getTransaction_amount());
            holder.history_bat_number.setText(model.getBat_number());
            holder.history_trasection_id.setText(model.getTransaction_id());
            holder.history_bat_date.setText(model.getBat_date());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView star_transection_title,history_bat_amount,history_bat_number,history_trasection_id,history_bat_date;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // The ids used here are the star_-prefixed ones from star_line_transaction_row, not
            // the ones in the plain transaction history row.
            star_transection_title = itemView.findViewById(R.id.star_transection_title);
            history_bat_amount = itemView.findViewById(R.id.star_history_bat_amount);
            history_bat_number = itemView.findViewById(R.id.star_history_bat_number);
            history_trasection_id = itemView.findViewById(R.id.star_history_trasection_id);
            history_bat_date = itemView.findViewById(R.id.star_history_bat_date);
        }
    }
}
