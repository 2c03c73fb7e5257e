/*
 * Scanning screen built on ScanCodeActivity that adds a flash toggle and a back button to the base
 * scanner. isOpenFlash holds the flash state; each tap flips it, applies it, and updates the icon
 * to match.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xy.sijiabox.R;
import com.yxing.ScanCodeActivity;

/**
 * Description: 二维码扫描
 */
public class ScanActivity extends ScanCodeActivity {
    private LinearLayout mLayFlash;
    private ImageView mIvFlash;
    private ImageView mIvBack;
    private boolean isOpenFlash = false;

    @Override
    public void initData() {
        // Base setup runs first; the views below are looked up only after it completes.
        super.initData();
        mLayFlash = findViewById(R.id.mLayFlash);
        mIvFlash = findViewById(R.id.mIvFlash);
        mIvBack = findViewById(R.id.mIvBack);

        /**
         * 开关闪光灯
         */
        mLayFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting from false, the first tap turns the flash on. Flipping and then
                // applying keeps the camera and the icon in step with isOpenFlash.
                isOpenFlash = !isOpenFlash;
                setFlashStatus(isOpenFlash);
                mIvFlash.setImageResource(isOpenFlash ? R.mipmap.icon_flash_open : R.mipmap.icon_flash_close);
            }
        });
        /**
         * 返回
         */
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // This layout must contain mLayFlash, mIvFlash and mIvBack; otherwise findViewById returns
        // null and setting the listeners throws.
        return R.layout.activity_tab2_scan;
    }
}
