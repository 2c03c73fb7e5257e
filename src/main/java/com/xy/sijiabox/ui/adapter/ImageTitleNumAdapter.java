/*
 * Feeds a banner carousel with station cards, each showing an image, a station name, a contact
 * phone and an address. onCreateHolder inflates one card layout, and BannerViewHolder looks up its
 * four views once, so onBindView only fills them for the item at the given position.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BroBottomStationAdapter;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class ImageTitleNumAdapter extends BannerAdapter<BroBottomStationAdapter, ImageTitleNumAdapter.BannerViewHolder> {
    private Context mContext;

    public ImageTitleNumAdapter(List<BroBottomStationAdapter> datas, Context mContext) {
        super(datas);
        this.mContext = mContext;
    }

    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bro_bottom_station_layout, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BroBottomStationAdapter data, int position, int size) {
        // Uses the context given to the constructor, not the parent's. The memory cache is
        // skipped, so a card's image is reloaded from disk or network on each bind, and
        // dontAnimate shows it without a fade.
        Glide.with(mContext).load(data.getImgUrl())
                .skipMemoryCache(true)
                .dontAnimate()
                .into(holder.imageView);
        holder.name.setText(data.getPointName());
        holder.phone.setText(data.getContractPhone());
        holder.address.setText(data.getAddress());

    }


    /**
     * This is an inner class, so each holder keeps a reference to its adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name,phone,address;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.img_station);
            name = view.findViewById(R.id.tv_station);
            phone = view.findViewById(R.id.tv_stationphone);
            address = view.findViewById(R.id.tv_stationaddress);
        }
    }
}
