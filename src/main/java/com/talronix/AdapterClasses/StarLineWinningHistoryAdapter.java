/*
 * Lists star line winning results, one row per StarLineMarketModel, showing its market time and
 * winning number in the star_line_winning_row layout. The caller's list is held by reference and
 * read by adapter position.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.StarLineMarketModel;
import com.talronix.R;

import java.util.List;

public class StarLineWinningHistoryAdapter extends RecyclerView.Adapter<StarLineWinningHistoryAdapter.Holder>{


    List<StarLineMarketModel> list;
    StarLineMarketModel model;
    Context context;

    public StarLineWinningHistoryAdapter(Context context, List<StarLineMarketModel> list){
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public StarLineWinningHistoryAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_winning_row, parent, false);
        return new StarLineWinningHistoryAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull StarLineWinningHistoryAdapter.Holder holder, int position) {

        // RecyclerView only binds positions below getItemCount, so the index is always within the
        // list.
        model = list.get(position);
        if(list != null){
            // Market time and winning number are the only two model fields this row shows.
            holder.winningTime.setText(model.getMarket_time());
            holder.winningNumberStarLine.setText(model.getWinningNumberStarLine());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView winningTime,winningNumberStarLine;

        public Holder(@NonNull View itemView) {
            super(itemView);


            // Both text views are found once per holder and reused on every rebind.
            winningTime = itemView.findViewById(R.id.winningTime);
            winningNumberStarLine = itemView.findViewById(R.id.winningNumberStarLine);

        }
    }
}
