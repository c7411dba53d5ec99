/*
 * Displays wallet transaction history rows. The amount colour depends on the transaction type:
 * "Add" rows are green and "Sub" rows are red, matched without regard to case. Both branches fill
 * the same five fields: title, amount with a " Points " suffix, bat number, transaction id and
 * update date. A row of any other type is left untouched, so a recycled holder keeps the previous
 * item's content.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.TransectionHistoryModel;
import com.talronix.R;

import java.util.List;

public class TransectionHistoryAdapter extends RecyclerView.Adapter<TransectionHistoryAdapter.Holder>{

    TransectionHistoryModel model;
    List<TransectionHistoryModel> list;
    Context context;
    /**
     * Scratch copy of the type of the row being bound. It is only read inside onBindViewHolder.
     */
    String trasectionType;

    public TransectionHistoryAdapter (Context context, List<TransectionHistoryModel> list){
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.transection_history_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        model = list.get(position);

        // Credits are shown in green, debits in red
        trasectionType = model.getTransaction_type();
        // Because equalsIgnoreCase is used, "add" and "ADD" also match. A null transaction type
        // would throw NullPointerException at this call.
        if(trasectionType.equalsIgnoreCase("Add")){
            holder.transection_title.setText(model.getTitle());

            // For example, an amount of 500 is shown as "500 Points " with a trailing space.
            holder.batAmount.setText(model.getTransaction_amount() + " Points " );
            // Color.parseColor turns the six-digit hex string into a fully opaque ARGB int each
            // time a row is bound.
            holder.batAmount.setTextColor(Color.parseColor("#006400"));

            holder.batNumber.setText(model.getBat_number());
            holder.batTransectionId.setText(model.getTransaction_id());
            holder.batDate.setText(model.getTransaction_update_date());
        }
        else if(trasectionType.equalsIgnoreCase("Sub")){
            holder.transection_title.setText(model.getTitle());

            holder.batAmount.setText(model.getTransaction_amount() + " Points " );
            holder.batAmount.setTextColor(Color.parseColor("#FF0000"));

            holder.batNumber.setText(model.getBat_number());
            holder.batTransectionId.setText(model.getTransaction_id());
            holder.batDate.setText(model.getTransaction_update_date());
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Being a static nested class, the holder keeps no reference to the adapter instance.
     */
    static class Holder extends RecyclerView.ViewHolder {

        TextView transection_title,batAmount,batNumber,batTransectionId,batDate;

        public Holder(View itemView) {
            super(itemView);

            transection_title = itemView.findViewById(R.id.transection_title);
            batAmount = itemView.findViewById(R.id.history_bat_amount);
            batNumber = itemView.findViewById(R.id.history_bat_number);
            batTransectionId = itemView.findViewById(R.id.history_trasection_id);
            batDate = itemView.findViewById(R.id.history_bat_date);
        }
    }
}
