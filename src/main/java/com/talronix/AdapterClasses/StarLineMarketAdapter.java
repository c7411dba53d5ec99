/*
 * Shows star line markets as tappable cards with market time, date, winning number, a running or
 * closed status and a live countdown. Each bind turns the model's duration, read as minutes, into
 * a CountDownTimer held by the row's holder. The model's active status picks the status text, its
 * background, and whether the play or stop icon is shown. Each card is tagged with its position
 * for the caller's click listener.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.StarLineMarketModel;
import com.talronix.R;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StarLineMarketAdapter extends RecyclerView.Adapter<StarLineMarketAdapter.Holder> {
    Context context;
    List<StarLineMarketModel> list;
    StarLineMarketModel model;
    View.OnClickListener onClickListener;
    /**
     * Holds the status of the row bound last and is only read within that same bind.
     */
    String activeStatus;


    public StarLineMarketAdapter(Context context, List<StarLineMarketModel> list, View.OnClickListener onClickListener) {
        this.context = context;
        this.list = list;
        this.onClickListener = onClickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.star_line_market_row, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = list.get(position);
        if (list != null) {

            // Duration is taken as minutes. A value of 90 gives 5,400,000 ms, and the first tick
            // shows about 01 : 30 : 00.
            long millisInput = TimeUnit.MINUTES.toMillis(model.getDuration());
            // The timer a reused row still runs for its earlier market is cancelled; a new one is
            // started on every bind and stored in the holder, and each tick writes into
            // timerRouletteMarket, beside the market's time.
            if (holder.counttimer != null) {
                holder.counttimer.cancel();
            }
            // Ticks every 1000 ms. Each tick writes into the timer view of the holder captured
            // here, which is the row this timer was started for.
            holder.counttimer = new CountDownTimer(millisInput, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped, while minutes wrap at 60 and seconds drop the whole
                    // minutes. For example, 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and
                    // 3725 − 3720 = 5 seconds, shown as 01 : 02 : 05.
                    String sDuration = String.format(Locale.ENGLISH, "%02d : %02d : %02d"
                            , TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1)
                            , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                    holder.timerRouletteMarket.setText(sDuration);
                }

                @Override
                public void onFinish() {
                    // At zero the countdown field is left blank.
                    holder.timerRouletteMarket.setText("");
                }
            }.start();
            holder.bettingTime.setText(model.getMarket_time());
            holder.bettingDate.setText(model.getMarket_date());
            holder.starLineWinningNumber.setText(model.getWinningNumberStarLine());

            activeStatus = model.getActive_status();
            // Any status other than active or close leaves the status text, background and icons
            // as the reused row last had them.
            if (activeStatus.equalsIgnoreCase("active") || activeStatus.equalsIgnoreCase("Active")) {
                holder.starLineGameStatus.setText("Market Running");
                holder.starLineGameStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.market_open));
                holder.playstarline.setVisibility(View.VISIBLE);
                holder.starLinestop.setVisibility(View.GONE);
            } else if (activeStatus.equalsIgnoreCase("close") || activeStatus.equalsIgnoreCase("Close")) {
                holder.starLineGameStatus.setText("Market Closed");
                holder.starLineGameStatus.setBackground(ContextCompat.getDrawable(context, R.drawable.market_close));
                holder.playstarline.setVisibility(View.GONE);
                holder.starLinestop.setVisibility(View.VISIBLE);
            }

        }
        // Set after the status block, so every card gets the listener and its position tag.
        holder.layout.setOnClickListener(onClickListener);
        holder.layout.setTag(position);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Holder extends RecyclerView.ViewHolder {
        TextView bettingTime;
        TextView bettingDate;
        TextView starLineWinningNumber;
        TextView starLineGameStatus;
        TextView timerRouletteMarket;
        ImageView playstarline;
        ImageView starLinestop;
        CardView layout;
        /**
         * Owned by this holder so the next bind of the same row can cancel it. It is null until
         * the first bind.
         */
        CountDownTimer counttimer;

        public Holder(View itemView) {
            super(itemView);
            bettingTime = itemView.findViewById(R.id.bettingTime);
            bettingDate = itemView.findViewById(R.id.bettingDate);
            starLineWinningNumber = itemView.findViewById(R.id.starLineWinningNumber);
            starLineGameStatus = itemView.findViewById(R.id.starLineGameStatus);
            timerRouletteMarket = itemView.findViewById(R.id.timerRouletteMarket);
            layout = itemView.findViewById(R.id.startLineTopLayout);
            playstarline = itemView.findViewById(R.id.playstarline);
            starLinestop = itemView.findViewById(R.id.starLinestop);
        }
    }
}
