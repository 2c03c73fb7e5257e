/*
 * Finds the LRecyclerView with id rv_expartiate and stores it in the activity's field of the same
 * name, and nulls that field on unbind. The base binding's constructor runs first and its unbind
 * runs last.
 */
package com.xy.sijiabox.ui.activity.personal.expressmanage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the courier company list of ExpressManageActivity.
 */
public class ExpressManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressManageActivity target;

  @UiThread
  public ExpressManageActivity_ViewBinding(ExpressManageActivity target) {
    // With no explicit root, the lookup searches the window's decor view, so the activity's
    // content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressManageActivity_ViewBinding(ExpressManageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_expartiate = Utils.findRequiredViewAsType(source, R.id.rv_expartiate, "field 'rv_expartiate'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpressManageActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_expartiate = null;

    super.unbind();
  }
}
