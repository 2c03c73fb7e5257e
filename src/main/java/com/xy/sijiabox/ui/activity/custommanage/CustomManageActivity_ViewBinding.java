/*
 * Links CustomManageActivity's five view fields to views found by id under a root view, on top of
 * the bindings made by BaseActivity_ViewBinding, and sets those fields back to null on unbind.
 */
package com.xy.sijiabox.ui.activity.custommanage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class CustomManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CustomManageActivity target;

  @UiThread
  public CustomManageActivity_ViewBinding(CustomManageActivity target) {
    // This form uses the window's decor view as the root, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomManageActivity_ViewBinding(CustomManageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // is used in that error message.
    target.custom_list = Utils.findRequiredViewAsType(source, R.id.custom_list, "field 'custom_list'", LRecyclerView.class);
    target.custom_allcount = Utils.findRequiredViewAsType(source, R.id.custom_allcount, "field 'custom_allcount'", TextView.class);
    target.custom_starcount = Utils.findRequiredViewAsType(source, R.id.custom_starcount, "field 'custom_starcount'", TextView.class);
    target.custom_select = Utils.findRequiredViewAsType(source, R.id.custom_select, "field 'custom_select'", TextView.class);
    target.custom_search = Utils.findRequiredViewAsType(source, R.id.custom_search, "field 'custom_search'", EditText.class);
  }

  @Override
  public void unbind() {
    CustomManageActivity target = this.target;
    // Unbinding may happen only once; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custom_list = null;
    target.custom_allcount = null;
    target.custom_starcount = null;
    target.custom_select = null;
    target.custom_search = null;

    // This class's fields are cleared first, then the base binding clears its own.
    super.unbind();
  }
}
