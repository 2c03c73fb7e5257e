/*
 * Connects the fields of UserSkillActivity to views in its layout by id and can later release
 * them. Each required lookup fails if the id is not in the view tree. Typed lookups also fail if
 * the view has a different class. unbind clears every assigned field and the stored activity, and
 * a second unbind throws.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class UserSkillActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; it is null once unbind has run.
   */
  private UserSkillActivity target;

  @UiThread
  public UserSkillActivity_ViewBinding(UserSkillActivity target) {
    // With no source given, lookups search the activity window's decor view, that is, the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSkillActivity_ViewBinding(UserSkillActivity target, View source) {
    this.target = target;

    // Each lookup names its field so a missing or mismatched view reports which field failed.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.mTvConfirm, "field 'mTvConfirm'", TextView.class);
    target.mEtSkill = Utils.findRequiredViewAsType(source, R.id.et_Skill, "field 'mEtSkill'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerView2 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView2, "field 'mRecyclerView2'", RecyclerView.class);
    target.mRecyclerView3 = Utils.findRequiredViewAsType(source, R.id.mRecyclerView3, "field 'mRecyclerView3'", RecyclerView.class);
    target.mLL1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLL1'", LinearLayout.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    // The underline fields are plain View, so the untyped lookup is used without a cast.
    target.mLine1 = Utils.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLL2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLL2'", LinearLayout.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mLine2 = Utils.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLL3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'mLL3'", LinearLayout.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mLine3 = Utils.findRequiredView(source, R.id.line3, "field 'mLine3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSkillActivity target = this.target;
    // Clearing the stored activity first makes this check reject any second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the activity no longer
    // holds these views.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvConfirm = null;
    target.mEtSkill = null;
    target.mRecyclerView = null;
    target.mRecyclerView2 = null;
    target.mRecyclerView3 = null;
    target.mLL1 = null;
    target.mTv1 = null;
    target.mLine1 = null;
    target.mLL2 = null;
    target.mTv2 = null;
    target.mLine2 = null;
    target.mLL3 = null;
    target.mTv3 = null;
    target.mLine3 = null;
  }
}
