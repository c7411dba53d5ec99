/*
 * Lists roulette results, one row per WinningNumberModelRoulette, with its date, time and winning
 * number in three text views of roulette_winning_number_row. The constructor keeps the caller's
 * list by reference. Its size sets the row count, and entries are read by adapter position while
 * binding.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.WinningNumberModelRoulette;
import com.talronix.R;

import java.util.List;

public class WinningNumberAdapterRoulette extends RecyclerView.Adapter<WinningNumberAdapterRoulette.Holder>{

    WinningNumberModelRoulette model;
    List<WinningNumberModelRoulette> list;
    Context context;

    public WinningNumberAdapterRoulette(List<WinningNumberModelRoulette> list, Context context){
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public WinningNumberAdapterRoulette.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row inflates against the parent for layout parameters but is not attached, because
        // RecyclerView adds it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.roulette_winning_number_row, parent, false);
        return new WinningNumberAdapterRoulette.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WinningNumberAdapterRoulette.Holder holder, int position) {

        // RecyclerView only binds positions below getItemCount, so this index is within the list.
        model = list.get(position);
        // A null entry is skipped, so a recycled holder keeps the date, time and number it showed
        // before.
        if (model != null) {
            holder.winnigDateRoulette.setText(model.getWinnningDate());
            holder.winnigTimeRoulette.setText(model.getWinningTime());
            holder.winnigNumberRoulette.setText(model.getWinningNumber());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class Holder extends RecyclerView.ViewHolder {

        TextView winnigDateRoulette, winnigTimeRoulette, winnigNumberRoulette;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // The three views are found once per holder and reused on every rebind.
            winnigDateRoulette = itemView.findViewById(R.id.winnigDateRoulette);
            winnigTimeRoulette = itemView.findViewById(R.id.winnigTimeRoulette);
            winnigNumberRoulette = itemView.findViewById(R.id.winnigNumberRoulette);

        }
    }
}
