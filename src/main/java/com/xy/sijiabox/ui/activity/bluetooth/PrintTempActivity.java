/*
 * Lets the user pick one of two print templates. A click on either block writes the template index
 * into the shared print model and closes the screen with result code 3, which PrintActivity uses
 * to refresh its template label.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.PostManage;

public class PrintTempActivity extends BaseActivity {
    @BindView(R.id.iv_temp_text)
    LinearLayout iv_temp_text;
    @BindView(R.id.iv_temp_text1)
    LinearLayout iv_temp_text1;

    public static void startActivity(Activity mActivity) {
        mActivity.startActivityForResult(new Intent(mActivity, PrintTempActivity.class), 3);
    }

    @Override
    public void initView() {
        initTitle("打印模板");
    }

    @Override
    public void initEvents() {
        // Each view gets its own OnClick instance; the handler tells them apart only by view id.
        setListeners(R.id.iv_temp_text);
        setListeners(R.id.iv_temp_text1);
    }

    private void setListeners(int id) {
        OnClick click = new OnClick();
        findViewById(id).setOnClickListener(click);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_printtemp;
    }

    private class OnClick implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Any id other than iv_temp_text is taken as the second template, which also forces
            // the paper size to 60mm*40mm.
            if (view.getId() == R.id.iv_temp_text) {
                PostManage.shareInstance().getPrintModel().setCurrentTemplateIndex(
                        0);
            } else {
                PostManage.shareInstance().getPrintModel().setCurrentTemplateIndex(
                        1);
                PostManage.shareInstance().getPrintModel().setCurrentSize("60mm*40mm");
            }
            Intent mIntent = new Intent();
            // Result code 3 is what PrintActivity.onActivityResult checks before reloading the
            // template text.
            setResult(3, mIntent);
            finish();
        }
    }
}
