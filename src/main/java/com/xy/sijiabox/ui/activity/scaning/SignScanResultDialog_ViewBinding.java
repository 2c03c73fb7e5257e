/*
 * ButterKnife binding for SignScanResultDialog. The constructor looks up each annotated view by id
 * under a root view and assigns it to the dialog's matching field, and unbind clears those fields
 * again. ButterKnife.bind(this) in the dialog's onCreate reaches this class, using the window's
 * decor view as the root. Every lookup is required, so a layout missing one of these ids fails at
 * bind time with the quoted field name in the error.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class SignScanResultDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog until unbind, where it is set to null to mark the bindings as cleared.
   */
  private SignScanResultDialog target;

  @UiThread
  public SignScanResultDialog_ViewBinding(SignScanResultDialog target) {
    // A Dialog is not a View, so the window's decor view serves as the search root. That only
    // finds the views after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignScanResultDialog_ViewBinding(SignScanResultDialog target, View source) {
    this.target = target;

    // The quoted description is used only in the error raised when the id is absent or the view
    // has a different type.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.ivExpressIcon = Utils.findRequiredViewAsType(source, R.id.iv_express_icon, "field 'ivExpressIcon'", ImageView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.tvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tvExpressPhone'", TextView.class);
    target.tvTakeCode = Utils.findRequiredViewAsType(source, R.id.tv_take_code, "field 'tvTakeCode'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.tvHeBingName = Utils.findRequiredViewAsType(source, R.id.hebing_name, "field 'tvHeBingName'", TextView.class);
    target.hebingCheck = Utils.findRequiredViewAsType(source, R.id.hebing_name_select, "field 'hebingCheck'", CheckBox.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.hebing_layout, "field 'layout'", RelativeLayout.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
    target.mobile_rl = Utils.findRequiredViewAsType(source, R.id.mobile_rl, "field 'mobile_rl'", RelativeLayout.class);
    target.position_rl = Utils.findRequiredViewAsType(source, R.id.position_rl, "field 'position_rl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignScanResultDialog target = this.target;
    // Turns a second unbind into an immediate error instead of a silent repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference stops the dialog from holding the view tree. Afterwards only
    // hide() tolerates the null fields, through its own null checks.
    target.mTitleView = null;
    target.ivExpressIcon = null;
    target.tvExpressName = null;
    target.tvExpressNumber = null;
    target.tvExpressPhone = null;
    target.tvTakeCode = null;
    target.rvList = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;
    target.llRootView = null;
    target.tvHeBingName = null;
    target.hebingCheck = null;
    target.layout = null;
    target.tag_view = null;
    target.mobile_rl = null;
    target.position_rl = null;
  }
}
