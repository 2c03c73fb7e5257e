/*
 * Links IntegralActivity's annotated view fields to views found by id and releases them again. The
 * first constructor searches the window's decor view, so the activity's content must already be
 * set. The second constructor fills every field at once and fails on the first id that is absent
 * or of the wrong type. unbind nulls the same fields so the activity no longer holds its views. It
 * may run only once per binding object.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not a Toolbar. The
        // quoted field name is used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        target.mLLAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'mLLAll'", LinearLayout.class);
        target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'mTvAll'", TextView.class);
        // The underline is kept as a plain View, so no type cast or type check is applied.
        target.line_all = Utils.findRequiredView(source, R.id.line_all, "field 'line_all'");
        target.mLLQuan = Utils.findRequiredViewAsType(source, R.id.ll_quan, "field 'mLLQuan'", LinearLayout.class);
        target.mTvQuan = Utils.findRequiredViewAsType(source, R.id.tv_quan, "field 'mTvQuan'", TextView.class);
        target.line_quan = Utils.findRequiredView(source, R.id.line_quan, "field 'line_quan'");
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind has no target left and throws, rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the guard above trips on any
        // later call.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mLLAll = null;
        target.mTvAll = null;
        target.line_all = null;
        target.mLLQuan = null;
        target.mTvQuan = null;
        target.line_quan = null;
        target.mTvNum = null;
    }
}
