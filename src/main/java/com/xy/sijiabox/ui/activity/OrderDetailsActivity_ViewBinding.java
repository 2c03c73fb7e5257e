/*
 * Connects the views of an OrderDetailsActivity layout to that activity's fields, and releases
 * them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument one looks up each id in the given root and fails if a view is missing or of the
 * wrong class. unbind nulls the same fields the constructor set and then clears its own target. It
 * can therefore run only once, and a second call throws IllegalStateException.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. Null afterwards marks the binding as already
     * released.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Uses the decor view as the lookup root. The activity's content view must already be set
        // when this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        // The target is stored first so unbind can later reach the same activity whose fields are
        // filled below.
        this.target = target;

        // Each lookup passes a description naming the field. That description appears in the
        // thrown error if the id is missing from the layout or the found view cannot be cast to
        // the given class.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvOrder_no = Utils.findRequiredViewAsType(source, R.id.mTvOrder_no, "field 'mTvOrder_no'", TextView.class);
        target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
        target.mTvLast_get_time = Utils.findRequiredViewAsType(source, R.id.mTvLast_get_time, "field 'mTvLast_get_time'", TextView.class);
        target.mTvGoods_num = Utils.findRequiredViewAsType(source, R.id.mTvGoods_num, "field 'mTvGoods_num'", TextView.class);
        target.mTvReward_price = Utils.findRequiredViewAsType(source, R.id.mTvReward_price, "field 'mTvReward_price'", TextView.class);
        target.mTvUnit_price = Utils.findRequiredViewAsType(source, R.id.mTvUnit_price, "field 'mTvUnit_price'", TextView.class);
        target.mTvOrder_price = Utils.findRequiredViewAsType(source, R.id.mTvOrder_price, "field 'mTvOrder_price'", TextView.class);
        target.mTvTarget_area = Utils.findRequiredViewAsType(source, R.id.mTvTarget_area, "field 'mTvTarget_area'", TextView.class);
        target.mTvReceive_area = Utils.findRequiredViewAsType(source, R.id.mTvReceive_area, "field 'mTvReceive_area'", TextView.class);
        target.mTvTotal_price = Utils.findRequiredViewAsType(source, R.id.mTvTotal_price, "field 'mTvTotal_price'", TextView.class);
        target.mTvTotal_num = Utils.findRequiredViewAsType(source, R.id.mTvTotal_num, "field 'mTvTotal_num'", TextView.class);
        target.mTvHave_taken = Utils.findRequiredViewAsType(source, R.id.mTvHave_taken, "field 'mTvHave_taken'", TextView.class);
        target.mTvScan_num = Utils.findRequiredViewAsType(source, R.id.mTvScan_num, "field 'mTvScan_num'", TextView.class);
        // Typed as RecyclerView, so the view with this id must be a RecyclerView or a subclass of
        // it.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLayDetails_num = Utils.findRequiredViewAsType(source, R.id.mLayDetails_num, "field 'mLayDetails_num'", LinearLayout.class);
        target.mTvDetails_num1 = Utils.findRequiredViewAsType(source, R.id.mTvDetails_num1, "field 'mTvDetails_num1'", TextView.class);
        target.mTvDetails_num2 = Utils.findRequiredViewAsType(source, R.id.mTvDetails_num2, "field 'mTvDetails_num2'", TextView.class);
        target.mTvDetails_num3 = Utils.findRequiredViewAsType(source, R.id.mTvDetails_num3, "field 'mTvDetails_num3'", TextView.class);
        target.mTvDetails_num4 = Utils.findRequiredViewAsType(source, R.id.mTvDetails_num4, "field 'mTvDetails_num4'", TextView.class);
        target.mLayScan = Utils.findRequiredViewAsType(source, R.id.mLayScan, "field 'mLayScan'", LinearLayout.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.mTvScan, "field 'mTvScan'", TextView.class);
        target.mTvButton = Utils.findRequiredViewAsType(source, R.id.mTvButton, "field 'mTvButton'", TextView.class);
        target.mTvConfirmButton = Utils.findRequiredViewAsType(source, R.id.mTvConfirmButton, "field 'mTvConfirmButton'", TextView.class);
        target.mTvHint = Utils.findRequiredViewAsType(source, R.id.mTvHint, "field 'mTvHint'", TextView.class);
        // Fetched without a class check, so any View type is accepted for this id. Only its
        // presence is required.
        target.mViewTranslucent = Utils.findRequiredView(source, R.id.mViewTranslucent, "field 'mViewTranslucent'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local and nulling the field before clearing the views makes any later
        // unbind call hit the check below and throw, instead of clearing a second time.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field drops the activity's references to the view tree, so the views
        // can be collected even while the activity object itself is still referenced. Because of
        // @CallSuper, a subclass overriding unbind must call this method.
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvOrder_no = null;
        target.mTvRealname = null;
        target.mTvLast_get_time = null;
        target.mTvGoods_num = null;
        target.mTvReward_price = null;
        target.mTvUnit_price = null;
        target.mTvOrder_price = null;
        target.mTvTarget_area = null;
        target.mTvReceive_area = null;
        target.mTvTotal_price = null;
        target.mTvTotal_num = null;
        target.mTvHave_taken = null;
        target.mTvScan_num = null;
        target.mRecyclerView = null;
        target.mLayDetails_num = null;
        target.mTvDetails_num1 = null;
        target.mTvDetails_num2 = null;
        target.mTvDetails_num3 = null;
        target.mTvDetails_num4 = null;
        target.mLayScan = null;
        target.mTvScan = null;
        target.mTvButton = null;
        target.mTvConfirmButton = null;
        target.mTvHint = null;
        target.mViewTranslucent = null;
    }
}
