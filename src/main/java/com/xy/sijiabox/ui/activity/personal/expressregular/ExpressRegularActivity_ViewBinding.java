/*
 * Butter Knife binding for ExpressRegularActivity: it assigns the rule title, content row, title
 * row, number editor, date prefix text and confirm button from the layout, and clears them all on
 * unbind.
 */
package com.xy.sijiabox.ui.activity.personal.expressregular;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class ExpressRegularActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExpressRegularActivity target;

  @UiThread
  public ExpressRegularActivity_ViewBinding(ExpressRegularActivity target) {
    // Binds against the activity's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressRegularActivity_ViewBinding(ExpressRegularActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if its view is absent or of another type. The title row is
    // needed for the click that opens the rule dialog, and the editor for the number read in
    // save().
    target.regular_title_text = Utils.findRequiredViewAsType(source, R.id.regular_title_text, "field 'regular_title_text'", TextView.class);
    target.regular_content_layout = Utils.findRequiredViewAsType(source, R.id.regular_content_layout, "field 'regular_content_layout'", RelativeLayout.class);
    target.regular_title_layout = Utils.findRequiredViewAsType(source, R.id.regular_title_layout, "field 'regular_title_layout'", RelativeLayout.class);
    target.regular_edit = Utils.findRequiredViewAsType(source, R.id.regular_edit, "field 'regular_edit'", EditText.class);
    target.regular_content = Utils.findRequiredViewAsType(source, R.id.regular_content, "field 'regular_content'", TextView.class);
    target.rv_confirm = Utils.findRequiredViewAsType(source, R.id.rv_confirm, "field 'rv_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    ExpressRegularActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields so the binding cannot be
    // used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.regular_title_text = null;
    target.regular_content_layout = null;
    target.regular_title_layout = null;
    target.regular_edit = null;
    target.regular_content = null;
    target.rv_confirm = null;

    // The base class's bindings are released after this class's own fields are cleared.
    super.unbind();
  }
}
