/*
 * Shows a paged, refreshable list of parcel search results, filtered by an optional keyword and an
 * optional time range. A fetch starts from the intent extra "searchStr" at start-up, a submitted
 * search from the keyboard, a barcode scan returned with request code 2, or a tap on one of three
 * range buttons. Each of these sets mPageNum to 1 and calls getData. getData sends the page, page
 * size, keyword and range, then replaces or appends records and turns load-more on only while
 * fewer items are shown than the reported total. mQueryStr, timeRange and mPageNum are the state
 * that every request reads.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.common.BaseRecords;
import com.xy.sijiabox.bean.parce.ParceSearchBean;
import com.xy.sijiabox.ui.adapter.ParcelSearchAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @function  搜索界面
 */
public class ParcelSearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_delay_72)
    TextView tvDelay72;
    @BindView(R.id.tv_delay_48)
    TextView tvDelay48;
    @BindView(R.id.tv_delay_24)
    TextView tvDelay24;

    public String mQueryStr;// 搜索关键词
    /**
     * Holds "72h", "48h" or "24h" while a range button is selected, and null otherwise.
     */
    private String timeRange;//时间范围
    @BindView(R.id.rv_search)
    LRecyclerView rvSearch;

    private ParcelSearchAdapter parcelSearchAdapter;
    private boolean isLoadMore = true;
    /**
     * The last range button tapped; null until the first tap. It lets a newly tapped button
     * deselect the previous one.
     */
    private TextView selectTextVie = null;


    //启动Activity
    public static void startActivity(Activity activity, int requestCode) {
        activity.startActivity(new Intent(activity, ParcelSearchActivity.class));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_parcel_search;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), Color.WHITE);
        initTitle(R.string.parce_search);
        parcelSearchAdapter = new ParcelSearchAdapter(mActivity);
        // The wrapper adapter adds its own rows around the records, so positions it reports are
        // offset by one, which is why the item click uses position - 1.
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(parcelSearchAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(30);
        builder.setColor(Color.parseColor("#f9f9f9"));
        rvSearch.addItemDecoration(builder.build());
        rvSearch.setAdapter(adapter);
        setRecyclerBasicParam(mActivity, rvSearch);
        // May be null when the screen is opened without the extra; setUpSearchStr still loads the
        // list.
        String searchStr = getIntent().getStringExtra("searchStr");
        setUpSearchStr(searchStr);
    }

    /**
     * Both branches reset to page 1 and fetch. A null or empty string leaves the text box as it
     * was, but getData then sends no keyword, so the list is unfiltered.
     */
    public void setUpSearchStr(String searchStr) {
        this.mQueryStr = searchStr;
        if (mQueryStr != null && !mQueryStr.isEmpty()) {
            etSearch.setText(mQueryStr);
            mPageNum = 1;
            getData(mPageNum);
        } else {
            mPageNum = 1;
            getData(mPageNum);
        }
    }

    @Override
    public void initEvents() {
        // Each button passes the range text that getData sends as the "tt" parameter.
        tvDelay72.setOnClickListener(view -> timeRangeChange("72h", view));
        tvDelay48.setOnClickListener(view -> timeRangeChange("48h", view));
        tvDelay24.setOnClickListener(view -> timeRangeChange("24h", view));
        rvSearch.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPageNum = 1;
                // Turned back on because the last page of the previous list may have switched
                // load-more off.
                rvSearch.setLoadMoreEnabled(true);
                getData(mPageNum);
            }
        });
        rvSearch.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page number is raised before the request; onError lowers it again if that
                // page fails.
                mPageNum++;
                getData(mPageNum);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Returning false for others leaves them to
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    hintKeyBoard();
                    Log.i("关闭键盘获取的数据...", "-------" + textView.getText().toString().trim() + "----------"
                            + etSearch.getText().toString().trim());
                    mPageNum = 1;
                    // Reads the trimmed text from the box, so an empty or blank entry clears the
                    // keyword filter.
                    mQueryStr = etSearch.getText().toString().trim();
                    getData(mPageNum);
                    return true;
                }
                return false;
            }
        });
        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, ScanBarCodeActivity.class);
                // The scanner is told it came from search, and its result comes back to
                // onActivityResult under request code 2.
                intent.putExtra("fromSearchActivity", true);
                mActivity.startActivityForResult(intent, 2);
            }
        });
        parcelSearchAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ParcelDetailActivity.startActivity(mActivity
                        , ((ParceSearchBean) parcelSearchAdapter.getItem(position - 1)).getId()
                        , "");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 收到扫码返回后重置搜索字段，以触发搜索
        if (requestCode == 2 && data != null) {
            String searchStr = data.getStringExtra("searchStr");
            setUpSearchStr(searchStr);
        }
    }

    /**
     * Keeps at most one range button selected. Trace: tapping 72h with nothing selected selects it
     * and sets "72h". Tapping 48h then deselects and restyles 72h, selects 48h and sets "48h".
     * Tapping 48h again toggles it off and sets timeRange to null. Every tap reloads from page 1.
     */
    private void timeRangeChange(String timeRange, View view) {
        TextView textView = (TextView) view;
        if (selectTextVie != null) {
            // Another button is restyled only if it is a different view and is still selected;
            // tapping the same button is handled by the toggle below.
            if (!selectTextVie.equals(textView)) {
                if (selectTextVie.isSelected()) {
                    selectTextVie.setSelected(false);
                    selectTextVie.setBackgroundResource(R.drawable.shape_bg_take_code);
                    selectTextVie.setTextColor(Color.parseColor("#024596"));
                }
            }
        }
        textView.setSelected(!textView.isSelected());
        if (textView.isSelected()) {
            this.timeRange = timeRange;
            textView.setBackgroundResource(R.drawable.shape_bg_save);
            textView.setTextColor(Color.WHITE);
        } else {
            textView.setBackgroundResource(R.drawable.shape_bg_take_code);
            textView.setTextColor(Color.parseColor("#024596"));
            this.timeRange = null;
        }
        selectTextVie = textView;
        mPageNum = 1;
        getData(mPageNum);
    }

    /**
     * pageNum is captured by the callbacks, so a reply is judged against the page it asked for,
     * not against whatever mPageNum holds by then.
     */
    private void getData(final int pageNum) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(mPageSize));
        if (mQueryStr != null && mQueryStr.length() > 0) {
            // The keyword is sent only when non-empty; otherwise the search is unfiltered by text.
            map.put("wqs", mQueryStr);
        }
        if (timeRange != null && timeRange.length() > 0) {
            map.put("tt", timeRange);
            // When a range is set, "type" is always sent as "-1" together with it.
            map.put("type", "-1");
        }
        mApiImpl.simpleInfoSearchList(map, new ApiCallback<MiddleResponse<BaseRecords>>() {
            @Override
            public void onSuccess(MiddleResponse<BaseRecords> parceSearchResponseBaseResponse) {
                dismissLoading();
                // Ends the refresh or load-more indicator before the null check, so the indicator
                // stops even when no records arrive.
                rvSearch.refreshComplete(pageNum);
                // A reply with no data or no records leaves the current list and the load-more
                // state as they were.
                if (parceSearchResponseBaseResponse.getData() == null || parceSearchResponseBaseResponse.getData().getRecords() == null) {
                    return;
                }
                if (pageNum == 1) {
                    // Page 1 replaces the list; later pages append to it.
                    parcelSearchAdapter.removeAllItems();
                }
                parcelSearchAdapter.addItems(parceSearchResponseBaseResponse.getData().getRecords());
                // Compares items shown with the server total. Example: with a total of 25 and
                // pages of 10, the counts after each page are 10, 20 and 25; at 25 load-more turns
                // off.
                boolean hasMore = parcelSearchAdapter.getItemCount() < parceSearchResponseBaseResponse.getData().getTotal();
                rvSearch.setLoadMoreEnabled(hasMore);
            }

            @Override
            public void onError(int code, String message) {
                dismissLoading();
                // Rolls the page back only for a failed later page that is still current. Example:
                // if page 3 fails while mPageNum is 3, mPageNum becomes 2 and the next load-more
                // asks for 3 again. If a refresh has reset it to 1 in the meantime, it is left
                // alone.
                if (pageNum > 1 && mPageNum == pageNum) {
                    mPageNum--;
                }
                rvSearch.refreshComplete(pageNum);
            }
        });
    }
}
