/*
 * Butter Knife binding that finds the five input and button views of SiteAddActivity in its
 * layout, assigns them to the activity's fields and clears them again on unbind.
 */
package com.xy.sijiabox.ui.activity.sitemanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class SiteAddActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SiteAddActivity target;

    @UiThread
    public SiteAddActivity_ViewBinding(SiteAddActivity target) {
        // Without an explicit root, views are looked up from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SiteAddActivity_ViewBinding(SiteAddActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType fails with an error naming the field when the id is missing or
        // the view has the wrong type; the type-name field is bound from the post_custom_type_name
        // id.
        target.post_custom_userName_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_userName_edit, "field 'post_custom_userName_edit'", EditText.class);
        target.post_custom_location_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_location_edit, "field 'post_custom_location_edit'", EditText.class);
        target.post_station_type_name = Utils.findRequiredViewAsType(source, R.id.post_custom_type_name, "field 'post_station_type_name'", TextView.class);
        target.post_custom_city_name = Utils.findRequiredViewAsType(source, R.id.post_custom_city_name, "field 'post_custom_city_name'", TextView.class);
        target.post_confirm = Utils.findRequiredViewAsType(source, R.id.post_confirm, "field 'post_confirm'", Button.class);
    }

    @Override
    public void unbind() {
        SiteAddActivity target = this.target;
        // unbind may run only once; the target is dropped before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.post_custom_userName_edit = null;
        target.post_custom_location_edit = null;
        target.post_station_type_name = null;
        target.post_custom_city_name = null;
        target.post_confirm = null;

        super.unbind();
    }
}
