/*
 * Shows the user's purchase records as a fixed list. initView sets up the adapter chain and
 * immediately calls getRecords, which asks once for page 1 with size 20 and fills the adapter with
 * the result. Pull-to-refresh and load-more are turned off, so the list loads only once each time
 * the screen is created.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.BuyRecordBean;
import com.xy.sijiabox.ui.adapter.wallet.BuyRecordsAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

public class BuyRecordActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    LRecyclerView recyclerView;
    private BuyRecordsAdapter recordsAdapter;

    public static void launch(Context fc) {
        fc.startActivity(new Intent(fc, BuyRecordActivity.class));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getContentViewResId() {
        // SiteManageActivity uses the same layout; it supplies the recyclerView bound above.
        return R.layout.activity_bug_record;
    }

    @Override
    public void initView() {
        initTitle(R.string.bug_records);
        recordsAdapter = new BuyRecordsAdapter(mActivity);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(recordsAdapter);
        DividerDecoration divider = new DividerDecoration.Builder(mActivity).setHeight(2f).setColorResource(R.color.main_bg).build();
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, recyclerView);
        // With both gestures off, the getRecords call below is the only load this screen makes.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);


        getRecords();
    }

    private void getRecords() {
        mApiImpl.requestBuyRecords(1, 20, new ApiCallback<MiddleResponse<BuyRecordBean>>() {
            @Override
            public void onSuccess(MiddleResponse<BuyRecordBean> response) {
                // Items are set only when the reply succeeded, has data and holds a non-empty
                // record list. An empty list on a successful reply falls to the toast with the
                // server message, and the adapter keeps what it held.
                if (response.isSucceed() && response.getData() != null && !response.getData().getRecords().isEmpty()) {

                    recordsAdapter.setItems(response.getData().getRecords());


                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });


    }

}
