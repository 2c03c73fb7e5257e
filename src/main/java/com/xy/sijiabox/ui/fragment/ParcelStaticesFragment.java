/*
 * Shows a list of parcel statistics rows with 1-pixel grey dividers, and hides the title when the
 * list is empty. Data and a count can be set before or after the views exist. The setters always
 * store the value but push it to the adapter only once initView has created the adapter, and
 * initView then replays any stored values.
 */
package com.xy.sijiabox.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parcelstarices.ParcelStaticesBean;
import com.xy.sijiabox.ui.adapter.parcelstatices.ParcelStaticesAdapter;
import com.xy.sijiabox.ui.base.BaseFragment;

import java.util.List;

public class ParcelStaticesFragment extends BaseFragment {

    @BindView(R.id.statices_list)
    LRecyclerView statices_list;
    @BindView(R.id.statices_title)
    TextView  statices_title;

    /**
     * Held so that values set before initView survive until the adapter exists.
     */
    private List<ParcelStaticesBean.ParcelStaticesSonBean>  dataArr;
    private Integer   count;
    private ParcelStaticesAdapter mAdapter;

    @Override
    public int getContentViewResId() {
        return R.layout.fragment_parcel_statces;
    }

    @Override
    public void initView() {

        mAdapter=new ParcelStaticesAdapter(mActivity);
        LRecyclerViewAdapter mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        //添加分割线
        DividerDecoration.Builder builder =new DividerDecoration.Builder(mActivity);
        builder.setHeight(1f);
        builder.setColor(Color.parseColor("#999999"));
        statices_list.addItemDecoration(builder.build());

        statices_list.setPullRefreshEnabled(true);
        statices_list.setAdapter(mLRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity,statices_list);
        // The count is pushed before the items, so the adapter already has it when
        // notifyDataSetChanged redraws the rows.
        if (count!=null){
            setCount(count);
        }
        if (dataArr!=null){
            setDataArr(dataArr);
        }
    }

    @Override
    public void initEvents() {
        // Turns pull-to-refresh off and removes any refresh listener, undoing the enable made in
        // initView, so this list has no pull refresh once events are set up.
        statices_list.setPullRefreshEnabled(false);
        statices_list.setOnRefreshListener(null);
    }

    public void  setDataArr(List<ParcelStaticesBean.ParcelStaticesSonBean>  dataArr){
        this.dataArr=dataArr;
        // The adapter is null before initView has run, so data set then is stored and drawn by initView.
        if (mAdapter!=null){
            mAdapter.setItems(dataArr);
            mAdapter.notifyDataSetChanged();
            int size=dataArr.size();
            // An empty list hides the title entirely (GONE, taking no space); one or more rows
            // shows it.
            statices_title.setVisibility(size>0?View.VISIBLE:View.GONE);
        }
    }

    public List<ParcelStaticesBean.ParcelStaticesSonBean> getDataArr(){
     return  dataArr;
    }

    public void  setCount(Integer  count){
        this.count=count;
        if (mAdapter!=null){
            // Only the adapter's count field changes and no redraw is requested, so a new count
            // appears the next time the rows are redrawn.
            mAdapter.count=count;
        }
    }

    public Integer  getCount(){
        return  count;
    }
}
