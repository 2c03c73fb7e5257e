/*
 * Edits one user profile field (name, sex, email or phone), chosen by the int extra "type" and
 * prefilled from the string extra "content". initView shows either the text box or the three-way
 * sex picker for that type. Taps on the sex rows update selectIndex and redraw the tick marks
 * through initSex. save() sends the value to the server and, on success, returns it to the caller
 * as the "data" extra with RESULT_OK.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;
import com.xy.sijiabox.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息修改
 *
 */
public class ModifyUserInfoActivity extends BaseActivity {
    @BindView(R.id.modify_layout)
    LinearLayout modifyLayout;
    @BindView(R.id.modify_sex_layout)
    LinearLayout sexLayout;
    @BindView(R.id.modify_edit)
    ClearEditText editText;
    @BindView(R.id.modify_sex_men_img)
    ImageView menImg;
    @BindView(R.id.modify_sex_women_img)
    ImageView womenImg;
    @BindView(R.id.modify_sex_unknown_img)
    ImageView unknownImg;

    @BindView(R.id.btn_save)
    Button saveBtn;

    /**
     * 0 unknown, 1 male, 2 female; initSex and save both read it, and save sends it as the sex
     * parameter unchanged.
     */
    private int selectIndex = 0;    // 性别选择
    /**
     * Holds the "type" extra; a missing extra gives 0, which matches no case, so no title or hint
     * is set and save() reports empty content.
     */
    private int showType = -1;

    /**
     * 名字
     */
    public final static int MODIFY_TYPE_NAME = 1001;
    /**
     * 性别
     */
    public final static int MODIFY_TYPE_SEX = 1002;
    /**
     * 邮箱
     */
    public final static int MODIFY_TYPE_EMAIL = 1003;
    /**
     * 电话
     */
    public final static int MODIFY_TYPE_TEL = 1004;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_modify_user;
    }

    @Override
    public void initView() {
        showType = getIntent().getIntExtra("type", 0);
        String content = getIntent().getStringExtra("content");
        // Set for every type, including sex, where the text box is hidden.
        editText.setText(content);
        switch (showType) {
            case MODIFY_TYPE_NAME:
                // 修改名字
                sexLayout.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.VISIBLE);
                editText.setHint("请输入要修改的名字");
                initTitle("设置姓名");
                break;
            case MODIFY_TYPE_SEX:
                // 修改性别
                sexLayout.setVisibility(View.VISIBLE);
                modifyLayout.setVisibility(View.GONE);
                initTitle("设置性别");
                // Any text other than the two labels, e.g. "未知", maps to 0; empty or missing
                // content keeps the starting 0.
                if (!TextUtils.isEmpty(content)) {
                    if (TextUtils.equals(content, "男")) {
                        selectIndex = 1;
                    } else if (TextUtils.equals(content, "女")) {
                        selectIndex = 2;
                    } else {
                        selectIndex = 0;
                    }
                }
                initSex();
                break;
            case MODIFY_TYPE_EMAIL:
                // 修改邮箱
                sexLayout.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.VISIBLE);
                editText.setHint("请输入要修改的邮箱");
                initTitle("设置邮箱");
                break;
            case MODIFY_TYPE_TEL:
                // 修改电话
                sexLayout.setVisibility(View.GONE);
                modifyLayout.setVisibility(View.VISIBLE);
                editText.setHint("请输入要修改的电话");
                initTitle("设置电话");
                break;
        }
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.modify_sex_men_layout, R.id.modify_sex_women_layout, R.id.modify_sex_unknown_layout, R.id.btn_save})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.modify_sex_men_layout:
                selectIndex = 1;
                initSex();
                break;
            case R.id.modify_sex_women_layout:
                selectIndex = 2;
                initSex();
                break;
            case R.id.modify_sex_unknown_layout:
                selectIndex = 0;
                initSex();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * 初始化性别选择
     */
    private void initSex() {
        // Exactly one of the three tick images ends up visible; a value outside 0 to 2 changes
        // nothing.
        switch (selectIndex) {
            case 1:
                menImg.setVisibility(View.VISIBLE);
                womenImg.setVisibility(View.GONE);
                unknownImg.setVisibility(View.GONE);
                break;
            case 2:
                menImg.setVisibility(View.GONE);
                womenImg.setVisibility(View.VISIBLE);
                unknownImg.setVisibility(View.GONE);
                break;
            case 0:
                menImg.setVisibility(View.GONE);
                womenImg.setVisibility(View.GONE);
                unknownImg.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 保存
     */
    private void save() {
        String content = "";
        // Text types take the raw, untrimmed text, so input of only spaces passes the empty check
        // below.
        if (showType == MODIFY_TYPE_NAME || showType == MODIFY_TYPE_EMAIL ||showType == MODIFY_TYPE_TEL) {
            content = editText.getText().toString();
        } else if (showType == MODIFY_TYPE_SEX) {
            if (selectIndex == 1) {
                content = "男";
            } else if (selectIndex == 2) {
                content = "女";
            } else if (selectIndex ==0) {
                content = "未知";
            }
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请输入要修改的内容");
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (showType == MODIFY_TYPE_NAME) {
            params.put("nickName", content);
        } else if (showType == MODIFY_TYPE_EMAIL) {
            params.put("mailbox", content);
        } else if (showType == MODIFY_TYPE_TEL) {
            params.put("telephone", content);
        } else if (showType == MODIFY_TYPE_SEX) {
            // The server gets the index while the caller gets the label: choosing female sends
            // sex="2" and returns "女".
            params.put("sex", selectIndex + "");
        }
        showLoading();
        // Copied into a new local because content is reassigned above, and the anonymous callback
        // can only capture an effectively final variable.
        String finalStr = content;
        mApiImpl.requestModifyUserInfo(params, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                // On success the new value goes back through setResult before the screen closes;
                // onError keeps the screen open and shows the message.
                dismissLoading();
                Intent intent = new Intent();
                intent.putExtra("data", finalStr);
                setResult(Activity.RESULT_OK, intent);
                ModifyUserInfoActivity.this.finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
            }
        });
    }

}
