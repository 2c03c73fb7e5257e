/*
 * Shows the records for the area named by the "aoiId" extra of the launching Intent, fetched with
 * GetCommunityApi when the screen is built and again on every restart. Each successful fetch
 * replaces mList and hands the same list to the adapter, so adapter positions index straight into
 * mList when a row's child view is tapped. A row can open DoorListActivity or
 * AddGridMsgDetailActivity in "update" mode, while the top-right text opens
 * AddGridMsgDetailActivity in "add" mode.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetCommunityApi;
import com.xy.sijiabox.bean.GridMsgDetailEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.GridMsgDetailAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GridMsgDetailActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private TextView tvRight;
    private GridMsgDetailAdapter msgDetailAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Replaced as a whole by each successful fetch, never appended to; click handlers read it by
     * adapter position, so it must stay the same list passed to setList.
     */
    private List<GridMsgDetailEntity.RecordsDTO> mList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid_msg_detail);

        ImmersionBar.with(this).statusBarColor("#FF7A15").statusBarDarkFont(false, 0.2f).init();
        InitWeiget();
    }

    private void InitWeiget() {
        imgBack = findViewById(R.id.img_back);
        tvRight = findViewById(R.id.tv_right);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // The adapter starts with no data; rows appear only after InitData succeeds and calls
        // setList.
        msgDetailAdapter = new GridMsgDetailAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(msgDetailAdapter);

        // Only the child views registered here reach onItemChildClick, which tells them apart by
        // view id.
        msgDetailAdapter.addChildClickViewIds(R.id.mTvUpdate, R.id.mLLToDetail);
        msgDetailAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.mLLToDetail) {
                    Bundle bundle = new Bundle();
                    // The aoiId is forwarded unchanged from this screen's own Intent; the record
                    // id is turned into a String by concatenation, e.g. an id of 42 becomes "42".
                    bundle.putString("aoiId", getIntent().getStringExtra("aoiId"));
                    bundle.putString("id", mList.get(position).getId() + "");
                    startActivity(new Intent(GridMsgDetailActivity.this, DoorListActivity.class).putExtras(bundle));
                } else if (view.getId() == R.id.mTvUpdate) {
                    GridMsgDetailEntity.RecordsDTO c = mList.get(position);
                    // Passes the record's current values so the edit screen can start from them;
                    // "update" here versus "add" in onClick selects the mode, and the id is passed
                    // with its own type rather than as a String.
                    startActivity(new Intent(GridMsgDetailActivity.this, AddGridMsgDetailActivity.class).putExtra("type", "update")
                            .putExtra("aoiId", getIntent().getStringExtra("aoiId")).putExtra("id", c.getId()).putExtra("name", c.getCommunityName())
                            .putExtra("m", c.getLiftLoad()).putExtra("kg", c.getLiftSize()).putExtra("time", c.getAccessTime()).putExtra("lou", c.getFloorType()));
                }
            }
        });

        // First load; later reloads come from onRestart.
        InitData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the stopped activity comes back, for example after an add or
        // edit screen finishes, so changes show up without a second fetch on first launch.
        InitData();
    }

    private void InitData() {
        EasyHttp.get(this)
                .api(new GetCommunityApi().setAoiId(getIntent().getStringExtra("aoiId")))
                .request(new HttpCallback<HttpData<GridMsgDetailEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMsgDetailEntity> data) {
                        // Any code other than 200 shows the server message as a toast, and the
                        // list keeps its previous contents.
                        if (data.getCode() == 200) {
                            // A missing data body yields a null list; otherwise the records
                            // replace whatever was shown before.
                            mList = data.getData() == null ? null : data.getData().getRecords();
                            msgDetailAdapter.setList(mList);
                            msgDetailAdapter.notifyDataSetChanged();
                        } else
                            ToastUtil.showShortToast(data.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Add mode sends only the type and aoiId, with no record id.
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("aoiId", getIntent().getStringExtra("aoiId"));
                startActivity(new Intent(this, AddGridMsgDetailActivity.class).putExtras(bundle));
                break;
        }
    }

    /**
     * The callbacks are built with this activity as their listener. onSucceed does nothing
     * extra, and onFail shows the error message as a toast.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
