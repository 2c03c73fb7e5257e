/*
 * Binds NewTxResultActivity's annotated view fields to the views with matching ids, and clears
 * them again on unbind. Each field is looked up once by resource id and cast to its declared type.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class NewTxResultActivity_ViewBinding implements Unbinder {
    private NewTxResultActivity target;

    @UiThread
    public NewTxResultActivity_ViewBinding(NewTxResultActivity target) {
        // Without an explicit source, views are looked up under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewTxResultActivity_ViewBinding(NewTxResultActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view has another type, so
        // a layout change shows up at bind time.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
        // The ids use tv_ names while the fields use the m prefix; the quoted text names the field
        // in the error message.
        target.mTvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'mTvBank'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewTxResultActivity target = this.target;
        // A second unbind throws, because the first one already dropped the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvConfirm = null;
        target.mTvBank = null;
        target.mTvTime = null;
        target.mTvMoney = null;
        target.mTvNum = null;
    }
}
