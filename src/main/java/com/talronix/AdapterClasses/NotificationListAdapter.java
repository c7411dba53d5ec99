/*
 * Binds notification models to notification_list_row views; the list starts empty, and setData
 * replaces it whole and redraws every row.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.NotificationListModel;
import com.talronix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's notifications, one row each. NotificationActivity appends a row titled "load"
 * while more pages remain: it shows as a loading row. A row tap reaches the listener with the row
 * index as the view's tag.
 */
public class NotificationListAdapter extends RecyclerView.Adapter<NotificationListAdapter.Holder> {

    Context context;
    View.OnClickListener onClickListener;
    List<NotificationListModel> list = new ArrayList<>();

    public NotificationListAdapter(Context context, View.OnClickListener onClickListener) {
        this.context = context;
        this.onClickListener = onClickListener;
    }

    public void setData(List<NotificationListModel> list) {
        // The caller's list is kept by reference, so changes made to it later show only after
        // another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        NotificationListModel model = list.get(position);
        // Both tests are needed: a real notification titled "load" still has an id, so it shows as
        // a normal row with its content and time.
        boolean loading = model.getNotificationid() == null && "load".equals(model.getTitle());
        holder.txtTitle.setText(loading ? "Loading..." : model.getTitle());
        holder.txtContent.setText(loading ? "" : model.getCotent());
        holder.txtTime.setText(loading ? "" : model.getCreated_time());
        // The tag and listener are set on each bind because holders are reused; a stale tag would
        // report another row's index.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView txtTitle, txtContent, txtTime;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtContent = itemView.findViewById(R.id.txtContent);
            txtTime = itemView.findViewById(R.id.txtTime);
        }
    }
}
