/*
 * Binds the activity's eight view fields by resource id through ButterKnife and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor runs the base binding first and then looks up each view, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. The field
 * post_station_type_name is filled from R.id.post_custom_type_name.
 */
package com.xy.sijiabox.ui.activity.custommanage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class CustomAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind and is null afterwards.
   */
  private CustomAddActivity target;

  @UiThread
  public CustomAddActivity_ViewBinding(CustomAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomAddActivity_ViewBinding(CustomAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.post_custom_userName_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_userName_edit, "field 'post_custom_userName_edit'", EditText.class);
    target.post_custom_userMobile_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_userMobile_edit, "field 'post_custom_userMobile_edit'", EditText.class);
    target.post_custom_location_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_location_edit, "field 'post_custom_location_edit'", EditText.class);
    target.post_custom_comment_edit = Utils.findRequiredViewAsType(source, R.id.post_custom_comment_edit, "field 'post_custom_comment_edit'", EditText.class);
    target.post_station_type_name = Utils.findRequiredViewAsType(source, R.id.post_custom_type_name, "field 'post_station_type_name'", TextView.class);
    target.post_custom_city_name = Utils.findRequiredViewAsType(source, R.id.post_custom_city_name, "field 'post_custom_city_name'", TextView.class);
    target.post_custom_star = Utils.findRequiredViewAsType(source, R.id.post_custom_star, "field 'post_custom_star'", SwitchButton.class);
    target.post_confirm = Utils.findRequiredViewAsType(source, R.id.post_confirm, "field 'post_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    CustomAddActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post_custom_userName_edit = null;
    target.post_custom_userMobile_edit = null;
    target.post_custom_location_edit = null;
    target.post_custom_comment_edit = null;
    target.post_station_type_name = null;
    target.post_custom_city_name = null;
    target.post_custom_star = null;
    target.post_confirm = null;

    // The base class's bindings are released only after this class's fields have been cleared.
    super.unbind();
  }
}
