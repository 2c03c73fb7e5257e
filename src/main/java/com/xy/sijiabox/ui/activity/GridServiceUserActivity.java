/*
 * Lists the service staff for the area named by the "aoiId" extra, fetched once with
 * GridMsgServiceHeadApi while the views are set up. A code of 200 replaces mList with the returned
 * list and hands it to the adapter, while other codes are ignored without a message. Request
 * failures reach onFail and are shown as a toast. The toolbar arrow finishes the screen with
 * result code 1026.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GridMsgServiceHeadApi;
import com.xy.sijiabox.bean.GridServiceUserEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.GridServiceUserAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GridServiceUserActivity extends AppCompatActivity implements OnHttpListener {
    private LinearLayout mLayTitle;
    private ImageView mIvTitle;
    private TextView mTvTitle, mTvConfirm;
    private Toolbar mToolbar;
    private ImageButton mIvShare, mIvRight;
    private int pageNo = 1, pageTotal = 10;
    private List<GridServiceUserEntity> mList = new ArrayList<>();

    private SmartRefreshLayout refreshLayout;
    private RecyclerView mRecyclerView;
    private GridServiceUserAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_service_user);

        initWeiget();
    }

    private void initWeiget() {
        mLayTitle = findViewById(R.id.mLayTitle);
        mToolbar = findViewById(R.id.mToolbar);
        mIvTitle = findViewById(R.id.mIvTitle);
        mTvTitle = findViewById(R.id.mTvTitle);
        mIvShare = findViewById(R.id.mIvShare);
        mIvRight = findViewById(R.id.mIvRight);
        mTvConfirm = findViewById(R.id.mTvConfirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives 1026 as the result code only when the toolbar arrow is used;
                // the system back key bypasses this listener and finishes with the default result.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("\u7f51\u683c\u5185\u670d\u52a1\u4eba\u5458");
        // The title bar's confirm text is hidden on this screen.
        mTvConfirm.setVisibility(View.GONE);

        // Passing the toolbar to titleBar lets ImmersionBar offset it by the status bar height, so
        // it is not drawn under the bar.
        ImmersionBar.with(this).titleBar(mToolbar).statusBarDarkFont(false, 0.2f).statusBarColor("#ff7a15").init();


        // The adapter starts with no data until the request succeeds.
        mAdapter = new GridServiceUserAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        InitData();
    }

    private void InitData() {
        EasyHttp.get(this)
                .api(new GridMsgServiceHeadApi().setAoiId(getIntent().getStringExtra("aoiId")))
                .request(new HttpCallback<HttpData<List<GridServiceUserEntity>>>(this) {
                    @Override
                    public void onSucceed(HttpData<List<GridServiceUserEntity>> data) {
                        if (data.getCode() == 200) {
                            // The response list replaces mList as a whole; a missing body leaves
                            // mList and the adapter holding null.
                            mList = data.getData();
                            mAdapter.setList(mList);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Receives failures passed up by the request callback's super.onFail and shows the
        // exception message.
        ToastUtil.showShortToast(e.getMessage());
    }
}
