/*
 * Turns each chart model into two texts: its bet date, and one line joining up to thirteen
 * pana-digit pairs. The list given in the constructor decides the row count.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.StarLineChartModel;
import com.talronix.R;

import java.util.List;

/**
 * One row per star line chart day: its date and the pana-digit result of each of its markets.
 */
public class StarLineChartAdapter extends RecyclerView.Adapter<StarLineChartAdapter.Holder> {

    List<StarLineChartModel> list;
    Context context;

    public StarLineChartAdapter(List<StarLineChartModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_chart_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        StarLineChartModel model = list.get(position);
        // Slot i holds pana i+1 with digit i+1, in the fixed order 1 to 13, which is also the
        // order they appear in the line.
        String[][] results = {
                {model.getPana1(), model.getDigit1()}, {model.getPana2(), model.getDigit2()},
                {model.getPana3(), model.getDigit3()}, {model.getPana4(), model.getDigit4()},
                {model.getPana5(), model.getDigit5()}, {model.getPana6(), model.getDigit6()},
                {model.getPana7(), model.getDigit7()}, {model.getPana8(), model.getDigit8()},
                {model.getPana9(), model.getDigit9()}, {model.getPana10(), model.getDigit10()},
                {model.getPana11(), model.getDigit11()}, {model.getPana12(), model.getDigit12()},
                {model.getPana13(), model.getDigit13()}};
        StringBuilder text = new StringBuilder();
        // A slot the server left out has no result yet and is skipped.
        for (String[] result : results) {
            // A pair missing either part is dropped as well, not only a pair missing both.
            if (result[0] != null && result[1] != null) {
                // Two spaces go only between pairs: the pairs ("123","6") and ("450","9") give
                // "123-6  450-9", with no leading gap.
                text.append(text.length() > 0 ? "  " : "").append(result[0]).append('-').append(result[1]);
            }
        }
        holder.txtBatDate.setText(model.getBatDate());
        // A day with no complete pair shows an empty result line.
        holder.txtResults.setText(text);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {

        TextView txtBatDate, txtResults;

        public Holder(@NonNull View itemView) {
            super(itemView);
            txtBatDate = itemView.findViewById(R.id.txtBatDate);
            txtResults = itemView.findViewById(R.id.txtResults);
        }
    }
}
