/*
 * Lets the user pick one of fourteen preset tags from a grid or type a custom tag, fill in status,
 * years and site fields, and post them with AddUserDistanceApi. The intent extra "add" sets the
 * mode: "0" prefills the form from intent extras and sends the extra "id" as the tag id, and any
 * other value sends a new record without one. The grid click handler, the custom-entry watcher and
 * the submit handler share mTypeValue and the check flags in mAddUserList, so at most one tag
 * source is active. A response code of 200 closes the screen, and any other code shows the server
 * message.
 */
package com.xy.sijiabox.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AddUserDistanceApi;
import com.xy.sijiabox.bean.AddUserDistanceEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.AddUserDistanceAdapter;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AddUserDistanceActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {
    private ImageView imgBack;
    private TextView tvRight;
    private RecyclerView mRecyclerView;
    private AddUserDistanceAdapter mAddUserDistanceAdapter;
    /**
     * InitTagList replaces this list. The adapter shows the same list, so adapter positions index
     * straight into it.
     */
    private List<AddUserDistanceEntity> mAddUserList=new ArrayList<>();
    /**
     * Holds the title of the checked preset tag, or "" to mean the text of mEtMore is sent
     * instead. InitTagList sets it to the first title.
     */
    private String mTypeValue="";
    private EditText mEtMore,mEtStatus,mEtTime,mEtAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user_distance);
        ImmersionBar.with(this).statusBarColor("#FF7A15").statusBarDarkFont(false, 0.2F).init();
        InitWweight();
    }

    /**
     * Order matters here. The adapter must exist before InitTagList, because that method calls
     * setList on it. The edit-mode prefill must run after InitTagList, because it matches the
     * extras against the tag titles.
     */
    private void InitWweight() {
        imgBack =findViewById(R.id.img_back);
        tvRight=findViewById(R.id.tv_right);
        mRecyclerView=findViewById(R.id.mRecyclerView);
        mEtMore=findViewById(R.id.mEtMore);
        mEtStatus=findViewById(R.id.mEtStatus);
        mEtTime=findViewById(R.id.mEtTime);
        mEtAddress=findViewById(R.id.mEtAddress);
        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        mEtMore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A custom entry replaces any selected tag
                if (s.length()>0){
                    for(int i=0;i<mAddUserList.size();i++){
                        mAddUserList.get(i).setCheck(false);
                    }
                    // The watcher acts only on non-empty text, so emptying the box leaves the
                    // selection alone. Clearing mTypeValue makes the submit handler fall back to
                    // mEtMore's text.
                    mTypeValue="";
                    mAddUserDistanceAdapter.setList(mAddUserList);
                    mAddUserDistanceAdapter.notifyDataSetChanged();
                }
            }
        });
        mAddUserDistanceAdapter=new AddUserDistanceAdapter(null);
        // With five columns, the fourteen tags lay out in rows of 5, 5 and 4.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        mRecyclerView.setAdapter(mAddUserDistanceAdapter);
        mAddUserDistanceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Clearing the custom box first fires the watcher with empty text, which does
                // nothing. The selection made below therefore survives.
                mEtMore.setText("");
                for(int i=0;i<mAddUserList.size();i++){
                    mAddUserList.get(i).setCheck(false);
                }
                mTypeValue=mAddUserList.get(position).getTitle();
                mAddUserList.get(position).setCheck(true);
                mAddUserDistanceAdapter.setList(mAddUserList);
                mAddUserDistanceAdapter.notifyDataSetChanged();
            }
        });
        InitTagList();
        Bundle bundle=getIntent().getExtras();
        // In edit mode, this first unchecks the default tag that InitTagList checked. It then
        // checks the preset whose title equals the "more" extra. If "more" matches no preset
        // title, nothing is checked, mTypeValue stays "" and the text goes into mEtMore instead.
        if (bundle.getString("add").equals("0")){
            for(int i=0;i<mAddUserList.size();i++){
                mAddUserList.get(i).setCheck(false);
            }
            mTypeValue="";
            mAddUserDistanceAdapter.setList(mAddUserList);
            mAddUserDistanceAdapter.notifyDataSetChanged();
            for (int i=0;i<mAddUserList.size();i++){
                if (bundle.getString("more").equals(mAddUserList.get(i).getTitle())){
                    mAddUserList.get(i).setCheck(true);
                    mTypeValue=mAddUserList.get(i).getTitle();
                    mAddUserDistanceAdapter.setList(mAddUserList);
                    mAddUserDistanceAdapter.notifyDataSetChanged();
                }
            }
            if (mTypeValue.equals("")){
                // Setting this text fires the watcher, which unchecks every tag and clears
                // mTypeValue. Both are already cleared here, so nothing changes.
                mEtMore.setText(bundle.getString("more"));
            }
            mEtStatus.setText(bundle.getString("status"));
            mEtTime.setText(bundle.getString("time"));
            mEtAddress.setText(bundle.getString("address"));
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right:
                // This is the same mode check as in onCreate. The tag value sent is the chosen
                // preset title when one is checked, otherwise the custom text, which may be empty.
                if (getIntent().getStringExtra("add").equals("0")){
                    if (mTypeValue.equals("")){
                        UpdateUserDistance(mEtMore.getText().toString());
                    }else {
                        UpdateUserDistance(mTypeValue);
                    }
                }else {
                    if (mTypeValue.equals("")){
                        AddUserDistance(mEtMore.getText().toString());
                    }else {
                        AddUserDistance(mTypeValue);
                    }

                }

                break;
        }
    }
    /**
     * Builds the fourteen tag entries in display order. It then checks the first entry and copies
     * its title into mTypeValue, so a new record defaults to the first tag. The adapter must
     * already be set up, since the list is pushed to it at the end.
     */
    private void InitTagList() {
        mAddUserList=new ArrayList<>();
        AddUserDistanceEntity addUserDistanceEntity=new AddUserDistanceEntity();
        addUserDistanceEntity.setTitle("快递员");
        mAddUserList.add(addUserDistanceEntity);
        AddUserDistanceEntity addUserDistanceEntity1=new AddUserDistanceEntity();
        addUserDistanceEntity1.setTitle("送外卖");
        mAddUserList.add(addUserDistanceEntity1);
        AddUserDistanceEntity addUserDistanceEntity2=new AddUserDistanceEntity();
        addUserDistanceEntity2.setTitle("保安");
        mAddUserList.add(addUserDistanceEntity2);
        AddUserDistanceEntity addUserDistanceEntity3=new AddUserDistanceEntity();
        addUserDistanceEntity3.setTitle("保洁");
        mAddUserList.add(addUserDistanceEntity3);
        AddUserDistanceEntity addUserDistanceEntity4=new AddUserDistanceEntity();
        addUserDistanceEntity4.setTitle("保姆");
        mAddUserList.add(addUserDistanceEntity4);
        AddUserDistanceEntity addUserDistanceEntity5=new AddUserDistanceEntity();
        addUserDistanceEntity5.setTitle("美容美发");
        mAddUserList.add(addUserDistanceEntity5);
        AddUserDistanceEntity addUserDistanceEntity6=new AddUserDistanceEntity();
        addUserDistanceEntity6.setTitle("按摩师");
        mAddUserList.add(addUserDistanceEntity6);
        AddUserDistanceEntity addUserDistanceEntity7=new AddUserDistanceEntity();
        addUserDistanceEntity7.setTitle("针灸推拿");
        mAddUserList.add(addUserDistanceEntity7);
        AddUserDistanceEntity addUserDistanceEntity8=new AddUserDistanceEntity();
        addUserDistanceEntity8.setTitle("电器维修");
        mAddUserList.add(addUserDistanceEntity8);
        AddUserDistanceEntity addUserDistanceEntity9=new AddUserDistanceEntity();
        addUserDistanceEntity9.setTitle("水管维修");
        mAddUserList.add(addUserDistanceEntity9);
        AddUserDistanceEntity addUserDistanceEntity10=new AddUserDistanceEntity();
        addUserDistanceEntity10.setTitle("宠物服务");
        mAddUserList.add(addUserDistanceEntity10);
        AddUserDistanceEntity addUserDistanceEntity11=new AddUserDistanceEntity();
        addUserDistanceEntity11.setTitle("钟点工");
        mAddUserList.add(addUserDistanceEntity11);
        AddUserDistanceEntity addUserDistanceEntity12=new AddUserDistanceEntity();
        addUserDistanceEntity12.setTitle("房屋租售");
        mAddUserList.add(addUserDistanceEntity12);
        AddUserDistanceEntity addUserDistanceEntity13=new AddUserDistanceEntity();
        addUserDistanceEntity13.setTitle("紧急救助人");
        mAddUserList.add(addUserDistanceEntity13);

        mAddUserList.get(0).setCheck(true);
        mTypeValue=mAddUserList.get(0).getTitle();
        mAddUserDistanceAdapter.setList(mAddUserList);
        mAddUserDistanceAdapter.notifyDataSetChanged();
    }
    /**
     * Sends the same fields as AddUserDistance, plus the tag id taken from the intent extra "id".
     * The EditTexts are read when the request is built, so the current form contents are sent.
     */
    private void UpdateUserDistance(String TagValue) {
        EasyHttp.post(this)
                .api(new AddUserDistanceApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setIsProfessional(mEtStatus.getText().toString())
                        .setServiceSite(mEtAddress.getText().toString())
                        .setTagValue(TagValue)
                        .setServiceYear(mEtTime.getText().toString())
                        .setTagId(getIntent().getStringExtra("id"))
                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // Only code 200 counts as success. Any other code keeps the screen open
                        // and shows the server message, so the user can correct the form and
                        // submit again.
                        if (data.getCode()==200){
                            ToastUtil.showShortToast("操作成功");
                            finish();
                        }else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Defers to the base callback, which was constructed with this activity as
                        // its listener.
                        super.onFail(e);
                    }
                });

    }

    /**
     * Builds the same request as UpdateUserDistance but without a tag id.
     */
    private void AddUserDistance(String TagValue) {
        EasyHttp.post(this)
                .api(new AddUserDistanceApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                        .setIsProfessional(mEtStatus.getText().toString())
                        .setServiceSite(mEtAddress.getText().toString())
                        .setTagValue(TagValue)
                        .setServiceYear(mEtTime.getText().toString())

                )
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode()==200){
                            ToastUtil.showShortToast("操作成功");
                            finish();
                        }else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });

    }

    /**
     * Results are handled in the per-request callbacks above. A failure forwarded here is shown
     * to the user.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Shows the exception's message as a short toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }
}
