/*
 * Feeds a RecyclerView with one row per StarLineRateModel, putting its game name and rate into the
 * two text views of the star_line_rate_row layout. The constructor keeps the caller's list by
 * reference, so that list's size sets the row count and changes to it show only after this adapter
 * is notified.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.StarLineRateModel;
import com.talronix.R;

import java.util.List;

public class StarLineRateAdapter extends RecyclerView.Adapter<StarLineRateAdapter.Holder>{


    List<StarLineRateModel> list;
    /**
     * Holds only the item from the most recent bind and is overwritten on every onBindViewHolder
     * call.
     */
    StarLineRateModel model;
    Context context;

    public StarLineRateAdapter(Context context, List<StarLineRateModel> list){
        this.context = context;
        this.list = list;

    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the row gets layout parameters from the RecyclerView, and
        // attachToRoot is false because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_rate_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        model = list.get(position);
        if(list != null){
            holder.gameName.setText(model.getGameName());
            holder.gameRate.setText(model.getGameRate());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView gameName,gameRate;

        /**
         * Both text views are looked up once per holder, so binding a recycled row only sets text.
         */
        public Holder(@NonNull View itemView) {
            super(itemView);


            gameName = itemView.findViewById(R.id.gameName);
            gameRate = itemView.findViewById(R.id.gameRate);

        }
    }
}
