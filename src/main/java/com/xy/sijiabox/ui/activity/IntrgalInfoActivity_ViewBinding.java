/*
 * Links IntrgalInfoActivity's toolbar, title and list fields to views found by id and releases
 * them. The single-argument constructor searches the window's decor view. Each lookup throws if
 * its id is missing or has the wrong type. unbind nulls the three fields and throws on a second
 * call.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class IntrgalInfoActivity_ViewBinding implements Unbinder {
    private IntrgalInfoActivity target;

    @UiThread
    public IntrgalInfoActivity_ViewBinding(IntrgalInfoActivity target) {
        // The decor view is the window root, so the whole layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntrgalInfoActivity_ViewBinding(IntrgalInfoActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntrgalInfoActivity target = this.target;
        // A second unbind finds no target and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means any later unbind trips the guard above.
        this.target = null;

        target.mToolbar = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
    }
}
