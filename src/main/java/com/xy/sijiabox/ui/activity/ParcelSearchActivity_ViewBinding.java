/*
 * Binds the search activity's six view fields to views under a root view through ButterKnife's
 * checked lookups, which fail at bind time on a missing id or wrong type. No listeners are
 * attached here; the activity sets its own in initEvents. unbind clears the target first, so a
 * second call throws, then nulls each field before the base class unbinds.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ParcelSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ParcelSearchActivity target;

  @UiThread
  public ParcelSearchActivity_ViewBinding(ParcelSearchActivity target) {
    // Searches from the window's decor view, so all six ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParcelSearchActivity_ViewBinding(ParcelSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.tvDelay72 = Utils.findRequiredViewAsType(source, R.id.tv_delay_72, "field 'tvDelay72'", TextView.class);
    target.tvDelay48 = Utils.findRequiredViewAsType(source, R.id.tv_delay_48, "field 'tvDelay48'", TextView.class);
    target.tvDelay24 = Utils.findRequiredViewAsType(source, R.id.tv_delay_24, "field 'tvDelay24'", TextView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    ParcelSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivScan = null;
    target.tvDelay72 = null;
    target.tvDelay48 = null;
    target.tvDelay24 = null;
    target.rvSearch = null;

    // Runs after this class's fields are cleared, in reverse of the constructor's order.
    super.unbind();
  }
}
