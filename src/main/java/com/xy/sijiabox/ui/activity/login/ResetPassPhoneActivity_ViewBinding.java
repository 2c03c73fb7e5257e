/*
 * Wires ResetPassPhoneActivity to its layout. The constructor finds resetEdit and sendBtn by id
 * and gives sendBtn a debounced listener that calls onViewClick. unbind detaches that listener,
 * clears both fields, and throws if called a second time.
 */
package com.xy.sijiabox.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ResetPassPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResetPassPhoneActivity target;

  /**
   * Holds the btn_send view, also bound to sendBtn, only so unbind can remove its click listener.
   */
  private View completeBtnView;

  @UiThread
  public ResetPassPhoneActivity_ViewBinding(ResetPassPhoneActivity target) {
    // Searches the activity's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassPhoneActivity_ViewBinding(final ResetPassPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with the given description if reset_edit is absent or is not an EditText.
    target.resetEdit = Utils.findRequiredViewAsType(source, R.id.reset_edit, "field 'resetEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'onViewClick'");
    target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", Button.class);
    completeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassPhoneActivity target = this.target;
    // Guards against a second unbind, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetEdit = null;
    target.sendBtn = null;

    completeBtnView.setOnClickListener(null);
    completeBtnView = null;

    super.unbind();
  }
}
