/*
 * Connects the withdrawal form's fields to the views in its layout and releases them again. The
 * constructor looks up each view by id under a root view and assigns it to the matching field of
 * the activity; unbind clears those same fields and then hands over to the base binding.
 */
package com.xy.sijiabox.ui.activity.withdraw;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class WithDrawActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WithDrawActivity target;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target, View source) {
    super(target, source);
    this.target = target;

    // Butterknife reports a view that is absent or of the wrong type using the field description
    // given here.
    target.all_btn = Utils.findRequiredViewAsType(source, R.id.all_btn, "field 'all_btn'", TextView.class);
    target.now_money = Utils.findRequiredViewAsType(source, R.id.now_money, "field 'now_money'", TextView.class);
    target.post_withdraw_bankName_select = Utils.findRequiredViewAsType(source, R.id.post_withdraw_bankName_select, "field 'post_withdraw_bankName_select'", TextView.class);
    target.post_withdraw_money_edit = Utils.findRequiredViewAsType(source, R.id.post_withdraw_money_edit, "field 'post_withdraw_money_edit'", EditText.class);
    target.post_withdraw_phone_edit = Utils.findRequiredViewAsType(source, R.id.post_withdraw_phone_edit, "field 'post_withdraw_phone_edit'", EditText.class);
    target.post_drawwith_openBankName_edit = Utils.findRequiredViewAsType(source, R.id.post_drawwith_openBankName_edit, "field 'post_drawwith_openBankName_edit'", EditText.class);
    target.post_drawwith_bankNum_edit = Utils.findRequiredViewAsType(source, R.id.post_drawwith_bankNum_edit, "field 'post_drawwith_bankNum_edit'", EditText.class);
    target.post_drawwith_openName_edit = Utils.findRequiredViewAsType(source, R.id.post_drawwith_openName_edit, "field 'post_drawwith_openName_edit'", EditText.class);
    target.post_confirm = Utils.findRequiredViewAsType(source, R.id.post_confirm, "field 'post_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    WithDrawActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.all_btn = null;
    target.now_money = null;
    target.post_withdraw_bankName_select = null;
    target.post_withdraw_money_edit = null;
    target.post_withdraw_phone_edit = null;
    target.post_drawwith_openBankName_edit = null;
    target.post_drawwith_bankNum_edit = null;
    target.post_drawwith_openName_edit = null;
    target.post_confirm = null;

    // The base binding is released only after this class's own fields.
    super.unbind();
  }
}
