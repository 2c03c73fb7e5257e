/*
 * Binds MergePhotoSignActivity's text view and list after the base binding has bound its own
 * views, and clears both fields on unbind before handing off to the base unbind. A second unbind
 * throws because the target has already been cleared.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class MergePhotoSignActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MergePhotoSignActivity target;

  @UiThread
  public MergePhotoSignActivity_ViewBinding(MergePhotoSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MergePhotoSignActivity_ViewBinding(MergePhotoSignActivity target, View source) {
    // The base binding runs first, so its views are bound before this class's two lookups.
    super(target, source);

    this.target = target;

    target.tvSignInfo = Utils.findRequiredViewAsType(source, R.id.tv_sign_info, "field 'tvSignInfo'", TextView.class);
    target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rvExpress'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MergePhotoSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignInfo = null;
    target.rvExpress = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
