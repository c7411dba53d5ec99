/*
 * Shows a list of rows where each row is itself a horizontal RecyclerView of ChartDayListModel
 * items. The adapter holds a list of lists, and binding a row hands that row's inner list to a new
 * DayListAdapter. Every row gets the same click listener, so a click on any cell reaches one
 * handler supplied by the creator. setData swaps the whole outer list and redraws all rows.
 */
package com.talronix.Activity;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.ChartDayListModel;
import com.talronix.R;

import java.util.List;

public class WeekChartListAdapter extends RecyclerView.Adapter <WeekChartListAdapter.Holder>{


    List<List<ChartDayListModel>> chartDayListModels;
    ChartDayListModel model;
    View.OnClickListener onClickListener;

    Context context;
    Handler handler;
    CountDownTimer countDownTimer;
    String bettingStatus;
    int count = 30;

    public WeekChartListAdapter(Context context, List<List<ChartDayListModel>> chartListModel, View.OnClickListener onClickListener) {
        this.context = context;
        this.chartDayListModels = chartListModel;
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chart_weeklistraw,parent,false);
        Holder holder = new Holder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {

        // Each bind creates a new layout manager and DayListAdapter for the row, so a recycled
        // holder shows only the cells of its new position.
        List<ChartDayListModel> daylistmodel = chartDayListModels.get(position);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        holder.list_chartweek.setLayoutManager(linearLayoutManager);
        DayListAdapter dayListAdapter = new DayListAdapter(context, daylistmodel,onClickListener);
        holder.list_chartweek.setAdapter(dayListAdapter);

    }

    /**
     * Keeps the caller's list by reference and calls notifyDataSetChanged, so every visible row is
     * rebound from the new data.
     */
    public void setData(List<List<ChartDayListModel>> chartDayListModelss) {
        chartDayListModels = chartDayListModelss;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counts the inner lists, one row each, not the individual day items.
        return chartDayListModels.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {

        RecyclerView list_chartweek;
        CountDownTimer counttimer;


        public Holder(@NonNull View itemView) {
            super(itemView);
            list_chartweek = itemView.findViewById(R.id.list_chartweek);

        }
    }
}
