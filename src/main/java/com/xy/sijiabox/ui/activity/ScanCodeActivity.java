/*
 * Scans one-dimensional barcodes with the camera and returns the first decoded value to the caller
 * in the "code" extra with RESULT_OK, then closes. The ZBarView delegate callbacks drive the flow:
 * onStart configures the scanner and starts recognition, the success callback vibrates and returns
 * the result, and the brightness callback edits the scan box hint. The flash icon keeps its on/off
 * state in its view tag. onStop and onDestroy stop the camera and release the scanner in step with
 * the activity lifecycle.
 */
package com.xy.sijiabox.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.gyf.immersionbar.ImmersionBar;
import com.xy.sijiabox.R;

public class ScanCodeActivity extends AppCompatActivity implements QRCodeView.Delegate{

    private static final String TAG = ScanCodeActivity.class.getSimpleName();
    private ImageView imageView;//返回
    private ZBarView mZBarView;
    private ImageView mImgDeng;
    private ImmersionBar mImmersionBar;

    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();

        mImmersionBar.titleBar(imageView) .statusBarDarkFont(false,0.2f).init();

        mZBarView = (ZBarView) findViewById(R.id.zbarview);
        imageView = (ImageView) findViewById(R.id.img_back);
        mImgDeng = (ImageView) findViewById(R.id.img_deng);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mImgDeng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's tag holds the flash state: "0" means off, so a tap turns the flash on
                // and stores "1". Any other tag value counts as on and switches the flash off. The
                // tag must already be non-null before the first tap, because getTag() is
                // dereferenced directly.
                if (mImgDeng.getTag().equals("0")) {
                    mImgDeng.setImageResource(R.mipmap.open_deng);
                    mImgDeng.setTag("1");
                    mZBarView.openFlashlight();
                } else {
                    mImgDeng.setImageResource(R.mipmap.close_deng);
                    mImgDeng.setTag("0");
                    mZBarView.closeFlashlight();
                }
            }
        });


        // Registers this activity so ZBarView reports decode results, brightness changes and
        // camera errors to the callbacks below.
        mZBarView.setDelegate(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every start, so coming back to the activity sets up the scanner again and
        // restarts the camera that onStop closed.
        mZBarView.changeToScanBarcodeStyle();
        // 切换成扫描条码样式
        mZBarView.setType(BarcodeType.ONE_DIMENSION, null);
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.getScanBoxView().setOnlyDecodeScanBoxArea(true); // 是否只识别扫码框中的内容，默认为false，如果改成true的话会提升识别效率
        // Decoding only begins here; startCamera above opens the preview alone.
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        setTitle("扫描结果为：" + result);
        vibrate();


        // The caller reads the value under the "code" key. Finishing right away ends scanning
        // after the first decode.
        final Intent intent = new Intent();
        intent.putExtra("code", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZBarView.getScanBoxView().getTipText();
        // The contains checks add the dark-environment hint at most once while it is dark. When
        // light returns they strip the hint and everything after it, so "Align code\n<hint>"
        // becomes "Align code".
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * 震动一下
     */
    @SuppressLint("MissingPermission")
    private void vibrate() {
        // Vibrates for 200 milliseconds as feedback that a code was read.
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onStop() {
        // Stopping the preview before super.onStop releases the camera whenever the activity
        // leaves the screen; onStart opens it again.
        mZBarView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's resources; the view must not be used after this.
        mZBarView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

}
