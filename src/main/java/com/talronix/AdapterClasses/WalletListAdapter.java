/*
 * Shows game numbers as selectable rows with a text filter over them. The shown list list1 drives
 * binding and the row count. The static selectedlist is shared by every instance, and the row
 * whose number equals its first entry, compared as ints, is highlighted. Each row's checkbox and
 * layout go to one caller-supplied click listener and are tagged with the row position. The filter
 * searches a snapshot and writes its matches back into list1 in place.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.GameNumberModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.Holder> implements Filterable {
    /**
     * Static, so every WalletListAdapter shares one selection. The constructor and the
     * two-argument setData replace it for all instances.
     */
    public static List<GameNumberModel> selectedlist = new ArrayList<GameNumberModel>();
    public static List<GameNumberModel> list = new ArrayList<GameNumberModel>();

    private List<GameNumberModel> mFilteredList;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    public WalletListAdapter.MyFilter mFilter;

    public List<GameNumberModel> list1 = new ArrayList<>();
    GameNumberModel model;
    Context context;
    View.OnClickListener onClickListener;

    private List<GameNumberModel> listFull = new ArrayList<>();
    /**
     * list1 is the shown list and is the caller's own object. mFilteredList is a copy made here,
     * and again from list1 when the filter is built, and is what the filter searches. Later setData
     * calls therefore do not change the filter's source.
     */
    public WalletListAdapter(Context context, List<GameNumberModel> list, List<GameNumberModel> selectedlist, View.OnClickListener onClickListener) {
        this.context = context;
        this.list1 = list;
        WalletListAdapter.selectedlist = selectedlist;
        this.onClickListener = onClickListener;
        mFilteredList = new ArrayList<GameNumberModel>(list);

    }

    @NonNull
    @Override
    public WalletListAdapter.Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wallet_list_raw, parent, false);

        return new WalletListAdapter.Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WalletListAdapter.Holder holder, int position) {

        model = list1.get(position);

        holder.txt_number.setText(model.getNumber());

        // One listener serves both views in every row. The position tag set below is what lets it
        // tell rows apart.
        holder.check_select.setOnClickListener(onClickListener);
        holder.layout_Selection.setOnClickListener(onClickListener);

        // The tag is the position at bind time and is set again on each rebind, for example after
        // notifyItemChanged.
        holder.layout_Selection.setTag(position);
        holder.check_select.setTag(position);

        // Highlight the row whose number matches the first selected number
        try {


            if (selectedlist.size() > 0) {
                // Only the first selected item decides the highlight. Numbers are compared as
                // ints, so "05" and "5" match. A non-numeric number throws NumberFormatException,
                // which is caught below, and the row keeps whatever background it had.
                if (Integer.parseInt(selectedlist.get(0).getNumber()) == Integer.parseInt(list1.get(position).getNumber())) {
                    holder.layout_Selection.setBackground(ContextCompat.getDrawable(context,R.drawable.background_selection));
                    holder.txt_number.setTextColor(ContextCompat.getColor(context,R.color.white));
                } else {
                    holder.layout_Selection.setBackground(ContextCompat.getDrawable(context,R.drawable.background_non_selected_new));
                    holder.txt_number.setTextColor(ContextCompat.getColor(context,R.color.black));
                }
            }else{
                // With nothing selected, every row gets the non-selected background and black
                // text.
                holder.layout_Selection.setBackground(ContextCompat.getDrawable(context,R.drawable.background_non_selected_new));
                holder.txt_number.setTextColor(ContextCompat.getColor(context,R.color.black));
            }
        }catch (Exception e){
        }
    }

    @Override
    public int getItemCount() {
        return list1.size();
    }

    /**
     * Replaces the shown list by reference and leaves the selection and the filter's snapshot
     * untouched.
     */
    public void setData(List<GameNumberModel> list) {
        this.list1 = list;
        notifyDataSetChanged();
    }

    /**
     * Also replaces the static selection, which every instance sees.
     */
    public void setData(List<GameNumberModel> list, List<GameNumberModel> selectedlist) {
        this.list1 = list;
        WalletListAdapter.selectedlist = selectedlist;
        notifyDataSetChanged();
    }

    @Override
    public Filter getFilter() {
        // Copying into mFilteredList instead of handing list1 to the filter matters because
        // publishResults clears list1 and refills it. A filter searching list1 itself would lose
        // rows after the first narrowing query.
        if (mFilter == null) {
            mFilteredList.clear();
            mFilteredList.addAll(list1);
            mFilter = new WalletListAdapter.MyFilter(WalletListAdapter.this, mFilteredList);
        }
        return mFilter;
    }

    private static class MyFilter extends Filter {

        private final WalletListAdapter myAdapter;

        private final List<GameNumberModel> originalList;

        private final List<GameNumberModel> filteredList;

        private MyFilter(WalletListAdapter myAdapter, List<GameNumberModel> originalList) {

            this.myAdapter = myAdapter;

            this.originalList = originalList;

            this.filteredList = new ArrayList<>();
        }

        @Override

        protected FilterResults performFiltering(CharSequence charSequence) {

            // filteredList is reused across runs and cleared first. results.values is a copy of
            // it, so the next run does not clear what publishResults is still copying.
            filteredList.clear();

            final FilterResults results = new FilterResults();

            // An empty query restores every number from the snapshot. A null query would throw
            // here.
            if (charSequence.length() == 0) {

                filteredList.addAll(originalList);

            } else {

                // The query is lower-cased and trimmed and matched as a substring, so "1" keeps 1,
                // 10 and 21.
                final String filterPattern = charSequence.toString().toLowerCase().trim();

                for (final GameNumberModel item : originalList) {

                    if (item.getNumber().toLowerCase().contains(filterPattern)) {

                        filteredList.add(item);

                    }
                }
            }
            results.values = new ArrayList<>(filteredList);

            // The count is taken from filteredList, which holds the same items as the copy in
            // results.values.
            results.count = filteredList.size();

            return results;

        }
        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

            // list1 is cleared and refilled in place. If list1 is the caller's own list, the
            // caller's list changes as well.
            myAdapter.list1.clear();
            // The unchecked cast holds because performFiltering always stores an ArrayList in
            // values.
            myAdapter.list1.addAll((ArrayList<GameNumberModel>) filterResults.values);
            myAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Returns the shared static list itself, not a copy.
     */
    public List<GameNumberModel> getallSelectedItem(){
        return selectedlist;
    }

    /**
     * Toggles the item at pos in the selection. contains and remove rely on GameNumberModel's
     * equals. Only the row at pos is rebound.
     */
    public void setselected(int pos){
        if(selectedlist.contains(list1.get(pos))){
            selectedlist.remove(list1.get(pos));
        }else {
            selectedlist.add(list1.get(pos));
        }
        notifyItemChanged(pos);
    }



    /**
     * Same toggle, but for an item given directly. Its row position is not known here, so every
     * row is rebound.
     */
    public void setselected(GameNumberModel gameNumberModel){
        if(selectedlist.contains(gameNumberModel)){
            selectedlist.remove(gameNumberModel);
        }else {
            selectedlist.add(gameNumberModel);
        }
        notifyDataSetChanged();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView txt_number;
        CheckBox check_select;
        RelativeLayout layout_Selection;

        public Holder(@NonNull View itemView) {
            super(itemView);

            // The views are looked up once per holder and reused each time the row is bound.
            txt_number = itemView.findViewById(R.id.txt_number);
            check_select = itemView.findViewById(R.id.check_select);
            layout_Selection = itemView.findViewById(R.id.layout_Selection) ;


        }

    }





}
