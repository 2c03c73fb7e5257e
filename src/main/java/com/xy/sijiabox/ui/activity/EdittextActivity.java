/*
 * Edits one text value and returns it: a user name when the "type" entry of the "bundle" extra is
 * "1", and an email for any other value. initViews fills the field from the bundle's "content"
 * entry and sets the 20- or 30-character limit. initListeners keeps the remaining-count label up
 * to date, and onClick checks the text and finishes with a result. A user name returns with result
 * code 301 and an email with 302, each carrying the text in the "content" extra.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.ui.weight.BasePresenter;
import com.xy.sijiabox.ui.weight.BaseView;
import com.xy.sijiabox.util.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

//填写用户名、邮箱。
public class EdittextActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mEditText)
    EditText mEditText;
    @BindView(R.id.mTvTextNum)
    TextView mTvTextNum;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    /**
     * Mode read from the bundle: "1" means user name, and every other value is treated as email.
     */
    private String type="";
    /**
     * initViews reads this bundle and its "type" entry without a null check, so the launching
     * intent must supply both.
     */
    private Bundle mBundle;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
//        沉浸式效果
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(false,0.2f)
                .init();
        // The back arrow finishes without setting a result.
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        mBundle = getIntent().getBundleExtra("bundle");
        type=mBundle.getString("type");
        mEditText.setHint(type.equals("1")?"填写您的用户名":"填写您的邮箱");
        mTvTitle.setText(type.equals("1")?"填写用户名":"填写邮箱");
        mEditText.setText(mBundle.getString("content"));
        // Puts the cursor after the prefilled text.
        mEditText.setSelection(mEditText.length());
        // setMaxEms sets the field width in ems; the length filter caps input at 20 or 30
        // characters.
        mEditText.setMaxEms(type.equals("1")?20:30);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(type.equals("1")?20:30)});
    }

    @Override
    public void initListeners() {
        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the characters left, e.g. 15 characters typed in user-name mode shows
                // "5/20".
                mTvTextNum.setText(type.equals("1") ?(20 - s.length())+"/20":(30 - s.length())+"/30");
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns null, as this screen uses no presenter or view layer.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_edittext;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvSubmit:
                // An empty entry is refused before any mode check.
                String content=mEditText.getText().toString();
                if(TextUtils.isEmpty(content)){
                    ToastUtil.showShortToast("请先输入内容再点击提交");
                    return;
                }
                if (type.equals("2")) {
                }
                // Reuses the launching intent as the result, so its extras, including "bundle", go
                // back together with "content".
                Intent intent=getIntent();
                intent.putExtra("content",content);
                // User-name mode skips the email check.
                if(type.equals("1")){
                    setResult(301,intent);
                    finish();
                    return;
                }
                // Email mode finishes only on a match; otherwise the screen stays open and shows a
                // toast.
                if(isEmail(content)){
                    setResult(302,intent);
                    finish();
                }else {
                    ToastUtil.showShortToast("邮箱格式不正确");
                }
                break;
        }

    }
    //判断邮箱是否合法
    public boolean isEmail(String email) {
        Pattern p = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
