/*
 * Unbinder for OperationRecordsAdapter.ViewHolder: the constructor looks up six views of one row
 * by id and stores them in the holder's fields, and unbind() later sets those same fields back to
 * null. It must be created on the UI thread with the row's root view as the source, and unbind()
 * may run only once per instance.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class OperationRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind(), which is how a second unbind is
   * detected.
   */
  private OperationRecordsAdapter.ViewHolder target;

  @UiThread
  public OperationRecordsAdapter$ViewHolder_ViewBinding(OperationRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is absent or the view is not of the given class, so a layout change shows up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    target.tvSignOperator = Utils.findRequiredViewAsType(source, R.id.tv_sign_operator, "field 'tvSignOperator'", TextView.class);
    target.ivSignImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_image, "field 'ivSignImage'", ImageView.class);
    target.llOperationContent = Utils.findRequiredViewAsType(source, R.id.ll_operation_content, "field 'llOperationContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationRecordsAdapter.ViewHolder target = this.target;
    // A second call fails loudly instead of silently clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be collected even if the holder object is
    // still referenced.
    target.tvTitle = null;
    target.tvSignTime = null;
    target.tvSignType = null;
    target.tvSignOperator = null;
    target.ivSignImage = null;
    target.llOperationContent = null;
  }
}
