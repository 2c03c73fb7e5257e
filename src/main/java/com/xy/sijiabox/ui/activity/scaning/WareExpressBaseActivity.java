package com.xy.sijiabox.ui.activity.scaning;

import android.hardware.Camera;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Camera scan base of the stocking screen (WareExpressActivity). It keeps BaseScanActivity's
 * preview, recognizer and two-reads rule and adds what the stocking screen drives itself: its
 * own bottom panel (initCameraUi), pausing recognition during a server round trip (stop/start),
 * and both result kinds, since the subclass picks waybill or phone by its own mode switch.
 */
public class WareExpressBaseActivity extends BaseScanActivity {

    /**
     * True between stop() and start(). Frames that arrive meanwhile are dropped and the one-shot
     * preview callback is not registered again until start().
     */
    private boolean mScanStopped = false;

    /**
     * Recognized frames alternate between waybill and phone checks. Each kind keeps its own
     * pending read, so both still need two equal reads in a row.
     */
    private boolean mCheckNumber = false;

    /**
     * Hook for the subclass to add its panels to rootView. Runs once in onCreate, after the
     * preview and initScanTitle.
     */
    protected void initCameraUi() {
    }

    @Override
    protected void initData() {
        initCameraUi();
    }

    /**
     * Pauses recognition, e.g. while a scanned code is checked with the server.
     */
    protected void stop() {
        mScanStopped = true;
    }

    /**
     * Resumes recognition with the next preview frame.
     */
    protected void start() {
        mScanStopped = false;
        resumePreviewCallback();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (mScanStopped) {
            return;
        }
        super.onPreviewFrame(data, camera);
    }

    @Override
    protected boolean isScanNumberOrPhone() {
        mCheckNumber = !mCheckNumber;
        return mCheckNumber;
    }

    protected void setRecyclerBasicParam(LRecyclerView recyclerView) {
        setRecyclerBasicParam(this, recyclerView);
    }
}
