/*
 * ButterKnife binding for GridFragment. The constructor finds the web view, the back image and the
 * status-height view in the source view and assigns them to the fragment's fields, failing if an
 * id is missing or has the wrong type. unbind clears those fields and may run only once.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class GridFragment_ViewBinding implements Unbinder {
    private GridFragment target;

    @UiThread
    public GridFragment_ViewBinding(GridFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.grid_web, "field 'webView'", WebView.class);
        target.backImage = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backImage'", ImageView.class);
        target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GridFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.backImage = null;
        target.viewStatusHeight = null;
    }
}
