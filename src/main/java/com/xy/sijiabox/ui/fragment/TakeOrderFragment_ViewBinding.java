/*
 * ButterKnife binding for TakeOrderFragment: it looks up each view annotated with @BindView by its
 * id in the inflated layout and stores it in the matching field. unbind clears those fields again,
 * and a second call to unbind fails.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.weight.CustomViewPager;
import com.xy.sijiabox.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TakeOrderFragment_ViewBinding implements Unbinder {
  private TakeOrderFragment target;

  @UiThread
  public TakeOrderFragment_ViewBinding(TakeOrderFragment target, View source) {
    this.target = target;

    target.viewStatusHeight = Utils.findRequiredView(source, R.id.view_status_height, "field 'viewStatusHeight'");
    target.vpMagicIndicator = Utils.findRequiredViewAsType(source, R.id.vp_magic_indicator, "field 'vpMagicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.shadom_view = Utils.findRequiredViewAsType(source, R.id.shadom_view, "field 'shadom_view'", LinearLayout.class);
    target.dialog_view = Utils.findRequiredViewAsType(source, R.id.dialog_view, "field 'dialog_view'", LinearLayout.class);
    target.tv_no = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
    target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
    target.ok_li = Utils.findRequiredViewAsType(source, R.id.ok_li, "field 'ok_li'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderFragment target = this.target;
    // The target is cleared first, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.viewStatusHeight = null;
    target.vpMagicIndicator = null;
    target.viewPager = null;
    target.et_search = null;
    target.shadom_view = null;
    target.dialog_view = null;
    target.tv_no = null;
    target.tv_ok = null;
    target.ok_li = null;
  }
}
