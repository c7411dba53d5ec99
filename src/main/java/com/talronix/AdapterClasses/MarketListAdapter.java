/*
 * Renders the market list, turning each MarketListModel into a game_list_raw card. The card shows
 * the market's name, winning number, open and close times and a status banner. onBindViewHolder
 * picks what to show from memberStatus, where "pending" hides the betting controls, and from the
 * model's market type and active status. The card and the graph icon share one click listener, and
 * each carries its position as a tag so the listener can tell which market was tapped. Each holder
 * owns a CountDownTimer, which onViewRecycled cancels, and a Shimmer. setData swaps in a new list
 * and rebinds every row.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talronix.Models.MarketListModel;
import com.talronix.R;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.Holder> {
    public Context context;
    List<MarketListModel> marketList;
    MarketListModel model;
    /**
     * These fields are shared across binds, so they hold the values of whichever row was bound
     * last.
     */
    String bettingStatus, memberStatus;
    String market_type_string;
    View.OnClickListener onClickListener;

    int count = 30;
    CountDownTimer countDownTimer;

    Handler handler;

    /**
     * This is the highest position whose winning number has started the shake animation. Starting
     * at -1 lets position 0 animate first.
     */
    private int lastPosition = -1;

    /**
     * memberStatus stays fixed for the adapter's life and must be non-null, since every bind calls
     * equalsIgnoreCase on it.
     */
    public MarketListAdapter(Context context, List<MarketListModel> marketList, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketList = marketList;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_raw, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        model = marketList.get(position);

        // Created once per holder until the holder is recycled (onViewRecycled cancels it). Its
        // duration comes from the first model bound since then, and it keeps running through later
        // binds.
        if (holder.counttimer==null){
            // The model's duration is in minutes and ticks come once a second. For example, a
            // duration of 90 gives 5,400,000 ms.
            holder.counttimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(model.getDuration()), 1000) {
                public void onTick(long millisUntilFinished) {
                    // For 3,725,000 ms left, hours are 1, minutes are 62 % 60 = 2 and seconds are
                    // 3725 - 62*60 = 5, which gives "01 : 02 : 05".
                    String sDuration = String.format(Locale.ENGLISH, "%02d : %02d : %02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                    holder.timer.setText(sDuration);
                }

                // Nothing happens at the end, so the text from the last tick stays.
                public void onFinish() {

                }
            }.start();
        }

        if (marketList != null) {
            // The market type must be non-null, because it is compared with equalsIgnoreCase
            // below.
            market_type_string = model.getMarket_type();
            holder.marketName.setText(model.getMarketName());

            holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            // The shake runs only the first time a position beyond lastPosition is bound.
            setAnimation(holder.marketWinningNumber, position);
            holder.marketOpenTime.setText(model.getMarketOpenTime());
            holder.marketCloseTime.setText(model.getMarketCloseTime());

            bettingStatus = model.getMarketActiveStatus();
            holder.img_graph.setOnClickListener(onClickListener);
            // The position tag lets the shared listener look up the tapped market.
            holder.img_graph.setTag(position);
            // Delhi markets replace the number set above with getDelhiNumber.
            if (market_type_string.equalsIgnoreCase("delhi")) {
                holder.marketWinningNumber.setText(model.getDelhiNumber());
            } else {
                holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            }

            // For a pending member, the betting layout, times, graph, play button and timer are
            // hidden, which leaves only the name and number.
            if (memberStatus.equalsIgnoreCase("pending")) {
                holder.layout_relative.setVisibility(View.GONE);
                holder.marketOpenTime.setVisibility(View.GONE);
                holder.marketCloseTime.setVisibility(View.GONE);
                holder.img_graph.setVisibility(View.GONE);
                holder.img_play.setVisibility(View.GONE);
                holder.timer.setVisibility(View.GONE);
                holder.marketName.setText(model.getMarketName());
            } else {
                holder.marketName.setText(model.getMarketName());
                // Members who are not pending see the times with "Open " and "Close " prefixes,
                // instead of the bare values set earlier.
                holder.marketOpenTime.setText("Open "+model.getMarketOpenTime());
                holder.marketCloseTime.setText("Close "+model.getMarketCloseTime());
                bettingStatus = model.getMarketActiveStatus();
                market_type_string = model.getMarket_type();
                holder.img_graph.setOnClickListener(onClickListener);
                holder.img_graph.setTag(position);
                holder.img_graph.setVisibility(View.VISIBLE);
                holder.img_play.setVisibility(View.VISIBLE);
                holder.timer.setVisibility(View.GONE);
                // The status text is made visible only for delhi markets. Other types keep
                // whatever visibility the layout or an earlier bind gave it.
                if (market_type_string.equalsIgnoreCase("delhi")) {
                    holder.marketBettingStatus.setVisibility(View.VISIBLE);
                }
                // The comparisons ignore case. "Active" gives a green running banner with play
                // shown. "Close" gives the close-time banner. "Removed" or "betting" gives a red
                // closed banner, hides play and shows the stop icon. Any other value leaves the
                // banner from the holder's previous bind.
                if (bettingStatus.equalsIgnoreCase("Active") || bettingStatus.equalsIgnoreCase("active")) {
                    holder.marketBettingStatus.setText("Market Running");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.green_col));
                    holder.layoutStatusBack.setBackgroundColor(Color.parseColor("#4C8E4E"));
                    holder.img_play.setVisibility(View.VISIBLE);
                    holder.starLinestop.setVisibility(View.GONE);

                } else if (bettingStatus.equalsIgnoreCase("Close") || bettingStatus.equalsIgnoreCase("close")) {
                    holder.marketBettingStatus.setText("Market Only Close Time");
                    holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
                    holder.layoutStatusBack.setBackgroundColor(Color.parseColor("#4C8E4E"));
                    holder.img_play.setVisibility(View.VISIBLE);
                    holder.starLinestop.setVisibility(View.GONE);
                } else if (bettingStatus.equalsIgnoreCase("Removed") || bettingStatus.equalsIgnoreCase("betting")) {
                    holder.marketBettingStatus.setText("Market Close");
                    holder.marketBettingStatus.setTextColor(Color.parseColor("#000000"));
                    holder.layoutStatusBack.setBackgroundColor(Color.parseColor("#E32011"));
                    holder.img_play.setVisibility(View.GONE);
                    holder.starLinestop.setVisibility(View.VISIBLE);
                }

                holder.game_list_linear_layout.setOnClickListener(onClickListener);
                holder.game_list_linear_layout.setTag(position);
                // Besides the position tag, a second tag keyed by the resource id holds the card
                // view itself.
                holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position, holder.game_list_linear_layout);
                setAnimation(holder);
            }
        }
    }

    /**
     * Because of the lastPosition check, binding positions 0, 1 and 2 shakes each of them, but
     * rebinding 1 after scrolling back does not restart the animation. The animation repeats
     * indefinitely.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_text);
            animation.setRepeatCount(Animation.INFINITE);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }


    /**
     * This toggles per holder: a shimmer that is still animating is cancelled, and otherwise a new
     * Shimmer starts on the status text. Successive binds of the same holder therefore alternate.
     */
    private void setAnimation(final Holder holder) {
        if (holder.shimmer != null && holder.shimmer.isAnimating()) {
            holder.shimmer.cancel();
        } else {
            holder.shimmer = new Shimmer();
            holder.shimmer.start(holder.marketBettingStatus);
        }
    }

    /**
     * A recycled row's timer is stopped, so it no longer writes into the row or holds it; the
     * row's next bind starts one for its new market.
     */
    @Override
    public void onViewRecycled(Holder holder) {
        if (holder.counttimer != null) {
            holder.counttimer.cancel();
            holder.counttimer = null;
        }
    }

    /**
     * lastPosition is not reset, so after new data arrives only positions beyond the highest one
     * already animated start the shake.
     */
    public void setData(List<MarketListModel> list) {
        this.marketList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // marketList must be non-null here, and it is also read before any null check during bind.
        return marketList.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        Shimmer shimmer;
        TextView marketName, marketWinningNumber, marketOpenTime, marketCloseTime, timer;
        ShimmerTextView marketBettingStatus;
        CardView game_list_linear_layout, img_graph;
        ImageView img_play;
        RelativeLayout layout_relative, layoutStatusBack;
        ImageView starLinestop;

        /**
         * This is null until the first bind, and again after recycling until the next bind creates
         * one.
         */
        CountDownTimer counttimer;

        public Holder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.market_name);
            marketWinningNumber = itemView.findViewById(R.id.market_winning_number);
            marketOpenTime = itemView.findViewById(R.id.market_open_time);
            marketCloseTime = itemView.findViewById(R.id.market_close_time);
            marketBettingStatus = itemView.findViewById(R.id.market_betting_status_title);
            game_list_linear_layout = itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = itemView.findViewById(R.id.img_graph);
            timer = itemView.findViewById(R.id.timer);
            img_play = itemView.findViewById(R.id.img_play);
            layout_relative = itemView.findViewById(R.id.layoutBetting);
            layoutStatusBack = itemView.findViewById(R.id.layoutStatusBack);
            starLinestop = itemView.findViewById(R.id.starLinestop);
        }
    }
}
