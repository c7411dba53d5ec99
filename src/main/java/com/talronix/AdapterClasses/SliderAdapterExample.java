/*
 * Feeds banner images to an auto image slider, loading each banner's offer image into the slide's
 * background view with Glide. The caller fills it through renewItems, which swaps in the given
 * list object. addItem and deleteItem instead change whichever list is current in place. All three
 * redraw every slide. Before renewItems is called, the list is an empty one owned by the adapter.
 */
package com.talronix.AdapterClasses;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talronix.Models.BannerModel;
import com.talronix.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.SliderAdapterVH> {
    private Context context;
    private List<BannerModel> ModelList = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    public void renewItems(List<BannerModel> ModelList) {
        this.ModelList = ModelList;
        notifyDataSetChanged();
    }

    /**
     * position must lie within the list. Removing shifts later banners down by one: deleting index
     * 1 from three items moves the old item 2 to index 1. After renewItems, this edits the
     * caller's own list object.
     */
    public void deleteItem(int position) {
        this.ModelList.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(BannerModel sliderItem) {
        this.ModelList.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the item root's layout params are not resolved against the
        // slider's container.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        BannerModel sliderItem = ModelList.get(position);

        // Only the caption colour is set here; its text is whatever the layout gives it, and the
        // gif view is not loaded.
        viewHolder.textViewDescription.setTextColor(Color.WHITE);
        Glide.with(viewHolder.itemView)
                .load(sliderItem.getOfferimages())
                .into(viewHolder.imageViewBackground);


    }

    @Override
    public int getCount() {
        return ModelList.size();
    }

    /**
     * Finds the three views once per created slide and keeps its own reference to the item view.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        View itemView;
        ImageView imageViewBackground;
        ImageView imageGifContainer;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
