/*
 * Binds ToPayActivity's views and click handling to a view hierarchy, and undoes that binding in
 * unbind. The constructor looks up the five required views and stores them in the activity's
 * fields. It puts debouncing listeners on the pay button and both payment rows, and each listener
 * forwards to onClickView. unbind clears those fields and listeners, then calls the base class
 * unbind.
 */
package com.xy.sijiabox.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ToPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ToPayActivity target;

  /**
   * These are kept only so unbind can remove their listeners.
   */
  private View btnSendView;
  private View aliLayoutView;
  private View weiLayoutView;

  @UiThread
  public ToPayActivity_ViewBinding(ToPayActivity target) {
    // When no root is given, the window's decor view is used, so every view in the activity can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToPayActivity_ViewBinding(final ToPayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.pay_money_tv, "field 'moneyTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.pay_title_tv, "field 'titleTv'", TextView.class);
    target.weiImg = Utils.findRequiredViewAsType(source, R.id.pay_wei_img, "field 'weiImg'", ImageView.class);
    target.aliImg = Utils.findRequiredViewAsType(source, R.id.pay_ali_img, "field 'aliImg'", ImageView.class);
    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'payBtn' and method 'onClickView'");
    target.payBtn = Utils.castView(view, R.id.btn_send, "field 'payBtn'", Button.class);
    btnSendView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the earlier click has been
    // handled, which helps stop a doubled pay request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ali_layout, "method 'onClickView'");
    aliLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_wei_layout, "method 'onClickView'");
    weiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ToPayActivity target = this.target;
    // A second unbind on the same binding fails here instead of clearing null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTv = null;
    target.titleTv = null;
    target.weiImg = null;
    target.aliImg = null;
    target.payBtn = null;

    btnSendView.setOnClickListener(null);
    btnSendView = null;
    aliLayoutView.setOnClickListener(null);
    aliLayoutView = null;
    weiLayoutView.setOnClickListener(null);
    weiLayoutView = null;

    super.unbind();
  }
}
