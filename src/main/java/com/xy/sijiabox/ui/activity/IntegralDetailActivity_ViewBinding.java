/*
 * Links IntegralDetailActivity's annotated fields to views found by id and releases them again.
 * The single-argument constructor searches the window's decor view, so the content view must
 * already be set. Each lookup fails at once if its id is missing or has the wrong type. unbind
 * nulls the six fields, including the refresh layout and list, and throws if called a second time.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xy.sijiabox.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    private IntegralDetailActivity target;

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
        // The decor view covers the whole window, so every id in the activity's layout can be
        // reached from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mLLGz = Utils.findRequiredViewAsType(source, R.id.ll_gz, "field 'mLLGz'", LinearLayout.class);
        // The refresh layout is bound by id "smart" and cast to SmartRefreshLayout. A different
        // view type under that id throws here.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralDetailActivity target = this.target;
        // A repeated unbind throws instead of returning quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later unbind trips the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvNum = null;
        target.mLLGz = null;
        target.smartRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
