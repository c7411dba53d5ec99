package com.talronix.AdapterClasses;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.JantariViewmodel;
import com.talronix.R;
import com.talronix.TabFragments.JantariFragment;

import java.util.List;

/**
 * One row per label in list, each with an input field. Every row is registered in
 * JantariFragment.jantariViewmodels, which DelhiMarketDetailActivity shares, so the screen can
 * read the entered values.
 */
public class JantariAdapter extends RecyclerView.Adapter<JantariAdapter.Holder>{

    Context context;
    List<String>list;
    View.OnClickListener onClickListener;
    TextWatcher textWatcher;
    public JantariAdapter(Context context, List<String>list, TextWatcher textWatcher) {
        this.context = context;
        this.list = list;
        this.textWatcher = textWatcher;
        // A new adapter starts with an empty shared list, so it must be created before any of its
        // rows are bound.
        JantariFragment.jantariViewmodels.clear();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.jantari_counting_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.listCounting.setText(String.valueOf(list.get(position)));
        // A row's field gets the watcher and its entry at its first bind only, so a rebound row
        // counts and reads once.
        if (!holder.registered) {
            holder.registered = true;
            // One TextWatcher instance serves every row, so its callbacks alone cannot tell which
            // row changed.
            holder.jan_enumber.addTextChangedListener(textWatcher);
            // Entries are appended once per row, in first-bind order, not keyed by position.
            JantariFragment.jantariViewmodels.add(new JantariViewmodel(holder.listCounting,holder.jan_enumber));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder{

        TextView listCounting;
        EditText jan_enumber;
        boolean registered;
        public Holder(View itemView) {
            super(itemView);
            listCounting = itemView.findViewById(R.id.listCounting);
            jan_enumber = itemView.findViewById(R.id.jan_enumber);
        }
    }
}
