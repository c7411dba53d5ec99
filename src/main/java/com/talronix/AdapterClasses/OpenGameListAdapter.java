/*
 * Lists the numbers the user has picked. Each row shows the number, one amount shared by all rows,
 * and a delete icon. The delete icon carries the row's position as its tag and calls the caller's
 * listener, which decides what to remove. setData supplies both a new list and the amount, then
 * redraws everything.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.GameNumberModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

public class OpenGameListAdapter extends RecyclerView.Adapter<OpenGameListAdapter.Holder> {
    List<GameNumberModel> list = new ArrayList<>();
    /**
     * One amount is shown on every row. It stays null until setData is called, so rows bound
     * before then show no amount.
     */
    String amount;
    Context context;
    View.OnClickListener onClickListener;

    public OpenGameListAdapter(List<GameNumberModel> list, Context context,
                               View.OnClickListener onClickListener) {
        this.list = list;
        this.context = context;
        this.onClickListener = onClickListener;

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.open_game_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.number.setText(String.valueOf(list.get(position).getNumber()));
        holder.amount.setText(amount);
        holder.deleteMultiList.setOnClickListener(onClickListener);
        // Tags are only refreshed when rows are rebound, so after a removal the remaining
        // positions line up again only once setData or another notify call redraws them.
        holder.deleteMultiList.setTag(position);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the given list by reference rather than copying it.
     */
    public void setData(List<GameNumberModel> list, String amount) {
        this.list = list;
        this.amount = amount;
        notifyDataSetChanged();

    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView number;
        TextView amount;
        ImageView deleteMultiList;

        public Holder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.number);
            amount = itemView.findViewById(R.id.amount);
            deleteMultiList = itemView.findViewById(R.id.deleteMultiList);

        }
    }
}
