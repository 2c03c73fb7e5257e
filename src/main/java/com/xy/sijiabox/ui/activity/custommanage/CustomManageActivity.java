/*
 * Shows a paged, searchable list of customers for the user's first station, with a star filter and
 * two counters for total and starred customers. Each resume resets to page 1, reloads the list
 * through getData and refreshes the counters through requestCount. Pull-to-refresh, load-more, the
 * search key and the filter dialog all call getData with mPageNum. The fields seatchStr and
 * starType carry the current keyword and filter into every request. getData's callback replaces
 * the adapter's items on page 1 and appends on later pages, and restorePage steps mPageNum back
 * when a later page fails.
 */
package com.xy.sijiabox.ui.activity.custommanage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.custommanage.BaseCustomManageBean;
import com.xy.sijiabox.bean.custommanage.CustomCountBean;
import com.xy.sijiabox.bean.custommanage.CustomManageBean;
import com.xy.sijiabox.ui.adapter.custommanage.CustomManageAdapter;
import com.xy.sijiabox.ui.adapter.print.PrintSizeAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomManageActivity extends BaseActivity {

    /**
     * Set by showBrandDialog just before the dialog is shown; the dialog's item listener dismisses
     * it through this field, so it must hold the dialog that is currently open.
     */
    private CustomListDialog brandDialog;


    @BindView(R.id.custom_list)
    LRecyclerView custom_list;
    @BindView(R.id.custom_allcount)
    TextView custom_allcount;
    @BindView(R.id.custom_starcount)
    TextView custom_starcount;
    @BindView(R.id.custom_select)
    TextView custom_select;
    @BindView(R.id.custom_search)
    EditText custom_search;

    private CustomManageAdapter mAdapter;

    // -1: all customers, 1: starred, 0: not starred
    private Integer starType = -1;
    /**
     * Stays null until the first search action, so no keyWord is sent before that; after a search
     * with an empty box, the trimmed empty string is sent as the keyword.
     */
    private String seatchStr;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, CustomManageActivity.class));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_custom_manage;
    }

    @Override
    public void initView() {
        initTitle("客户管理", "添加");
        ImmersionBar.with(this).statusBarColorInt(Color.parseColor("#ffffff")).statusBarDarkFont(true, 0.2f).init();
        mAdapter = new CustomManageAdapter(this);
        // The wrapper adds the list's refresh header and footer around mAdapter; item data still
        // lives in mAdapter, which getData fills and clears.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(mAdapter);
        custom_list.setAdapter(adapter);
        setRecyclerBasicParam(mActivity, custom_list);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(1f);
        builder.setColor(Color.parseColor("#999999"));
        custom_list.addItemDecoration(builder.build());

    }

    @Override
    protected void initResume() {
        super.initResume();
        // Runs on every resume, so returning from another screen reloads page 1 and the counters.
        mPageNum = 1;
        getData(mPageNum);
        requestCount();
    }

    @Override
    public void initEvents() {
        if (mRightTitle != null)
            mRightTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomAddActivity.startActivity(CustomManageActivity.this, null);
                }
            });
        custom_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                // An earlier last page may have turned load-more off, and a refresh starts over
                // from page 1, so it is turned back on here.
                custom_list.setLoadMoreEnabled(true);
                getData(mPageNum);
            }
        });
        custom_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request; if that page fails, restorePage lowers
                // it again so the next load-more asks for the same page.
                getData(++mPageNum);
            }
        });
        custom_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrandDialog();
            }
        });
        mAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position includes the list's refresh header
                CustomManageBean bean = (CustomManageBean) mAdapter.getItem(position - 1);
                // Existing customers open the add screen with their id, while the title button
                // opens it with null.
                CustomAddActivity.startActivity(CustomManageActivity.this, bean.getId());
            }
        });
        custom_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false so
                // they keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hintKeyBoard();
                    mPageNum = 1;
                    // The keyword is read only here, so typing without pressing search leaves the
                    // active filter unchanged.
                    seatchStr = custom_search.getText().toString().trim();
                    getData(mPageNum);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Builds a list dialog of the labels from getTypeList that is not cancelable and cannot be
     * closed by an outside touch. Picking a label closes it, shows the label in custom_select,
     * sets starType and reloads page 1 with the current keyword.
     */
    public void showBrandDialog() {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setTitle("请选择");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        PrintSizeAdapter adapter = new PrintSizeAdapter(this,
                getTypeList());
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                brandDialog.dismiss();
                custom_select.setText(getTypeList().get(position));
                // Positions follow getTypeList's order; for example, picking the third label
                // (position 2) sets starType to 0, which getData then sends as isStar 0.
                if (position == 0)
                    starType = -1;
                else if (position == 1)
                    starType = 1;
                else if (position == 2)
                    starType = 0;
                mPageNum = 1;
                getData(mPageNum);

            }
        });
        builder.setAdapter(adapter);
        brandDialog = builder.create();
        brandDialog.changeFrame(6, 0);
        brandDialog.show();
    }

    /**
     * Sends one page request with pageSize, pageNum, the optional keyWord and isStar, and an
     * agentId taken from the first station id.
     */
    public void getData(final int pageNum) {
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("pageSize", mPageSize);
        requestBean.put("pageNum", pageNum);
        if (seatchStr != null)
            requestBean.put("keyWord", seatchStr);
        // -1 means no filter, so isStar is left out of the request instead of being sent.
        if (starType != -1)
            requestBean.put("isStar", starType);
        // Starts as an empty string, so a user with no stations still sends agentId, with an empty
        // value.
        String agencyId = "";
        if (PostApplication.getApp().getUserInfo().getStationIds().length > 0)
            agencyId = PostApplication.getApp().getUserInfo().getStationIds()[0];
        if (agencyId != null)
            requestBean.put("agentId", agencyId);
        showLoading();
        mApiImpl.requestCustomerListPage(requestBean, new ApiCallback<MiddleResponse<BaseCustomManageBean>>() {
            @Override
            public void onSuccess(MiddleResponse<BaseCustomManageBean> model) {
                dismissLoading();
                // Called on success and on error alike, so the list's refresh or load-more state
                // is always ended.
                custom_list.refreshComplete(pageNum);
                if (model.isSucceed()) {
                    if (model.getData() != null) {
                        // Page 1 replaces the rows, so a refresh, search or filter change does not
                        // append to the rows of an earlier query.
                        if (pageNum == 1) {
                            mAdapter.removeAllItems();
                        }
                        mAdapter.addItems(model.getData().getRecords());
                        boolean moreEnabled = true;
                        // For example, with a total of 23 and pages of 10, the third page brings
                        // the adapter to 23 items; 23 >= 23, so load-more is switched off.
                        if (mAdapter.getItemCount() >= model.getData().getTotal()) {
                            moreEnabled = false;
                        }
                        custom_list.setLoadMoreEnabled(moreEnabled);
                    } else {
                        restorePage(pageNum);
                    }
                } else {
                    ToastUtils.showToast(model.message());
                    restorePage(pageNum);
                }
            }

            @Override
            public void onError(int code, final String msg) {
                dismissLoading();
                custom_list.refreshComplete(pageNum);
                ToastUtils.showToast(msg);
                restorePage(pageNum);
            }
        });
    }

    /**
     * Steps mPageNum back by one after a failed page above 1, but only if nothing has moved the
     * counter since. If load-more to page 3 fails, mPageNum becomes 2, while a page-1 failure
     * changes nothing.
     */
    private void restorePage(int pageNum) {
        if (pageNum > 1 && mPageNum == pageNum)
            mPageNum = pageNum - 1;
    }

    /**
     * Fetches the total and starred counts for the same agentId that getData uses and writes each
     * count under its label on a new line; on failure the labels keep their previous text.
     */
    public void requestCount() {
        Map<String, String> requestBean = new HashMap<>();
        String agencyId = "";
        if (PostApplication.getApp().getUserInfo().getStationIds().length > 0)
            agencyId = PostApplication.getApp().getUserInfo().getStationIds()[0];
        if (agencyId != null)
            requestBean.put("agentId", agencyId);
        mApiImpl.requestCustomerGetCount(requestBean, new ApiCallback<MiddleResponse<CustomCountBean>>() {
            @Override
            public void onSuccess(MiddleResponse<CustomCountBean> model) {
                if (model.isSucceed()) {
                    custom_allcount.setText("全部客户\n" + model.getData().getTotalCount());
                    custom_starcount.setText("星标客户\n" + model.getData().getStarCount());
                }
            }

            @Override
            public void onError(int code, final String msg) {

            }
        });
    }

    /**
     * Asks the server to delete the customer with this id and reports the outcome as a toast,
     * using the server_error string when a failed response carries an empty message.
     */
    public void requsetDelete(Integer id) {
        mApiImpl.requestCustomerDelete(id, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> model) {
                if (model.isSucceed()) {
                    ToastUtils.showToast("删除成功");
                } else {
                    ToastUtils.showToast(model.message().isEmpty() ? getString(R.string.server_error) : model.message());
                }
            }

            @Override
            public void onError(int code, final String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Both are built lazily and hold the same three labels; typeInfo maps each label to the
     * starType value that showBrandDialog sets for it.
     */
    private List<String> typeList;
    private Map<String, Integer> typeInfo;

    /**
     * Returns the same instance on each call after the first, so the dialog listener indexes the
     * very list that the dialog adapter was built from.
     */
    public List<String> getTypeList() {
        if (typeList == null) {
            typeList = new ArrayList<>();
            typeList.add("全部");
            typeList.add("星标");
            typeList.add("非星标");
        }
        return typeList;
    }

    public Map<String, Integer> getTypeInfo() {
        if (typeInfo == null) {
            typeInfo = new HashMap<>();
            typeInfo.put("全部", -1);
            typeInfo.put("星标", 1);
            typeInfo.put("非星标", 0);
        }
        return typeInfo;
    }
}
