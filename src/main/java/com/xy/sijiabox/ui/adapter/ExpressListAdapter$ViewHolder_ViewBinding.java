/*
 * Finds the logo image and the name text in one item view by resource id and stores them in an
 * ExpressListAdapter.ViewHolder. unbind sets both fields back to null and throws if called a
 * second time.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressListAdapter.ViewHolder target;

  @UiThread
  public ExpressListAdapter$ViewHolder_ViewBinding(ExpressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws when the id is missing from source or the view has another type.
    target.ivExpressMark = Utils.findRequiredViewAsType(source, R.id.iv_express_mark, "field 'ivExpressMark'", ImageView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExpressMark = null;
    target.tvExpressName = null;
  }
}
