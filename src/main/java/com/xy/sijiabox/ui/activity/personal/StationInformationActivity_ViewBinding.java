/*
 * Binds the StationInformationActivity fields to views found by id under a root view. It sets no
 * listeners, since the activity attaches its own clicks in initEvents. The constructor assigns
 * each field once, unbind clears them all exactly once, and then the base binding releases the
 * parent's views.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class StationInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null until unbind. unbind nulls it and uses that null to detect a second call.
   */
  private StationInformationActivity target;

  @UiThread
  public StationInformationActivity_ViewBinding(StationInformationActivity target) {
    // Without an explicit root, the search covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationInformationActivity_ViewBinding(StationInformationActivity target, View source) {
    // The parent binding runs first, so inherited fields are set before this class's own ones.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. The layout must hold
    // all sixteen ids with these widget classes.
    target.post_station_name_edit = Utils.findRequiredViewAsType(source, R.id.post_station_name_edit, "field 'post_station_name_edit'", EditText.class);
    target.post_station_location_edit = Utils.findRequiredViewAsType(source, R.id.post_station_location_edit, "field 'post_station_location_edit'", EditText.class);
    target.post_station_userName_edit = Utils.findRequiredViewAsType(source, R.id.post_station_userName_edit, "field 'post_station_userName_edit'", EditText.class);
    target.post_station_userMobile_edit = Utils.findRequiredViewAsType(source, R.id.post_station_userMobile_edit, "field 'post_station_userMobile_edit'", EditText.class);
    target.post_station_type_name = Utils.findRequiredViewAsType(source, R.id.post_station_type_name, "field 'post_station_type_name'", TextView.class);
    target.post_station_city_name = Utils.findRequiredViewAsType(source, R.id.post_station_city_name, "field 'post_station_city_name'", TextView.class);
    target.post_began_text = Utils.findRequiredViewAsType(source, R.id.post_began_text, "field 'post_began_text'", TextView.class);
    target.post_end_text = Utils.findRequiredViewAsType(source, R.id.post_end_text, "field 'post_end_text'", TextView.class);
    // The four selector rows must be RelativeLayouts, because the activity stores them in
    // RelativeLayout fields and enables or disables them as a group.
    target.post_station_type = Utils.findRequiredViewAsType(source, R.id.post_station_type, "field 'post_station_type'", RelativeLayout.class);
    target.post_station_city = Utils.findRequiredViewAsType(source, R.id.post_station_city, "field 'post_station_city'", RelativeLayout.class);
    target.post_station_beganTime = Utils.findRequiredViewAsType(source, R.id.post_station_beganTime, "field 'post_station_beganTime'", RelativeLayout.class);
    target.post_station_endTime = Utils.findRequiredViewAsType(source, R.id.post_station_endTime, "field 'post_station_endTime'", RelativeLayout.class);
    // The arrow images are bound but get no listener here. They only need to exist in the layout.
    target.post_city_arrow_img = Utils.findRequiredViewAsType(source, R.id.post_city_arrow_img, "field 'post_city_arrow_img'", ImageView.class);
    target.post_station_arrow_img = Utils.findRequiredViewAsType(source, R.id.post_station_arrow_img, "field 'post_station_arrow_img'", ImageView.class);
    target.post_beganTime_arrow_img = Utils.findRequiredViewAsType(source, R.id.post_beganTime_arrow_img, "field 'post_beganTime_arrow_img'", ImageView.class);
    target.post_endTime_arrow_img = Utils.findRequiredViewAsType(source, R.id.post_endTime_arrow_img, "field 'post_endTime_arrow_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    StationInformationActivity target = this.target;
    // A repeated unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the view tree so it can be released.
    target.post_station_name_edit = null;
    target.post_station_location_edit = null;
    target.post_station_userName_edit = null;
    target.post_station_userMobile_edit = null;
    target.post_station_type_name = null;
    target.post_station_city_name = null;
    target.post_began_text = null;
    target.post_end_text = null;
    target.post_station_type = null;
    target.post_station_city = null;
    target.post_station_beganTime = null;
    target.post_station_endTime = null;
    target.post_city_arrow_img = null;
    target.post_station_arrow_img = null;
    target.post_beganTime_arrow_img = null;
    target.post_endTime_arrow_img = null;

    // Base cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
