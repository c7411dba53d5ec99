/*
 * Shows a list of number models in a RecyclerView, highlights the ones in the selected list, and
 * narrows the shown rows by a search string. The caller's click listener is attached to each row's
 * checkbox and layout and tagged with the row position. The caller can pass that position to
 * setselected, which toggles membership and redraws the row. The selected list is a static field,
 * so every instance shares it. The filter writes its matches back into the shown list itself,
 * clearing and refilling that list object in place.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.GameNumberModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

public class NumberListAdapter extends RecyclerView.Adapter<NumberListAdapter.Holder> implements Filterable {
    /**
     * The rows are drawn from this list. It is the caller's own list object, not a copy, so
     * filtering rewrites the caller's contents.
     */
    public List<GameNumberModel> list1 = new ArrayList<>();
    /**
     * Static, so a selection made through one instance is seen by all. The constructor and the
     * two-argument setData both replace it.
     */
    public static List<GameNumberModel> selectedlist = new ArrayList<>();
    public static List<GameNumberModel> list = new ArrayList<>();
    private List<GameNumberModel> listFull = new ArrayList<>();
    Context context;
    GameNumberModel model;
    View.OnClickListener onClickListener;
    public MyFilter mFilter;
    private List<GameNumberModel> mFilteredList;

    public NumberListAdapter(Context context, List<GameNumberModel> list,
                             List<GameNumberModel> selectedlist, View.OnClickListener onClickListener) {
        this.context = context;

        this.list1 = list;
        // Assigns the static field, so it replaces the selection list for every instance, not just
        // this one.
        this.selectedlist = selectedlist;
        this.onClickListener = onClickListener;

        // Filtering always searches this copy, taken at construction and again from the shown list
        // when the filter is built. Lists given through setData after that are never searched.
        mFilteredList = new ArrayList<>(list);

    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.number_list_raw, parent, false);

        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = list1.get(position);
        holder.txt_number.setText(model.getNumber());

        holder.check_select.setOnClickListener(onClickListener);
        holder.layout_Selection.setOnClickListener(onClickListener);

        // Both views carry the position as a tag, so the shared listener can find the tapped row.
        // For example, a tag of 3 maps to list1.get(3).
        holder.layout_Selection.setTag(position);
        holder.check_select.setTag(position);

        // contains compares with equals, so whether a row shows as selected depends on how
        // GameNumberModel defines equality.
        if (selectedlist.contains(list1.get(position))) {
            holder.layout_Selection.setBackground(ContextCompat.getDrawable(context, R.drawable.background_selection));
            holder.txt_number.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.layout_Selection.setBackground(ContextCompat.getDrawable(context, R.drawable.background_non_selected));
            holder.txt_number.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

    }


    @Override
    public int getItemCount() {
        return list1.size();
    }

    /**
     * Keeps the current selection; only the shown rows change, followed by a full redraw.
     */
    public void setData(List<GameNumberModel> list) {
        this.list1 = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps both the rows and the shared static selection before a single full redraw.
     */
    public void setData(List<GameNumberModel> list, List<GameNumberModel> selectedlist) {
        this.list1 = list;
        this.selectedlist = selectedlist;


        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            // The snapshot must be a separate list from list1, because publishResults clears list1
            // before refilling it. Filtering list1 directly would lose every row that failed an
            // earlier search.
            mFilteredList.clear();
            mFilteredList.addAll(list1);
            // Built once. Later calls return the same filter, which is tied to the snapshot
            // taken here.
            mFilter = new MyFilter(this, mFilteredList);

        }
        return mFilter;

    }


    /**
     * Returns the shared list itself, so changes the caller makes to it affect every instance.
     */
    public List<GameNumberModel> getallSelectedItem() {
        return selectedlist;
    }

    /**
     * Toggles the row at pos: a selected model is removed and an unselected one is added, then
     * only that row is rebound. pos must be a valid index into list1, such as the tag set during
     * binding.
     */
    public void setselected(int pos) {
        if (selectedlist.contains(list1.get(pos))) {
            selectedlist.remove(list1.get(pos));

        } else {
            selectedlist.add(list1.get(pos));

        }
        notifyItemChanged(pos);
    }

    /**
     * Toggles by model rather than position, so the caller need not know where the model sits in
     * the filtered rows. Every row is redrawn because no position is looked up.
     */
    public void setselected(GameNumberModel gameNumberModel) {
        if (selectedlist.contains(gameNumberModel)) {
            selectedlist.remove(gameNumberModel);

        } else {
            selectedlist.add(gameNumberModel);

        }
        notifyDataSetChanged();
    }


    public class Holder extends RecyclerView.ViewHolder {
        TextView txt_number;
        CheckBox check_select;
        RelativeLayout layout_Selection;

        public Holder(View itemView) {
            super(itemView);
            txt_number = itemView.findViewById(R.id.txt_number);
            check_select = itemView.findViewById(R.id.check_select);
            layout_Selection = itemView.findViewById(R.id.layout_Selection);
        }
    }

    /**
     * Static, so it reaches the adapter only through the reference passed in, together with the
     * snapshot it searches.
     */
    private static class MyFilter extends Filter {

        private final NumberListAdapter myAdapter;

        private final List<GameNumberModel> originalList;

        private final List<GameNumberModel> filteredList;

        private MyFilter(NumberListAdapter myAdapter, List<GameNumberModel> originalList) {
            this.myAdapter = myAdapter;
            this.originalList = originalList;
            this.filteredList = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            // The same list is reused on each run; results.values is a copy of it, so the next run
            // does not clear what publishResults is still copying.
            filteredList.clear();
            final FilterResults results = new FilterResults();

            // An empty query restores every snapshot row; charSequence must not be null, since
            // length() is called on it. A query of " 12 " becomes "12" and keeps 12, 112 and 120
            // but not 21.
            if (charSequence.length() == 0) {
                filteredList.addAll(originalList);
            } else {
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (GameNumberModel item : originalList) {
                    if (item.getNumber().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            results.values = new ArrayList<>(filteredList);
            results.count = filteredList.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // publishResults runs on the UI thread. list1 is cleared and refilled in place, so the
            // caller's list object ends up holding only the matches.
            myAdapter.list1.clear();
            myAdapter.list1.addAll((ArrayList<GameNumberModel>) filterResults.values);
            myAdapter.notifyDataSetChanged();


        }
    }
}
