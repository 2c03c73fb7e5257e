/*
 * Wires PersonalInfoActivity's profile views. Six views are looked up and cast into the activity's
 * fields. Seven views get a debouncing click listener that passes the clicked view to the
 * activity's single onClickView handler: the portrait, the phone and email texts, and the name,
 * sex, email and tel row layouts. Each clickable view is also kept in a field here so that unbind
 * can detach its listener. Unbind clears the activity fields first, then the listeners, and calls
 * the base unbind last.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tools.weight.CircleImageView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

/**
 * Binds the profile rows of PersonalInfoActivity and routes the seven clickable ones to onClickView.
 */
public class PersonalInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInfoActivity target;

  /**
   * These handles exist only so unbind can remove the click listeners. Views that are bound but
   * not clickable, such as nameTv, need no handle.
   */
  private View portraitImgView;

  private View userNameLayoutView;

  private View userSexLayoutView;

  private View phoneTvView;

  private View userEmailLayoutView;

  private View emailTvView;

  private View userTelLayoutView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The code uses findRequiredView and then castView because the same view serves as a typed
    // field and as a click target. If the id is missing or the type is wrong, the error message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.user_portrait_img, "field 'portraitImg' and method 'onClickView'");
    target.portraitImg = Utils.castView(view, R.id.user_portrait_img, "field 'portraitImg'", CircleImageView.class);
    portraitImgView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // nameTv and sexTv only show values. Taps in that area are caught by the surrounding layouts,
    // which are bound further down.
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'nameTv'", TextView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.user_sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_phone_tv, "field 'phoneTv' and method 'onClickView'");
    target.phoneTv = Utils.castView(view, R.id.user_phone_tv, "field 'phoneTv'", TextView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_email_tv, "field 'emailTv' and method 'onClickView'");
    target.emailTv = Utils.castView(view, R.id.user_email_tv, "field 'emailTv'", TextView.class);
    emailTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.telTv = Utils.findRequiredViewAsType(source, R.id.user_tel_tv, "field 'telTv'", TextView.class);
    // Row layouts are bound only for their click. The activity has no field for them; only the
    // handle kept here refers to them.
    view = Utils.findRequiredView(source, R.id.user_name_layout, "method 'onClickView'");
    userNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sex_layout, "method 'onClickView'");
    userSexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_email_layout, "method 'onClickView'");
    userEmailLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_tel_layout, "method 'onClickView'");
    userTelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Clearing target first makes a second unbind fail at the check above, before it reaches the
    // handles that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImg = null;
    target.nameTv = null;
    target.sexTv = null;
    target.phoneTv = null;
    target.emailTv = null;
    target.telTv = null;

    // Removing the listeners stops each view from holding an anonymous listener that captures the
    // activity.
    portraitImgView.setOnClickListener(null);
    portraitImgView = null;
    userNameLayoutView.setOnClickListener(null);
    userNameLayoutView = null;
    userSexLayoutView.setOnClickListener(null);
    userSexLayoutView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    userEmailLayoutView.setOnClickListener(null);
    userEmailLayoutView = null;
    emailTvView.setOnClickListener(null);
    emailTvView = null;
    userTelLayoutView.setOnClickListener(null);
    userTelLayoutView = null;

    super.unbind();
  }
}
