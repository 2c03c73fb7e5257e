/*
 * Presents a form for creating or editing a community record with a name, floor type, lift load,
 * lift size and access time, and posts it through SaveCommunityApi. onCreate styles the status bar
 * and calls InitWeight. InitWeight binds the views, pre-fills them from extras when "type" equals
 * "update", and sets up the listeners and floor-type choices. onClick routes taps: the floor-type
 * view opens a picker that writes the chosen label back, and the submit view sends the form,
 * closing the screen on a code-200 reply.
 */
package com.xy.sijiabox.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.SaveCommunityApi;
import com.xy.sijiabox.bean.AreaResultEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddGridMsgDetailActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private EditText mEtNmae;
    private TextView mTvLouCeng;
    private EditText mEtUserT;
    private EditText mEtUserNum;
    private EditText mEtTime;
    private TextView mTvComit;
    /**
     * Floor-type labels offered by the picker; the chosen label text itself, not its index, is
     * what gets submitted as the floor type.
     */
    private List<String> mLouCengList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_grid_msg_detail);
        ImmersionBar.with(this)
                .statusBarColor("#FF7A15")
                .statusBarDarkFont(false, 0.2f)
                .init();
        InitWeight();
    }

    private void InitWeight() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        mEtNmae = (EditText) findViewById(R.id.mEtNmae);
        mTvLouCeng = (TextView) findViewById(R.id.mTvLouCeng);
        mEtUserT = (EditText) findViewById(R.id.mEtUserT);
        mEtUserNum = (EditText) findViewById(R.id.mEtUserNum);
        mEtTime = (EditText) findViewById(R.id.mEtTime);
        mTvComit = (TextView) findViewById(R.id.mTvComit);
        // The launching intent must carry a "type" extra, as equals is called on it directly; any
        // value other than "update" leaves the fields empty for a new record.
        if (getIntent().getStringExtra("type").equals("update")) {
            mEtNmae.setText(getIntent().getStringExtra("name"));
            // Extra "m" fills mEtUserT, which is sent as the lift load, and extra "kg" fills
            // mEtUserNum, which is sent as the lift size.
            mEtUserT.setText(getIntent().getStringExtra("m"));
            mEtUserNum.setText(getIntent().getStringExtra("kg"));
            mEtTime.setText(getIntent().getStringExtra("time"));
            mTvLouCeng.setText(getIntent().getStringExtra("lou"));


        }
        imgBack.setOnClickListener(this);
        mTvLouCeng.setOnClickListener(this);
        mTvComit.setOnClickListener(this);
        mLouCengList.add("高层13层以上");
        mLouCengList.add("中高层13层以下");
        mLouCengList.add("多层7层以下");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mTvLouCeng:
                selectType(mTvLouCeng, mLouCengList);
                break;
            case R.id.mTvComit:
                AddCominuty();
                break;
        }
    }

    private void AddCominuty() {
        // Field text is sent as is, empty or not; aoiId and id come from intent extras, and when
        // an extra is absent getStringExtra yields null for it.
        EasyHttp.post(this)
                .api(new SaveCommunityApi()
                        .setCommunityName(mEtNmae.getText().toString())
                        .setAccessTime(mEtTime.getText().toString())
                        .setFloorType(mTvLouCeng.getText().toString())
                        .setLiftSize(mEtUserNum.getText().toString())
                        .setLiftLoad(mEtUserT.getText().toString())
                        .setAoiId(getIntent().getStringExtra("aoiId"))
                        .setId(getIntent().getStringExtra("id"))
                )
                .request(new HttpCallback<HttpData<AreaResultEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<AreaResultEntity> data) {
                        // A delivered response can still carry a non-200 code; then the screen
                        // stays open and the server's message is shown.
                        if (data.getCode() == 200) {
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // super.onFail hands the exception to this activity's own onFail, which
                        // does nothing, so the toast below is the only feedback for a transport
                        // failure.
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Builds a new single-column picker on every call; the selection callback uses only the
     * first-level index, which points into the same list given to setPicker.
     */
    private void selectType(TextView textView, List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            //返回的分别是三个级别的选中位置
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String s = list.get(options1);
                textView.setText(s);
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(15)
                .setTitleSize(15)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    @Override
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {

    }
}
