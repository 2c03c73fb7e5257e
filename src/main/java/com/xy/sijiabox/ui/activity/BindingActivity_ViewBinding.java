/*
 * Assigns the eight view fields of BindingActivity from a view tree and clears them again. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup goes through findRequiredViewAsType, which throws when an id is missing or
 * has the wrong type.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.weight.CircleImageView;
import com.xy.sijiabox.R;

public class BindingActivity_ViewBinding implements Unbinder {
    private BindingActivity target;

    @UiThread
    public BindingActivity_ViewBinding(BindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindingActivity_ViewBinding(BindingActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised if this view cannot be found.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.mEtPhone, "field 'mEtPhone'", EditText.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.mEtCode, "field 'mEtCode'", EditText.class);
        target.mTvSendCode = Utils.findRequiredViewAsType(source, R.id.mTvSendCode, "field 'mTvSendCode'", TextView.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
        target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
        target.mIvAgree = Utils.findRequiredViewAsType(source, R.id.mIvAgree, "field 'mIvAgree'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BindingActivity target = this.target;
        // A second unbind call throws, because the target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mEtPhone = null;
        target.mEtCode = null;
        target.mTvSendCode = null;
        target.mIvHead = null;
        target.mTvNickname = null;
        target.mIvAgree = null;
    }
}
