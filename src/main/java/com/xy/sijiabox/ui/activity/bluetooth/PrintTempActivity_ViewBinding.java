/*
 * Binds PrintTempActivity's two template blocks to the iv_temp_text and iv_temp_text1 views, and
 * clears them on unbind.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class PrintTempActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrintTempActivity target;

  @UiThread
  public PrintTempActivity_ViewBinding(PrintTempActivity target) {
    // The one-argument form looks the ids up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintTempActivity_ViewBinding(PrintTempActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with the quoted field name if the id is missing or the view is not a
    // LinearLayout.
    target.iv_temp_text = Utils.findRequiredViewAsType(source, R.id.iv_temp_text, "field 'iv_temp_text'", LinearLayout.class);
    target.iv_temp_text1 = Utils.findRequiredViewAsType(source, R.id.iv_temp_text1, "field 'iv_temp_text1'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrintTempActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_temp_text = null;
    target.iv_temp_text1 = null;

    super.unbind();
  }
}
