package com.xy.sijiabox.ui.weight;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Hooks around rotating a refresh ImageView; rotating receives the running ValueAnimator for each
 * update.
 */
public interface RotateListener {
    /**
     * 开始旋转之前执行操作
     *
     * @param refreshImageView 刷新动画对应的ImageView
     */
    void rotateBefore(ImageView refreshImageView);

    /**
     * 结束旋转
     *
     * @param rotateCount 旋转圈数
     * @param message     提示信息
     */
    void rotateEnd(int rotateCount, String message);

    /**
     * 旋转中
     */
    void rotating(ValueAnimator valueAnimator);
}
