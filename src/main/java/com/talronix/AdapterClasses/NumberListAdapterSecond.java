/*
 * Shows number models as rows, each tagged with its position for the caller's click listener, and
 * narrows them by a case-insensitive substring search. The constructor keeps two copies of the
 * caller's list: the static list that rows are drawn from, and listFull, which every search runs
 * over. Each filter result replaces the contents of the shown list, so the tags refer to positions
 * in the filtered order. Because list is static, building a new instance replaces the rows every
 * earlier instance reads.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.GameNumberModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

public class NumberListAdapterSecond extends RecyclerView.Adapter<NumberListAdapterSecond.Holder> implements Filterable {
    /**
     * Static and shared by every instance; each constructor call points it at a fresh copy.
     */
    public static List<GameNumberModel> list;
    Context context;
    GameNumberModel model;
    View.OnClickListener onClickListener;
    /**
     * Never changed after construction, so clearing the search always brings back every row.
     */
    private List<GameNumberModel> listFull;

    public NumberListAdapterSecond(Context context, List<GameNumberModel> list,
                                   View.OnClickListener onClickListener) {
        this.context = context;
        // A copy, as the filter refills it in place: the caller's list stays whole for the next
        // dialog.
        this.list = new ArrayList<>(list);
        this.onClickListener = onClickListener;
        listFull = new ArrayList<>(list);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.set_value_betting_row, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = list.get(position);
        holder.txt_number.setText(model.getNumber());
        holder.selectLayout.setOnClickListener(onClickListener);
        // After a search, position 0 is the first match, not the first original row, so the tapped
        // model has to be read from list.
        holder.selectLayout.setTag(position);

    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<GameNumberModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(listFull);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (GameNumberModel item : listFull) {
                    if (item.getNumber().toLowerCase().contains(filterPattern)) {
                        // A query of only spaces trims to nothing, which every number contains.
                        // This check still keeps models with an empty number out of the results.
                        if (item.getNumber().length() != 0) {
                            filteredList.add(item);

                        }

                    }
                }

            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Cleared and refilled in place; it is the adapter's own copy of the list handed to
            // the constructor.
            list.clear();
            try {
                list.addAll((List) results.values);
                notifyDataSetChanged();
            } catch (Exception e) {

            }
        }
    };

    public class Holder extends RecyclerView.ViewHolder {
        TextView txt_number;
        LinearLayout selectLayout;

        public Holder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.numberBetting);
            selectLayout = itemView.findViewById(R.id.selectLayout);
        }
    }
}
