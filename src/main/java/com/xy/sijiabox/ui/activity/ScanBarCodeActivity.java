/*
 * Barcode scanner screen whose base class passes decoded text to handlerScanNumberResult. A
 * non-empty result stops the camera preview. If the screen was started with "fromSearchActivity",
 * it returns the text to the caller with result code 2; otherwise it opens ParcelSearchActivity
 * with the text.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.scaning.BaseScanActivity;

/**
 * Description:条形码扫描
 */
public class ScanBarCodeActivity extends BaseScanActivity {

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ScanBarCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scan_bar_code;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    protected void initData() {
        mTvTitle.setText(R.string.scan);
    }

    @Override
    protected void handlerScanNumberResult(String result) {
        // An empty result is ignored and the preview keeps running.
        if (!TextUtils.isEmpty(result)) {
            mCamera.stopPreview();
            // 是否需要跳转至搜索页
            if (getIntent().getBooleanExtra("fromSearchActivity",false)) { // 搜索页面来的 再跳回去
                Intent backIntent=new Intent();
                backIntent.putExtra("searchStr",result);
                // The caller receives result code 2 with the scanned text under "searchStr" and
                // must check for that code.
                setResult(2,backIntent);
                finish();
                return;
            }
            // 跳转搜索
            Intent intent = new Intent(mActivity, ParcelSearchActivity.class);
            intent.putExtra("searchStr", result);
            mActivity.startActivity(intent);
        }
    }

}
