/*
 * Shows a dialog at the bottom of the screen with take-photo, choose-image and cancel options, and
 * sends each choice to an ImageSelectorCallback. onCreate inflates the layout and routes clicks on
 * all four views to onClick. show stretches the window to the full display width, pins it to the
 * bottom and plays an enter animation. The set*ClickListener methods replace the routing for a
 * single view and use views found in onCreate, so they only work once the dialog has been created.
 */
package com.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tools.R;

/**
 * Desc: 全局通用图片选择Dialog
 */

@SuppressWarnings("unused")
public class ImageSelectorDialog extends Dialog implements View.OnClickListener {

    private LinearLayout mLlCamera;
    private TextView mTakePhoto;
    private TextView mChosePhoto;
    private TextView mCancel;
    private Context mContext;
    private ImageSelectorCallback mCallback;

    public ImageSelectorDialog(Context context) {
        this(context,R.style.CustomDialog);
    }

    private ImageSelectorDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }

    public ImageSelectorDialog(Context context, ImageSelectorCallback callback) {
        // The callback is assigned after the chained constructor has run, so it is set before the
        // dialog is shown.
        this(context,R.style.CustomDialog);
        this.mCallback = callback;
    }

    private void init() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_image_selector);

        mLlCamera = findViewById(R.id.ll_camera);

        mTakePhoto = findViewById(R.id.tv_take_photo);
        mChosePhoto = findViewById(R.id.tv_chose_image);
        mCancel = findViewById(R.id.tv_cancel);

        // ll_camera is routed to onClick too, but no branch matches its id, so its clicks do
        // nothing unless setMainBgClickListener replaces the handler.
        mLlCamera.setOnClickListener(this);
        mTakePhoto.setOnClickListener(this);
        mChosePhoto.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show runs onCreate on first use, so the views exist before initDialog animates
        // them.
        super.show();
        initDialog();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Uses the full display width, with the height fitted to the content.
        lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        // Choose and take-photo leave the dialog open for the callback to handle, while cancel
        // always dismisses after notifying the callback.
        if (v.getId() == R.id.tv_chose_image) {

            if (mCallback != null) {
                mCallback.chooseImage(ImageSelectorDialog.this,v);
            }

        } else if (v.getId() == R.id.tv_take_photo) {

            if (mCallback != null) {
                mCallback.takePhoto(ImageSelectorDialog.this,v);
            }

        } else if (v.getId() == R.id.tv_cancel) {

            if (mCallback != null) {
                mCallback.cancel(ImageSelectorDialog.this);
            }
            ImageSelectorDialog.this.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Any key, not only back, dismisses a showing dialog and consumes the event.
        if (isShowing()) {
            ImageSelectorDialog.this.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDialog() {
        Animation animation  = AnimationUtils.loadAnimation(mContext,R.anim.dialog_bottom_enter);
        mLlCamera.startAnimation(animation);
    }

    @SuppressWarnings("unused")
    private void outputDialog() {
        Animation animation  = AnimationUtils.loadAnimation(mContext,R.anim.dialog_bottom_exit);
        mLlCamera.startAnimation(animation);
    }

    /**
     * Replacing the listener removes this dialog as the view's handler, so onClick and the
     * callback no longer fire for that view.
     */
    public ImageSelectorDialog setMainBgClickListener(View.OnClickListener listener){
        mLlCamera.setOnClickListener(listener);
        return this;
    }

    public ImageSelectorDialog setChosePhotoClickListener(View.OnClickListener listener){
        mChosePhoto.setOnClickListener(listener);
        return this;
    }

    public ImageSelectorDialog setTakePhotoClickListener(View.OnClickListener listener){
        mTakePhoto.setOnClickListener(listener);
        return this;
    }

    public ImageSelectorDialog setCancelClickListener(View.OnClickListener listener){
        mCancel.setOnClickListener(listener);
        return this;
    }

    public ImageSelectorDialog setImageSelectorCallback(ImageSelectorCallback imageSelectorCallback) {
        this.mCallback = imageSelectorCallback;
        return this;
    }

    /**
     * Every method has an empty default, so a subclass overrides only the events it needs.
     */
    public abstract static class ImageSelectorCallback {
        public void chooseImage(Dialog dialog, View v) {

        }
        public void takePhoto(Dialog dialog, View v) {

        }
        public void cancel(Dialog dialog) {

        }
    }
}
