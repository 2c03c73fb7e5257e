/*
 * Connects the detail screen's fields to its layout views and clears them again on unbind, first
 * the root lookup and then the reverse on release.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class WithDrawDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawDetailActivity target;

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawDetailActivity_ViewBinding(WithDrawDetailActivity target, View source) {
    super(target, source);
    this.target = target;

    target.post_confirm = Utils.findRequiredViewAsType(source, R.id.post_confirm, "field 'post_confirm'", Button.class);
    target.with_card = Utils.findRequiredViewAsType(source, R.id.with_card, "field 'with_card'", TextView.class);
    target.with_money = Utils.findRequiredViewAsType(source, R.id.with_money, "field 'with_money'", TextView.class);
    target.with_yuji = Utils.findRequiredViewAsType(source, R.id.with_yuji, "field 'with_yuji'", TextView.class);
    // with_yuji_line is held as a plain View, so it is looked up without a type check.
    target.with_yuji_line = Utils.findRequiredView(source, R.id.with_yuji_line, "field 'with_yuji_line'");
    target.with_finish = Utils.findRequiredViewAsType(source, R.id.with_finish, "field 'with_finish'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WithDrawDetailActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.post_confirm = null;
    target.with_card = null;
    target.with_money = null;
    target.with_yuji = null;
    target.with_yuji_line = null;
    target.with_finish = null;

    super.unbind();
  }
}
