/*
 * Connects an OperationMdfPhoneAdapter.ViewHolder to its row layout. The constructor finds five
 * TextViews, one ImageView and one LinearLayout by id and assigns them to the holder's fields.
 * unbind() releases the holder and nulls every field it set.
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

public class OperationMdfPhoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OperationMdfPhoneAdapter.ViewHolder target;

  @UiThread
  public OperationMdfPhoneAdapter$ViewHolder_ViewBinding(OperationMdfPhoneAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and typed. If a layout lacks one of these ids, or holds a view of
    // another class under it, the holder fails while it is being built.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvMdfPhone = Utils.findRequiredViewAsType(source, R.id.tv_mdf_phone, "field 'tvMdfPhone'", TextView.class);
    target.tvSignType = Utils.findRequiredViewAsType(source, R.id.tv_sign_type, "field 'tvSignType'", TextView.class);
    target.tvSignOperator = Utils.findRequiredViewAsType(source, R.id.tv_sign_operator, "field 'tvSignOperator'", TextView.class);
    target.ivSignImage = Utils.findRequiredViewAsType(source, R.id.iv_sign_image, "field 'ivSignImage'", ImageView.class);
    target.llOperationContent = Utils.findRequiredViewAsType(source, R.id.ll_operation_content, "field 'llOperationContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationMdfPhoneAdapter.ViewHolder target = this.target;
    // unbind() can succeed only once per binding; a repeated call raises IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.tvTitle = null;
    target.tvSignTime = null;
    target.tvMdfPhone = null;
    target.tvSignType = null;
    target.tvSignOperator = null;
    target.ivSignImage = null;
    target.llOperationContent = null;
  }
}
