/*
 * Dialog prompting the user toward authentication, with a rounded background image and two
 * actions. Confirming calls the optional ClickListener with an empty string and then closes, while
 * the close icon only dismisses. The listener can be set at any time before a tap, since it is
 * checked at click time.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.xy.sijiabox.R;
import com.xy.sijiabox.util.ScreenUtils;

public class GoAuthenticationDialog extends Dialog implements View.OnClickListener {

    private ClickListener mClickListener;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    private Context context;

    public GoAuthenticationDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_go_authentication);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.img_close).setOnClickListener(this);
        ImageView view = findViewById(R.id.mIvBg);
        // Glide crops the image to the view's bounds first, then rounds its corners by 10dp
        // converted to pixels, so the corners are cut from the cropped image.
        Glide.with(getContext())
                .load(R.mipmap.icon_authentication_dialog_bg)
                .transform(new CenterCrop(),  new RoundedCorners(ScreenUtils.dp2px(10.0f)))
                .into(view);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    // The text argument carries nothing here; callers only learn that confirm was
                    // tapped.
                    mClickListener.onClick("");
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String text);
    }
}
