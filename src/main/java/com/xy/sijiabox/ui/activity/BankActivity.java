/*
 * Shows the signed-in user's bank cards in a pull-to-refresh list, with a footer that opens the
 * add-card screen and a per-row delete behind a confirmation dialog. Each onResume and each
 * pull-down refresh fetches the card list for the stored user id and replaces the adapter's
 * contents. A delete tap records the row in selectPosition, posts an unbind request with that
 * card's id, and on code 200 removes that row. Load-more is switched off, and the list request
 * built here sets only the user id.
 */
package com.xy.sijiabox.ui.activity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BankContract;
import com.xy.sijiabox.api.BankPresenter;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetBankListApi;
import com.xy.sijiabox.api.UnBindBankCardApi;
import com.xy.sijiabox.bean.BaseListEntity;
import com.xy.sijiabox.bean.NewBankListEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.BankAdapter;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * Implements the presenter's view contract and OnHttpListener, so the activity itself is passed to
 * each HttpCallback below.
 */
public class BankActivity extends BaseActivity<BankContract.View, BankContract.Presenter>
        implements BankContract.View, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private BankAdapter mAdapter;
    /**
     * Current page: set back to 1 on refresh and increased only while it is below pageTotal.
     */
    private int pageNo = 1;
    /**
     * Nothing here changes this value, so with pageNo at 1 a load-more request stops at once with
     * no more data.
     */
    private int pageTotal = 1;
    /**
     * Adapter position of the last tapped row child. It is read again when a delete succeeds, so
     * it must stay set until that reply arrives.
     */
    private int selectPosition = 0;

    @Override
    public BankContract.Presenter createPresenter() {
        return new BankPresenter(mContext);
    }

    @Override
    public BankContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The ImmersionBar settings take effect only when init() runs at the end of the chain.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("银行卡管理");
    }

    @Override
    public void bank_get_list(BaseListEntity data) {
    }

    /**
     * Presenter path for a finished delete; it removes the same recorded row as the EasyHttp path
     * in DeleteBankCard.
     */
    @Override
    public void bank_delete_data() {
        ToastUtil.showShortToast("删除成功");
        mAdapter.removeAt(selectPosition);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The footer is inflated with no parent and added to the adapter after the adapter exists.
        View mFootview = LayoutInflater.from(mContext).inflate(R.layout.footview_bank, null);
        mFootview.findViewById(R.id.mTvAddBank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(AddBankActivity.class);
            }
        });
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter starts with no data; the fetch started in onResume fills it.
        mAdapter = new BankAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // The footer is held apart from the data list, so later setList calls keep it below the
        // cards.
        mAdapter.addFooterView(mFootview);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down always reloads from page 1.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with pageNo 1 and pageTotal 1, the footer shows no more data and no
                // request is sent.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                pageNo++;
                initList();
            }
        });
        // With load-more disabled, the listener above does not fire unless this is enabled
        // elsewhere.
        refreshLayout.setEnableLoadMore(false);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The data list is captured at click time; the confirm callback later reads the
                // card id from it at the same position.
                List<NewBankListEntity> mList = adapter.getData();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.mTvDelete:
                        InfoDialog mInfoDialog = new InfoDialog(mContext, "", "确认删除吗？");
                        mInfoDialog.setCancelButtonText("取消");
                        mInfoDialog.setConfirmButtonText("确认");
                        mInfoDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        mInfoDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The card id is turned into a String by joining it with an empty
                                // string.
                                DeleteBankCard(mList.get(position).getId() + "");
                            }
                        });
                        mInfoDialog.show();
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fetch on every resume also makes a card added in AddBankActivity appear on return.
        initList();
    }

    private void initList() {
        GetBankList();
    }

    private void DeleteBankCard(String userSystemId) {
        // The request is tied to this activity through EasyHttp.post(this).
        EasyHttp.post(this)
                .api(new UnBindBankCardApi(userSystemId))
                .request(new HttpCallback<HttpData<List<String>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<String>> data) {
                        // Only code 200 removes the row. Any other code leaves the list unchanged
                        // and shows nothing here.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("删除成功");
                            mAdapter.removeAt(selectPosition);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A failure is left to HttpCallback's default handling, and the list is
                        // not changed.
                        super.onFail(e);
                    }
                });
    }

    private void GetBankList() {
        EasyHttp.get(this)
                .api(new GetBankListApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<List<NewBankListEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<NewBankListEntity>> data) {
                        // Only code 200 touches the list; any other code only stops the refresh.
                        if (data.getCode() == 200) {
                            Gson gson = new Gson();
                            // Null data clears the list so cards from an earlier fetch are not
                            // left on screen. The refresh is stopped in every branch.
                            if (data.getData() != null) {
                                mAdapter.setList(data.getData());
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishRefresh();
                                mAdapter.setList(null);
                            }
                        } else {
                            refreshLayout.finishRefresh();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        // On a failed request the refresh indicator stops and the previous cards
                        // stay shown.
                        refreshLayout.finishRefresh();
                    }
                });
    }


    /**
     * A presenter error ends the refresh and empties the list.
     */
    @Override
    public void getError(int code) {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    /**
     * Left empty; each request above handles its own result in its own HttpCallback.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the base class's lifecycle transformer for its streams.
        return bindToLifecycle();
    }
}
