/*
 * Shows one chart row per ChartDayListModel in a RecyclerView, with a date and three panel values
 * inflated from chart_list_raw. Each Holder looks up its TextViews once when the row view is
 * inflated. onBindViewHolder then copies the four strings of the model at the given position into
 * those views. The adapter holds the caller's list by reference, so the caller must notify the
 * adapter after changing it.
 */
package com.talronix.Activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.ChartDayListModel;
import com.talronix.R;

import java.util.List;

public class DayListAdapter extends RecyclerView.Adapter<DayListAdapter.Holder> {
    Context context;
    List<ChartDayListModel> chartDayListModels;
    View.OnClickListener onClickListener;
    ChartDayListModel model;
    CountDownTimer countDownTimer;
    Handler handler;
    int count=30;
    String bettingStatus;

    /**
     * Only the reference to the list is stored, so later changes the caller makes to it show up
     * here once the adapter is notified.
     */
    public DayListAdapter(Context context, List<ChartDayListModel> chartDayListModels, View.OnClickListener onClickListener){
        this.context= context;
        this.chartDayListModels=chartDayListModels;
        this.onClickListener=onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // while leaving it to RecyclerView to add the view.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_list_raw,parent,false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // model is one shared field overwritten on every bind, so it holds only the most recently
        // bound row, not the row belonging to any particular holder.
        model=chartDayListModels.get(position);
        holder.txtWeek.setText(model.getDate());
        holder.txtOneNumber.setText(model.getPanelfirst());
        holder.txtWinningNumber.setText(model.getPanelsecond());
        holder.txtRightNumber.setText(model.getPanelthird());
    }

    @Override
    public int getItemCount() {
        return chartDayListModels.size();
    }

    /**
     * Caches the row's TextViews so that binding a recycled row needs no further findViewById
     * lookups.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        TextView txtWeek;
        TextView txtOneNumber;
        TextView txtWinningNumber;
        TextView txtRightNumber;
        TextView timer;
        LinearLayout game_list_linear_layout;

        CountDownTimer counttimer;
        public Holder(@NonNull View itemView) {
            super(itemView);
            // These ids must exist in chart_list_raw, otherwise findViewById returns null and the
            // setText calls in onBindViewHolder throw.
            txtWeek=itemView.findViewById(R.id.txtWeek);
            txtOneNumber=itemView.findViewById(R.id.txtOneNumber);
            txtWinningNumber=itemView.findViewById(R.id.txtWinningNumber);
            txtRightNumber=itemView.findViewById(R.id.txtRightNumber);
        }
    }
}
