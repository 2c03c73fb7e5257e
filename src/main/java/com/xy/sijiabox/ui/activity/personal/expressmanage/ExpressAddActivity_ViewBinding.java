/*
 * Butter Knife binding that assigns the brand grid and confirm button of ExpressAddActivity from
 * its layout, and clears both on unbind.
 */
package com.xy.sijiabox.ui.activity.personal.expressmanage;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ExpressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressAddActivity target;

  @UiThread
  public ExpressAddActivity_ViewBinding(ExpressAddActivity target) {
    // With no explicit root, the views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressAddActivity_ViewBinding(ExpressAddActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the view is missing or has another type, rather than
    // leaving the field null.
    target.rv_expartiate = Utils.findRequiredViewAsType(source, R.id.rv_expartiate, "field 'rv_expartiate'", LRecyclerView.class);
    target.rv_confirm = Utils.findRequiredViewAsType(source, R.id.rv_confirm, "field 'rv_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    ExpressAddActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_expartiate = null;
    target.rv_confirm = null;

    super.unbind();
  }
}
