/*
 * Butter Knife binding that finds the clickable row and its label in SiteAreaListActivity's
 * layout, assigns them to the activity's fields and clears them on unbind.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class SiteAreaListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SiteAreaListActivity target;

    @UiThread
    public SiteAreaListActivity_ViewBinding(SiteAreaListActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SiteAreaListActivity_ViewBinding(SiteAreaListActivity target, View source) {
        super(target, source);

        this.target = target;

        // The row is bound as a RelativeLayout; a missing id or wrong view type raises an error
        // naming the field.
        target.layout = Utils.findRequiredViewAsType(source, R.id.post_custom_type, "field 'layout'", RelativeLayout.class);
        target.post_custom_type_name = Utils.findRequiredViewAsType(source, R.id.post_custom_type_name, "field 'post_custom_type_name'", TextView.class);
    }

    @Override
    public void unbind() {
        SiteAreaListActivity target = this.target;
        // A second unbind throws, because the target was already set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout = null;
        target.post_custom_type_name = null;

        super.unbind();
    }
}
