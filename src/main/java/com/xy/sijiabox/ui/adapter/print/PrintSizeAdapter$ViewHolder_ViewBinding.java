/*
 * Binds the single text view of a print size row into PrintSizeAdapter.ViewHolder.ivSize and
 * clears it on unbind; a second unbind throws IllegalStateException.
 */
package com.xy.sijiabox.ui.adapter.print;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class PrintSizeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PrintSizeAdapter.ViewHolder target;

  @UiThread
  public PrintSizeAdapter$ViewHolder_ViewBinding(PrintSizeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSize = Utils.findRequiredViewAsType(source, R.id.print_size_item, "field 'ivSize'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintSizeAdapter.ViewHolder target = this.target;
    // The null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSize = null;
  }
}
