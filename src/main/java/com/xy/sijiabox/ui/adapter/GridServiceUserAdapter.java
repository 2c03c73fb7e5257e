/*
 * Lists service users with a nickname, an avatar and two tag labels, splitting each user's tags
 * between a professional slot and another slot.
 */
package com.xy.sijiabox.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.GridServiceUserEntity;
import com.xy.sijiabox.util.GlideRoundTransform;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GridServiceUserAdapter extends BaseQuickAdapter<GridServiceUserEntity, BaseViewHolder> implements LoadMoreModule {

    public GridServiceUserAdapter(List<GridServiceUserEntity> data) {
        super(R.layout.item_gridserviceuser_layout, data);

    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, GridServiceUserEntity item) {
        helper.setText(R.id.mTvType, item.getNickName());

        // Both tag labels are cleared first because rows are reused, and a user without tags of
        // one kind must not keep the previous user's text.
        helper.setText(R.id.mTvZY, "");
        helper.setText(R.id.mTvJZ, "");
        if(item.getUserTagList().size() > 0){
            for (int i = 0 ;i<item.getUserTagList().size();i++){
                // Tags whose professional field equals this literal go to mTvZY, and all others go
                // to mTvJZ. When several tags fall in one group, the last one in the list wins.
                if(item.getUserTagList().get(i).getIsProfessional().equals("专业")){
                    helper.setText(R.id.mTvZY,item.getUserTagList().get(i).getTagValue());
                }else{
                    helper.setText(R.id.mTvJZ,item.getUserTagList().get(i).getTagValue());
                }
            }
        }


        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(getContext(), 100));
        Glide.with(getContext()).load(item.getAvatarUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.mImgHead));

    }
}
