/*
 * Wires ResetPassActivity to its layout. The constructor looks up each bound view by id, stores it
 * in the activity's fields, and gives sendTv and completeBtn a debounced click listener that calls
 * onClickView. Both clickable views are also kept here so unbind can detach their listeners;
 * unbind then clears every field and may run only once.
 */
package com.xy.sijiabox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ResetPassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPassActivity target;

  /**
   * Kept only so unbind can remove the click listener from pass_send_tv.
   */
  private View sendTvView;

  private View completeBtnView;

  @UiThread
  public ResetPassActivity_ViewBinding(ResetPassActivity target) {
    // With no source view given, the activity's decor view is searched, so every id must be in the
    // window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassActivity_ViewBinding(final ResetPassActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.showPhoneTv = Utils.findRequiredViewAsType(source, R.id.pass_show_phone, "field 'showPhoneTv'", TextView.class);
    target.verifyEdit = Utils.findRequiredViewAsType(source, R.id.pass_verify_edit, "field 'verifyEdit'", EditText.class);
    // findRequiredView fails with this description when the id is missing from the layout, and
    // castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.pass_send_tv, "field 'sendTv' and method 'onClickView'");
    target.sendTv = Utils.castView(view, R.id.pass_send_tv, "field 'sendTv'", TextView.class);
    sendTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.oldPassEdit = Utils.findRequiredViewAsType(source, R.id.reset_old_pass, "field 'oldPassEdit'", EditText.class);
    target.newPassEdit = Utils.findRequiredViewAsType(source, R.id.reset_new_pass, "field 'newPassEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'completeBtn' and method 'onClickView'");
    target.completeBtn = Utils.castView(view, R.id.btn_send, "field 'completeBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassActivity target = this.target;
    // A second call throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showPhoneTv = null;
    target.verifyEdit = null;
    target.sendTv = null;
    target.oldPassEdit = null;
    target.newPassEdit = null;
    target.completeBtn = null;

    sendTvView.setOnClickListener(null);
    sendTvView = null;
    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    super.unbind();
  }
}
