/*
 * Lists the user's withdrawal records ten per page in an LRecyclerView and opens the detail screen
 * for a tapped row. initView sets up the adapter and divider and loads page 1; scrolling to the
 * end asks for the next page, and a refresh goes back to page 1. The inherited mPageNum is shared
 * by these paths, and getData receives its current value.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.withdraw.BalanceBean;
import com.xy.sijiabox.bean.withdraw.BalanceRecordBean;
import com.xy.sijiabox.ui.adapter.withdraw.WithdrawListAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

public class WithDrawListActivity extends BaseActivity {

	@BindView(R.id.recyclerView)
	LRecyclerView recyclerView;
	private WithdrawListAdapter recordsAdapter;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_bug_record;
	}

	@Override
	public void initView() {
		initTitle("提现记录");
		recordsAdapter = new WithdrawListAdapter(mActivity);
		LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(recordsAdapter);
		final DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
		// Rows are separated by a divider of height 2 in the main background colour.
		builder.setHeight(2);
		builder.setColorResource(R.color.main_bg);
		recyclerView.addItemDecoration(builder.build());
		recyclerView.setAdapter(adapter);
		setRecyclerBasicParam(mActivity, recyclerView);
		// Pull-to-refresh starts disabled; scrolling to the end loads the next page.
		recyclerView.setPullRefreshEnabled(false);
		recyclerView.setLoadMoreEnabled(true);
		mPageNum = 1;
		getData(mPageNum);
	}

	@Override
	public void initEvents() {
		recyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh restarts at page 1 and turns load-more back on.
				mPageNum = 1;
				recyclerView.setLoadMoreEnabled(true);
				getData(mPageNum);
			}
		});
		recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page number is raised before the request is sent.
				mPageNum++;
				getData(mPageNum);
			}
		});
		recordsAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// position is offset by one for the LRecyclerView header
				String id = ((BalanceBean) recordsAdapter.getItem(position - 1)).getId();
				WithDrawDetailActivity.startActivity(mActivity,id);
			}
		});
	}


	private void getData(Integer pageNum) {
		// Requests ten records for the given page and the current user's system id.
		mApiImpl.requestAccountUserWithdrawalListPage(pageNum, 10, PostApplication.getApp().getUserInfo().getUserSystemId(), new ApiCallback<MiddleResponse<BalanceRecordBean>>() {
			@Override
			public void onSuccess(MiddleResponse<BalanceRecordBean> t) {
				// Missing data or an empty page is treated like a failure and shows the server
				// message, and the adapter keeps what it already had. Page 1 replaces the rows and
				// later pages are appended.
				recyclerView.refreshComplete(10);
				if (t.isSucceed() && t.getData() != null && !t.getData().getRecords().isEmpty()) {
					if (pageNum == 1) {
						recordsAdapter.setItems(t.getData().getRecords());
					} else {
						recordsAdapter.addItems(t.getData().getRecords());
					}
				} else {
					ToastUtils.showToast(t.message());
				}
			}

			@Override
			public void onError(int code, String msg) {
				// Ends the list's loading state, as onSuccess does, before showing the error.
				recyclerView.refreshComplete(10);
				ToastUtils.showToast(msg);
			}
		});
	}

	
	/**
	 * Starts the record list from any context; no extras are needed.
	 */
	public static void launch(Context context) {
        Intent i = new Intent(context, WithDrawListActivity.class);
        context.startActivity(i);
    }
	
	
}
