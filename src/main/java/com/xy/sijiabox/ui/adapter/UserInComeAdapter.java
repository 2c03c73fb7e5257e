/*
 * Pages of a banner, each showing one amount string, a title picked by page position and an eye
 * icon that masks or reveals the amount. onCreateHolder inflates item_userincome_layout, and
 * BannerViewHolder looks up the three views once per holder. onBindView then fills those views for
 * each page. The mask state lives in the icon's view tag, not in the adapter, so it stays with the
 * view.
 */
package com.xy.sijiabox.ui.adapter;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xy.sijiabox.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class UserInComeAdapter extends BannerAdapter<String, UserInComeAdapter.BannerViewHolder> {
    private Context mContext;

    public UserInComeAdapter(List<String> mDatas, Context context) {
        super(mDatas);
        mContext = context;

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_userincome_layout, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * The data string is the page's amount; positions 0–2 get fixed titles.
     */
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Concatenating with "" turns a null entry into the text "null" instead of failing.
        holder.money.setText(data + "");
        // Only positions 0 to 2 get a title; any later page keeps whatever title its recycled view
        // last showed, or the layout default.
        if (position == 0) {
            holder.name.setText("总资产(元)");
        } else if (position == 1) {
            holder.name.setText("城市合伙人收益(元)");
        } else if (position == 2) {
            holder.name.setText("网格合伙人收益(元)");
        }
        // A new listener replaces the old one on every bind. Because the tag and transformation
        // method stay on the view, a recycled holder keeps the previous page's masked or shown
        // state.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tag "0" means the amount is visible, so a click swaps in the hide icon, sets "1"
                // and masks with dots; any other tag reverses this. The tag must already be set,
                // since this code never sets it before the first click.
                if (holder.imageView.getTag().equals("0")) {
                    holder.imageView.setImageResource(R.mipmap.user_money_hide);
                    holder.imageView.setTag("1");
                    holder.money.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    holder.imageView.setImageResource(R.mipmap.user_money_show);
                    holder.imageView.setTag("0");
                    holder.money.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView name;
        TextView money;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.mImgShow);
            name = view.findViewById(R.id.mTvTitle);
            money = view.findViewById(R.id.mTvMoney);
        }
    }

}
