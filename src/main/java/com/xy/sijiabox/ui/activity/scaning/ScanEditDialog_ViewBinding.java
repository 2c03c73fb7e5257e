/*
 * Binds ScanEditDialog's ten view fields to their layout ids, and sets them back to null once on
 * unbind. Each lookup must find a view of the declared class, or it throws. ButterKnife.bind in
 * the dialog's onCreate runs after setContentView, so these ids are already in the window.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ScanEditDialog_ViewBinding implements Unbinder {
  private ScanEditDialog target;

  @UiThread
  public ScanEditDialog_ViewBinding(ScanEditDialog target) {
    // The window's decor view is the root that every id below is looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanEditDialog_ViewBinding(ScanEditDialog target, View source) {
    this.target = target;

    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    // This is the row whose tap the dialog reports with code 3; it must be a RelativeLayout in the
    // layout.
    target.ivExpressLayout = Utils.findRequiredViewAsType(source, R.id.iv_express_layout, "field 'ivExpressLayout'", RelativeLayout.class);
    target.iv_express_input1 = Utils.findRequiredViewAsType(source, R.id.iv_express_input1, "field 'iv_express_input1'", EditText.class);
    target.iv_phone_input1 = Utils.findRequiredViewAsType(source, R.id.iv_phone_input1, "field 'iv_phone_input1'", EditText.class);
    target.iv_position_input1 = Utils.findRequiredViewAsType(source, R.id.iv_position_input1, "field 'iv_position_input1'", EditText.class);
    // setInfo loads images into this view with Glide, so it must stay an ImageView.
    target.iv_express_icon = Utils.findRequiredViewAsType(source, R.id.iv_express_icon, "field 'iv_express_icon'", ImageView.class);
    target.iv_express_name = Utils.findRequiredViewAsType(source, R.id.iv_express_name, "field 'iv_express_name'", TextView.class);
    target.mobile_rl = Utils.findRequiredViewAsType(source, R.id.mobile_rl, "field 'mobile_rl'", RelativeLayout.class);
    target.posttion_rl = Utils.findRequiredViewAsType(source, R.id.posttion_rl, "field 'posttion_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanEditDialog target = this.target;
    // A second unbind throws; the nulling below runs only once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBtnLeft = null;
    target.tvBtnRight = null;
    target.ivExpressLayout = null;
    target.iv_express_input1 = null;
    target.iv_phone_input1 = null;
    target.iv_position_input1 = null;
    target.iv_express_icon = null;
    target.iv_express_name = null;
    target.mobile_rl = null;
    target.posttion_rl = null;
  }
}
