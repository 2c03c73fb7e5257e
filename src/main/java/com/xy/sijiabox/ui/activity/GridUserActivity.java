/*
 * Shows the merchants of one grid in a pull-to-refresh list. onCreate wires the toolbar, the "添加"
 * button and the adapter; onStart and each pull both call initData, which fetches the list for the
 * "aoiId" extra and replaces the adapter's rows on a 200 reply. Phone taps go through onCallPhone,
 * which asks for CALL_PHONE before handing the number to the dialer. Failed requests end up in
 * this activity's onFail, which toasts the message.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetMercharntApi;
import com.xy.sijiabox.bean.GridUserListEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.GridUserAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.List;

/**
 * Lists the merchants of the grid in the "aoiId" extra (laddie/getMerchant), titled by the
 * "title" extra. A row's phone button opens the dialer; "添加" opens AddGridUserActivity for the
 * same grid, and the list reloads on return.
 */
public class GridUserActivity extends AppCompatActivity implements OnHttpListener {
    private Toolbar mToolbar;
    private TextView mTvTitle;
    private TextView mTvConfirm;
    /**
     * Used only for pull-to-refresh; load-more is switched off in onCreate because the whole list
     * comes in one response.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private GridUserAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide mToolbar, mTvTitle, mTvConfirm, refreshLayout and mRecyclerView,
        // or the lookups below return null and the setup calls fail.
        setContentView(R.layout.activity_station);
        mToolbar = findViewById(R.id.mToolbar);
        mTvTitle = findViewById(R.id.mTvTitle);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(v -> finish());
        // A missing "title" extra gives null, which TextView shows as empty text.
        mTvTitle.setText(getIntent().getStringExtra("title"));
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("添加");
        mTvConfirm.setTextColor(Color.parseColor("#ffffff"));
        // The aoiId is passed on without waiting for a result; the new merchant appears because
        // onStart reloads when this screen shows again.
        mTvConfirm.setOnClickListener(v -> startActivity(new Intent(GridUserActivity.this, AddGridUserActivity.class)
                .putExtra("aoiId", getIntent().getStringExtra("aoiId"))));
        // Pads the toolbar below the status bar, keeps light status-bar icons and paints the bar
        // orange.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).statusBarColor("#ff7a15").init();

        // Starts with no rows; the first initData reply fills it.
        mAdapter = new GridUserAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the phone container reacts; other child clicks are ignored. The row is
                // looked up by the clicked position, so the phone belongs to that merchant.
                if (view.getId() == R.id.mLLCallPhone) {
                    onCallPhone(mAdapter.getItem(position).getPhone());
                }
            }
        });
        refreshLayout.setEnableLoadMore(false);
        // A pull reruns the same request; the spinner stops in either callback of initData.
        refreshLayout.setOnRefreshListener(layout -> initData());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads every time the screen shows, including after adding a merchant.
        initData();
    }

    private void initData() {
        // The grid id is read from the intent on every call, so reloads always ask for the same
        // grid.
        EasyHttp.get(this).api(new GetMercharntApi().setAoiId(getIntent().getStringExtra("aoiId")))
                .request(new HttpCallback<HttpData<GridUserListEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridUserListEntity> result) {
                        // Stopped before the code check so the spinner ends even when the server
                        // refuses the request.
                        refreshLayout.finishRefresh();
                        // A non-200 code or missing data leaves the rows already shown untouched;
                        // otherwise the records replace the whole list rather than being appended.
                        if (result.getCode() == 200 && result.getData() != null) {
                            List<GridUserListEntity.RecordsDTO> records = result.getData().getRecords();
                            mAdapter.setList(records);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        refreshLayout.finishRefresh();
                        // super.onFail passes the error to the listener given to HttpCallback,
                        // which is this activity, so the toast comes from onFail below.
                        super.onFail(e);
                    }
                });
    }

    /**
     * ACTION_DIAL only fills the number into the dialer; an empty number does nothing.
     */
    private void onCallPhone(String mPhone) {
        if (TextUtils.isEmpty(mPhone)) {
            return;
        }
        // The dial intent is only sent once the permission library reports it granted; a denial
        // ends silently because noPermission is empty.
        XXPermissions.with(this).permission(Manifest.permission.CALL_PHONE).request(new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean all) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mPhone));
                // NEW_TASK makes the dialer start in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            @Override
            public void noPermission(List<String> denied, boolean never) {
            }
        });
    }

    /**
     * List results are handled inside initData's callback, so nothing is done here.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Reached for failed list requests and shows the exception's message as a short toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
