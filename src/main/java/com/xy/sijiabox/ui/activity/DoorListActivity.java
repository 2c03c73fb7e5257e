/*
 * Lists the door records of one community, whose id arrives in the "id" extra, and opens
 * AddDoorActivity to add a record or edit one. InitWeight attaches an empty adapter and then calls
 * InitData, which fetches the records through GetDoorListApi and hands them to the adapter.
 * onRestart fetches again, so changes made in AddDoorActivity appear when the user comes back.
 * Request errors are shown as toasts from the callback inside InitData; this class's own onSucceed
 * and onFail are empty.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetDoorListApi;
import com.xy.sijiabox.bean.DoorListEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.DoorListAdapter;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁列表
 */
public class DoorListActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private TextView tvRight;
    private RecyclerView mRecyclerView;
    private DoorListAdapter mAdapter;
    /**
     * Latest fetched records; each successful response replaces them, and the new value may be
     * null.
     */
    private List<DoorListEntity.RecordsDTO> mList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_door_list);
        ImmersionBar.with(this).statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f)
                .init();
        InitWeight();
    }

    private void InitWeight() {
        imgBack = findViewById(R.id.img_back);
        tvRight = findViewById(R.id.tv_right);
        mRecyclerView = findViewById(R.id.mRecyclerView);

        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);

        // Starts with no data; rows appear once the response from InitData arrives.
        mAdapter = new DoorListAdapter(null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Only mTvUpdate is registered for child clicks, so the listener below fires for that view
        // alone.
        mAdapter.addChildClickViewIds(R.id.mTvUpdate);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is read from the adapter's own data, so position matches what is on screen.
            DoorListEntity.RecordsDTO door = mAdapter.getItem(position);
            // The edit form gets this row's values as extras, with the counts turned into text by
            // concatenation; "cid" carries the community id and "id" the door record's id.
            startActivity(new Intent(this, AddDoorActivity.class).putExtra("type", "update").putExtra("cid", getIntent().getStringExtra("id"))
                    .putExtra("id", door.getId()).putExtra("ld", door.getBuildNo()).putExtra("door", door.getDoorNo())
                    .putExtra("old", door.getOldPeople() + "").putExtra("little", door.getTeenager() + "").putExtra("man", door.getAdult() + "")
                    .putExtra("quan", door.getCouponCount() + "").putExtra("express", door.getExpressCount() + ""));
        });

        InitData();
    }


    @Override
    protected void onRestart() {
        // Runs when the screen comes back from the stopped state, for example after
        // AddDoorActivity closes.
        super.onRestart();
        InitData();
    }

    private void InitData() {

        EasyHttp.get(this)
                .api(new GetDoorListApi().setCommunityId(getIntent().
                        getStringExtra("id")))
                .request(
                        new HttpCallback<HttpData<DoorListEntity>>(this) {
                            @Override
                            public void onSucceed(HttpData<DoorListEntity> result) {
                                // The HTTP call can succeed while the body's code is not 200; in
                                // that case the server message is shown and the list is left as it
                                // is.
                                if (result.getCode() == 200) {
                                    // A missing data object yields a null list, which is handed to
                                    // setList unchanged.
                                    mList = result.getData() == null ? null : result.getData().getRecords();
                                    mAdapter.setList(mList);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtil.showShortToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFail(Exception e) {
                                super.onFail(e);
                                // The exception message is shown in a short toast after the
                                // default failure handling.
                                ToastUtil.showShortToast(e.getMessage());
                            }
                        }
                );
    }

    /**
     * Empty: results are handled in the callback created in InitData.
     */
    public void onSucceed(Object result) {

    }

    public void onFail(Exception e) {

    }

    @Override
    public void onClick(View v) {
        // img_back closes the screen; tv_right opens the add form.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // Opens AddDoorActivity with type "add" and this community id; the list reloads on
                // return (onRestart).
                Bundle bundle = new Bundle();
                bundle.putString("type", "add");
                bundle.putString("cid", getIntent().getStringExtra("id"));
                startActivity(new Intent(DoorListActivity.this, AddDoorActivity.class).putExtras(bundle));
                break;
        }
    }
}
