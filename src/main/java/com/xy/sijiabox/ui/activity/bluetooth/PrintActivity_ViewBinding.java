/*
 * Binds the nine @BindView fields of PrintActivity to views inside the given source view, and
 * nulls them all in unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails
 * when an id is missing from the layout or the view has another type, and reports the field name
 * passed as the third argument.
 */
package com.xy.sijiabox.ui.activity.bluetooth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class PrintActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PrintActivity target;

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target) {
    // The one-argument form searches the whole window, so every id must be present in the
    // activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintActivity_ViewBinding(PrintActivity target, View source) {
    // The base binding runs first, so BaseActivity's own fields are bound before these.
    super(target, source);

    this.target = target;

    target.print_layout_list = Utils.findRequiredViewAsType(source, R.id.print_layout_list, "field 'print_layout_list'", RelativeLayout.class);
    target.print_layout_temp = Utils.findRequiredViewAsType(source, R.id.print_layout_temp, "field 'print_layout_temp'", RelativeLayout.class);
    target.print_layout_size = Utils.findRequiredViewAsType(source, R.id.print_layout_size, "field 'print_layout_size'", RelativeLayout.class);
    target.scan_print = Utils.findRequiredViewAsType(source, R.id.scan_print, "field 'scan_print'", SwitchButton.class);
    target.iv_print_list = Utils.findRequiredViewAsType(source, R.id.iv_print_list, "field 'iv_print_list'", TextView.class);
    target.iv_print_temp = Utils.findRequiredViewAsType(source, R.id.iv_print_temp, "field 'iv_print_temp'", TextView.class);
    target.iv_print_size = Utils.findRequiredViewAsType(source, R.id.iv_print_size, "field 'iv_print_size'", TextView.class);
    target.iv_current_temp_one = Utils.findRequiredViewAsType(source, R.id.iv_current_temp_one, "field 'iv_current_temp_one'", LinearLayout.class);
    target.iv_current_temp_two = Utils.findRequiredViewAsType(source, R.id.iv_current_temp_two, "field 'iv_current_temp_two'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws the IllegalStateException
    // above.
    this.target = null;

    target.print_layout_list = null;
    target.print_layout_temp = null;
    target.print_layout_size = null;
    target.scan_print = null;
    target.iv_print_list = null;
    target.iv_print_temp = null;
    target.iv_print_size = null;
    target.iv_current_temp_one = null;
    target.iv_current_temp_two = null;

    // The base class fields are released last, after this class's own fields.
    super.unbind();
  }
}
