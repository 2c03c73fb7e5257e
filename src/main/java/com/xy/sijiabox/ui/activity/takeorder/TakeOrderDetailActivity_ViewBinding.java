/*
 * Connects TakeOrderDetailActivity's view fields to the views in its layout and later releases
 * them. The one-argument constructor searches under the window's decor view. Seven ids are
 * resolved, and findRequiredViewAsType throws if an id is absent or its view has another type.
 * unbind nulls the same fields, then lets the base binding release its own.
 */
package com.xy.sijiabox.ui.activity.takeorder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TakeOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TakeOrderDetailActivity target;

  @UiThread
  public TakeOrderDetailActivity_ViewBinding(TakeOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOrderDetailActivity_ViewBinding(TakeOrderDetailActivity target, View source) {
    // The base binding runs first, so its fields are bound before the seven below.
    super(target, source);

    this.target = target;

    target.oneView = Utils.findRequiredViewAsType(source, R.id.oneView, "field 'oneView'", LinearLayout.class);
    target.twoView = Utils.findRequiredViewAsType(source, R.id.twoView, "field 'twoView'", LinearLayout.class);
    target.threeView = Utils.findRequiredViewAsType(source, R.id.threeView, "field 'threeView'", LinearLayout.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mainView'", LinearLayout.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEdit'", EditText.class);
    target.vpMagicIndicator = Utils.findRequiredViewAsType(source, R.id.vp_magic_indicator, "field 'vpMagicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
  }

  @Override
  public void unbind() {
    TakeOrderDetailActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneView = null;
    target.twoView = null;
    target.threeView = null;
    target.mainView = null;
    target.mSearchEdit = null;
    target.vpMagicIndicator = null;
    target.viewPager = null;

    super.unbind();
  }
}
