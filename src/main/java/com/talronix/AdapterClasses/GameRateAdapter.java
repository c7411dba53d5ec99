/*
 * Shows game rates in a RecyclerView, one game_rate_list_row per GameRateModel in rateList.
 * onCreateViewHolder inflates the row, and Holder looks up its two TextViews once.
 * onBindViewHolder fills the name and amount from the model at the bound position.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.GameRateModel;
import com.talronix.R;

import java.util.List;

public class GameRateAdapter extends RecyclerView.Adapter<GameRateAdapter.Holder> {

    List<GameRateModel>rateList;
    Context context;
    GameRateModel model;
    public GameRateAdapter(List<GameRateModel> rateList, Context context) {
        this.rateList = rateList;
        this.context = context;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_rate_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The model goes into the shared field, so it holds the row bound last. A null entry
        // leaves the holder's earlier text in place.
        model = rateList.get(position);
        if (model != null) {
            holder.gameName.setText(model.getGameName());
            // The amount is shown after a fixed prefix, so an amount of "95" reads "10 - 95".
            holder.gameAmount.setText("10 - " + model.getGameAmount());
        }

    }

    @Override
    public int getItemCount() {
        return rateList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        TextView gameName,gameAmount;

        public Holder(View itemView) {
            super(itemView);
            gameName = itemView.findViewById(R.id.game_rate_name);
            gameAmount=itemView.findViewById(R.id.game_rate_amount);
        }
    }
}
