/*
 * Connects ApplyDetailsActivity's annotated fields and click method to the views in its layout,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. It then attaches debouncing listeners to the send
 * button and the hotline view, both forwarding to onClickView. The two listener views are kept in
 * fields so unbind can detach them, and unbind may run at most once.
 */
package com.xy.sijiabox.ui.activity.apply;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ApplyDetailsActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  private ApplyDetailsActivity target;

  private View view7f090098;

  private View view7f09010c;

  @UiThread
  public ApplyDetailsActivity_ViewBinding(ApplyDetailsActivity target) {
    // Uses the window's decor view as the root to search, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyDetailsActivity_ViewBinding(final ApplyDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.details_status_img, "field 'statusImg'", ImageView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.details_status_tv, "field 'statusTv'", TextView.class);
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.details_pay_layout, "field 'payLayout'", LinearLayout.class);
    target.payTv = Utils.findRequiredViewAsType(source, R.id.details_pay_tv, "field 'payTv'", TextView.class);
    target.siteTv = Utils.findRequiredViewAsType(source, R.id.details_site_tv, "field 'siteTv'", TextView.class);
    target.recommendTv = Utils.findRequiredViewAsType(source, R.id.details_recommend_tv, "field 'recommendTv'", TextView.class);
    target.realNameTv = Utils.findRequiredViewAsType(source, R.id.details_real_name_tv, "field 'realNameTv'", TextView.class);
    target.hasTv = Utils.findRequiredViewAsType(source, R.id.details_has_tv, "field 'hasTv'", TextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.details_phone_tv, "field 'phoneTv'", TextView.class);
    target.telTv = Utils.findRequiredViewAsType(source, R.id.details_tel, "field 'telTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'onClickView'");
    target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", TextView.class);
    view7f090098 = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // so a quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.details_service_hot_line, "method 'onClickView'");
    view7f09010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyDetailsActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusImg = null;
    target.statusTv = null;
    target.payLayout = null;
    target.payTv = null;
    target.siteTv = null;
    target.recommendTv = null;
    target.realNameTv = null;
    target.hasTv = null;
    target.phoneTv = null;
    target.telTv = null;
    target.sendBtn = null;

    // Removing the listeners stops the views holding the activity through the anonymous listener
    // classes.
    view7f090098.setOnClickListener(null);
    view7f090098 = null;
    view7f09010c.setOnClickListener(null);
    view7f09010c = null;

    super.unbind();
  }
}
