package com.xy.sijiabox.ui.weight;

/**
 * 进度框消失回调
 */
public interface ProgressCancelListener {
    /**
     * Called when the progress dialog is dismissed or cancelled.
     */
    void onCancelProgress();
}
