/*
 * Looks up ScanOptionDialog's five views in the dialog's window, stores them in its fields and
 * nulls them on unbind. Unlike the activity bindings, it implements Unbinder directly, with no
 * base binding and no click listeners.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

/**
 * ButterKnife binding for ScanOptionDialog: title, input, content and the two buttons.
 */
public class ScanOptionDialog_ViewBinding implements Unbinder {
  private ScanOptionDialog target;

  @UiThread
  public ScanOptionDialog_ViewBinding(ScanOptionDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // be set first. A missing id or a wrong view type makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanOptionDialog_ViewBinding(ScanOptionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanOptionDialog target = this.target;
    // A repeated unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etInput = null;
    target.tvContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
