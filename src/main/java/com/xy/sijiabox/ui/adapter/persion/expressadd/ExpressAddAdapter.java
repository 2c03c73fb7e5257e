/*
 * Shows couriers as rows with logo, name and a radio button whose checked state mirrors each
 * bean's select flag. Rows are inflated in onViewHolder and filled in onBind. Views are attached
 * by ButterKnife in the ViewHolder constructor.
 */
package com.xy.sijiabox.ui.adapter.persion.expressadd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.adapter.BaseViewHolder;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;

public class ExpressAddAdapter extends BaseRecyclerAdapter<ExpressBean, ExpressAddAdapter.ViewHolder>{

    public ExpressAddAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onViewHolder(ViewGroup parent, int viewType, OnRecyclerItemClickListener itemClickListener) {
        // Passing false with the parent lets the layout params apply while RecyclerView adds the
        // view itself.
        View view=inflater.inflate(R.layout.activity_express_add_item,parent,false);
        return new ViewHolder(view,mItemClickListener);
    }

    @Override
    protected void onBind(ViewHolder holder, int position, ExpressBean bean) {
        holder.express_name.setText(bean.getName());
        // Glide loads the bean's image value straight into the logo view on each bind.
        Glide.with(mContext).load(bean.getImage()).into(holder.express_image);
        // The radio state comes only from the bean, so a recycled row cannot keep an old checked
        // state. Selection changes must update the bean and rebind the row.
        holder.express_button.setChecked(bean.isSelect());
    }

    protected static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.express_image)
        ImageView express_image;

        @BindView(R.id.express_name)
        TextView express_name;

        @BindView(R.id.express_button)
        RadioButton express_button;

        public ViewHolder(View view,OnRecyclerItemClickListener listener){
            super(view,listener);
            // Resolves the three @BindView fields from the inflated row.
            ButterKnife.bind(this,view);
        }
    }


}
