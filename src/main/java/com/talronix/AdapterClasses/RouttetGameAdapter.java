/*
 * Shows roulette games as tappable rows with open time, close time and active status. Each row is
 * tagged with its position for the caller's click listener. Binding reads the model at that
 * position before anything else, so list must be non-null and hold that index. The status of the
 * last bound model is kept in activeStatus, a field shared across all rows.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.RouttetGameModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RouttetGameAdapter extends RecyclerView.Adapter<RouttetGameAdapter.Holder> {
    List<RouttetGameModel> list = new ArrayList<>();
    Context context;
    RouttetGameModel model;
    /**
     * Overwritten on each bind, so it holds the status of the last row bound rather than of any
     * particular row.
     */
    String activeStatus, open_time, close_time;

    Date time24 = null;
    View.OnClickListener onClickListener;

    public RouttetGameAdapter(Context context, List<RouttetGameModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.routtet_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = list.get(position);

        if (list != null) {

            holder.openTime.setText(model.getGameOpenTime());
            holder.closeTime.setText(model.getGameCloseTime());
            activeStatus = model.getGameActiveStatus();
            holder.activeStatus.setText(model.getGameActiveStatus());
        } else {
            // Statuses are checked in the order active, close, removed, each case-insensitively.
            // Any other value shows no toast.
            if (!activeStatus.equalsIgnoreCase("active") && !activeStatus.equalsIgnoreCase("Active")) {
                if (!activeStatus.equalsIgnoreCase("close") && !activeStatus.equalsIgnoreCase("Close")) {
                    if (activeStatus.equalsIgnoreCase("removed") || activeStatus.equalsIgnoreCase("Removed")) {
                        Toast.makeText(context, "routtet game removed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "routtet game close", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "routtet game open", Toast.LENGTH_SHORT).show();
            }
        }


        // The tag is the adapter position, which the listener uses to look up the tapped game in
        // the list it passed to the constructor.
        holder.layout.setOnClickListener(onClickListener);
        holder.layout.setTag(position);


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Static, so it holds no reference to the adapter. layout is the row's top container, the view
     * that receives clicks.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        TextView openTime;
        TextView closeTime;
        TextView activeStatus;
        RelativeLayout layout;

        public Holder(View itemView) {
            super(itemView);

            openTime = itemView.findViewById(R.id.openTime);
            closeTime = itemView.findViewById(R.id.closeTime);
            activeStatus = itemView.findViewById(R.id.activeStatus);
            layout = itemView.findViewById(R.id.routtetTopLayout);
        }
    }


}
