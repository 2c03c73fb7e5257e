/*
 * Binds the logo, name and radio button of a courier row to an ExpressAddAdapter.ViewHolder. The
 * constructor resolves the views by id, and unbind() releases them exactly once.
 */
package com.xy.sijiabox.ui.adapter.persion.expressadd;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class ExpressAddAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder that unbind() clears. It becomes null once unbind has run.
   */
  private ExpressAddAdapter.ViewHolder target;

  @UiThread
  public ExpressAddAdapter$ViewHolder_ViewBinding(ExpressAddAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if express_image is missing or is not an ImageView.
    target.express_image = Utils.findRequiredViewAsType(source, R.id.express_image, "field 'express_image'", ImageView.class);
    target.express_name = Utils.findRequiredViewAsType(source, R.id.express_name, "field 'express_name'", TextView.class);
    target.express_button = Utils.findRequiredViewAsType(source, R.id.express_button, "field 'express_button'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressAddAdapter.ViewHolder target = this.target;
    // Rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.express_image = null;
    target.express_name = null;
    target.express_button = null;
  }
}
