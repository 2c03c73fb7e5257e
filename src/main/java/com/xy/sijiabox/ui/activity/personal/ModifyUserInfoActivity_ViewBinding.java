/*
 * Binds the views of ModifyUserInfoActivity by resource id into its fields and wires the save
 * button and three sex rows to its onClickView method. The constructor runs once per activity: it
 * looks up each required view, casts it to the field's type and attaches a debouncing click
 * listener where a handler is needed. unbind reverses this exactly once. It clears the activity's
 * fields, detaches every listener it attached, then lets the base binding clean up its own views.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;

public class ModifyUserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind. unbind nulls it and uses that null to spot a
   * second call.
   */
  private ModifyUserInfoActivity target;

  /**
   * Clickable views are kept here, not only on the activity, so that unbind can still detach their
   * listeners after the activity fields are cleared.
   */
  private View saveBtnView;

  private View menLayoutView;

  private View womenLayoutView;

  private View unknownLayoutView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // With no explicit root, the window's decor view is searched, so any view in the whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    // The base binding runs first, so fields declared on the parent activity are bound before this
    // class's own ones.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the given
    // class. The layout must therefore contain all of these ids with matching widget types.
    target.editText = Utils.findRequiredViewAsType(source, R.id.modify_edit, "field 'editText'", ClearEditText.class);
    target.modifyLayout = Utils.findRequiredViewAsType(source, R.id.modify_layout, "field 'modifyLayout'", LinearLayout.class);
    target.sexLayout = Utils.findRequiredViewAsType(source, R.id.modify_sex_layout, "field 'sexLayout'", LinearLayout.class);
    target.menImg = Utils.findRequiredViewAsType(source, R.id.modify_sex_men_img, "field 'menImg'", ImageView.class);
    target.womenImg = Utils.findRequiredViewAsType(source, R.id.modify_sex_women_img, "field 'womenImg'", ImageView.class);
    target.unknownImg = Utils.findRequiredViewAsType(source, R.id.modify_sex_unknown_img, "field 'unknownImg'", ImageView.class);
    // The save button is looked up once as a plain View. It is then cast for the field, and that
    // same instance receives the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClickView'");
    target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every click is passed to onClickView with
    // the tapped view, which tells the handler which control fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The sex rows have no field on the activity and are held only here; clicks on them reach
    // onClickView, which can tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.modify_sex_men_layout, "method 'onClickView'");
    menLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sex_women_layout, "method 'onClickView'");
    womenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_sex_unknown_layout, "method 'onClickView'");
    unknownLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // A second unbind, or one after a failed bind, ends here with an exception rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.modifyLayout = null;
    target.sexLayout = null;
    target.menImg = null;
    target.womenImg = null;
    target.unknownImg = null;
    target.saveBtn = null;

    // Listeners are detached before the view references are dropped, so the views no longer keep
    // the anonymous listeners, and through them the activity, reachable.
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    menLayoutView.setOnClickListener(null);
    menLayoutView = null;
    womenLayoutView.setOnClickListener(null);
    womenLayoutView = null;
    unknownLayoutView.setOnClickListener(null);
    unknownLayoutView = null;

    // The parent's cleanup runs last, after this class's fields and listeners are released.
    super.unbind();
  }
}
