/*
 * Collects a household's door details (building and door numbers, head counts by age group, coupon
 * and parcel counts) and posts them in one request. When the "type" extra is "update", every field
 * is pre-filled from extras. Either way, the submit button sends the same POST with the "id" and
 * "cid" extras attached. Code 200 closes the screen; any other code shows the server message.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AddDoorApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.util.ToastUtil;

//添加门户信息
public class AddDoorActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {

    private ImageView imgBack;
    /**
     * Building number; sent as buildNo.
     */
    private EditText mEtLDNum;
    //老年人数量
    private EditText mEtOldManNum;
    //青少年数量
    private EditText mEtLittleManNum;
    //中年人数量
    private EditText mEtManNum;
    //优惠券数量
    private EditText mEtQuanNum;
    //快递数量
    private EditText mEtExpressNum;
    //提交
    private TextView mTvComit;
    //门牌号
    private EditText mEtDoor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_door);
        ImmersionBar.with(this)
                .statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f)
                .init();
        InitWeight();
    }

    private void InitWeight() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        mEtLDNum = (EditText) findViewById(R.id.mEtLDNum);
        mEtOldManNum = (EditText) findViewById(R.id.mEtOldManNum);
        mEtLittleManNum = (EditText) findViewById(R.id.mEtLittleManNum);
        mEtManNum = (EditText) findViewById(R.id.mEtManNum);
        mEtQuanNum = (EditText) findViewById(R.id.mEtQuanNum);
        mEtExpressNum = (EditText) findViewById(R.id.mEtExpressNum);
        mTvComit = (TextView) findViewById(R.id.mTvComit);
        mEtDoor = (EditText) findViewById(R.id.mEtDoor);

        //如果是编辑
        if (getIntent().getStringExtra("type").equals("update")) {
            // Every caller must put the "type" extra, since equals is called on it directly and a
            // missing one throws NullPointerException. A missing value extra just leaves its field
            // empty.
            mEtLDNum.setText(getIntent().getStringExtra("ld"));
            mEtOldManNum.setText(getIntent().getStringExtra("old"));
            mEtLittleManNum.setText(getIntent().getStringExtra("little"));
            mEtManNum.setText(getIntent().getStringExtra("man"));
            mEtQuanNum.setText(getIntent().getStringExtra("quan"));
            mEtExpressNum.setText(getIntent().getStringExtra("express"));
            mEtDoor.setText(getIntent().getStringExtra("door"));
        }

        imgBack.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from the back image and the submit text both arrive here; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mTvComit:
                AddDoor();
                break;
        }
    }

    /**
     * This is always a POST to AddDoorApi; in edit mode it carries the door's "id" extra, so the
     * server updates that door. The community id comes from the "cid" extra. Counts are sent as raw text, so an empty field goes as an empty string. Code
     * 200 closes the screen without a message.
     */
    private void AddDoor() {
        // No field is required, so the request goes out even when all seven inputs are blank.
        EasyHttp.post(this)
                .api(new AddDoorApi()
                        .setId(getIntent().getStringExtra("id"))
                        .setCommunityId(getIntent().getStringExtra("cid"))
                        .setDoorNo(mEtDoor.getText().toString())
                        .setBuildNo(mEtLDNum.getText().toString())
                        .setOldPeople(mEtOldManNum.getText().toString())
                        .setTeenager(mEtLittleManNum.getText().toString())
                        .setAdult(mEtManNum.getText().toString())
                        .setCouponCount(mEtQuanNum.getText().toString())
                        .setExpressCount(mEtExpressNum.getText().toString()))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> result) {
                        if (result.getCode() == 200) {
                            // Closes with no toast and no result code.
                            finish();
                        } else {
                            ToastUtil.showShortToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Passes the failure to this activity's onFail through the listener given
                        // to the callback.
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Shows the message of any failed request as a toast.
        ToastUtil.showShortToast(e.getMessage());
    }
}
