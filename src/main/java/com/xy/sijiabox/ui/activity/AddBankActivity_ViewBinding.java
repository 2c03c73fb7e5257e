/*
 * Butter Knife binding for AddBankActivity: the constructor looks up the four annotated views by
 * id and assigns them into the activity's fields, and unbind clears them again.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class AddBankActivity_ViewBinding implements Unbinder {
  private AddBankActivity target;

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankActivity_ViewBinding(AddBankActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvRealname = Utils.findRequiredViewAsType(source, R.id.mTvRealname, "field 'mTvRealname'", TextView.class);
    target.mEtCardNum = Utils.findRequiredViewAsType(source, R.id.mEtCardNum, "field 'mEtCardNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBankActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRealname = null;
    target.mEtCardNum = null;
  }
}
