/*
 * Binds the problem report dialog's view fields to the views in its layout, and clears them again
 * on unbind. Each id is looked up under a root view and cast to the field's declared type. The
 * one-argument constructor uses the dialog window's decor view as that root. unbind may run only
 * once.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.view.View;
import android.widget.EditText;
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

public class ProblemReportDialog_ViewBinding implements Unbinder {
  /**
   * The dialog stays held until unbind; null afterwards marks the bindings as cleared.
   */
  private ProblemReportDialog target;

  @UiThread
  public ProblemReportDialog_ViewBinding(ProblemReportDialog target) {
    // The decor view holds the content only after the dialog's layout has been set, so this must
    // run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemReportDialog_ViewBinding(ProblemReportDialog target, View source) {
    this.target = target;

    // Every lookup is required: if an id is missing from source, or its view is not of the given
    // class, the call throws. Removing or retyping one of these views in the layout therefore
    // fails at bind time, not later.
    target.ivExpressIcon = Utils.findRequiredViewAsType(source, R.id.iv_express_icon, "field 'ivExpressIcon'", ImageView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.tvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tvExpressPhone'", TextView.class);
    target.tvTakeCode = Utils.findRequiredViewAsType(source, R.id.tv_take_code, "field 'tvTakeCode'", TextView.class);
    target.tvReportReason = Utils.findRequiredViewAsType(source, R.id.tv_report_reason, "field 'tvReportReason'", TextView.class);
    target.rlReportReason = Utils.findRequiredViewAsType(source, R.id.rl_report_reason, "field 'rlReportReason'", RelativeLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvBtnLeft = Utils.findRequiredViewAsType(source, R.id.tv_btn_left, "field 'tvBtnLeft'", TextView.class);
    target.tvBtnRight = Utils.findRequiredViewAsType(source, R.id.tv_btn_right, "field 'tvBtnRight'", TextView.class);
    target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
    target.llProblemReason = Utils.findRequiredViewAsType(source, R.id.ll_problem_reason, "field 'llProblemReason'", LinearLayout.class);
    target.tag_view = Utils.findRequiredViewAsType(source, R.id.tag_view, "field 'tag_view'", LinearLayout.class);
    // This is bound as a TextView, so the layout view with this id must be a TextView or a
    // subclass of it.
    target.rv_cancel =Utils.findRequiredViewAsType(source, R.id.rv_cancel, "field 'rv_cancel'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemReportDialog target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any later unbind fail. The field writes below then drop
    // every view reference the dialog held.
    this.target = null;

    target.ivExpressIcon = null;
    target.tvExpressNumber = null;
    target.tvExpressPhone = null;
    target.tvTakeCode = null;
    target.tvReportReason = null;
    target.rlReportReason = null;
    target.etRemark = null;
    target.tvBtnLeft = null;
    target.tvBtnRight = null;
    target.rvReason = null;
    target.llProblemReason = null;
    target.tag_view = null;
    target.rv_cancel = null;

  }
}
