/*
 * Binds the views of PersonActivity's layout to fields on the activity when it is constructed, and
 * clears those fields again in unbind. The one-argument constructor uses the activity's decor view
 * as the root. The two-argument constructor accepts any root view, looks up each id beneath it,
 * checks the view's type and assigns it to the matching field. Once unbind has run, the target
 * reference is gone, so calling unbind a second time throws.
 */
package com.xy.sijiabox.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tools.weight.CircleImageView;
import com.xy.sijiabox.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; null afterwards, which marks the binding as cleared.
   */
  private PersonActivity target;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Because the window's decor view is the root, every id bound below must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view is not of
    // the given class. A layout change that drops or retypes a view therefore fails here, at
    // binding time, rather than later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.mTvNickname, "field 'mTvNickname'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.mTvSex, "field 'mTvSex'", TextView.class);
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.mTvEmail, "field 'mTvEmail'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.mTvPhone, "field 'mTvPhone'", TextView.class);
    target.mTvBinding = Utils.findRequiredViewAsType(source, R.id.mTvBinding, "field 'mTvBinding'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.mTvStatus, "field 'mTvStatus'", TextView.class);
    target.mTvAge = Utils.findRequiredViewAsType(source, R.id.mTvAge, "field 'mTvAge'", TextView.class);
    target.m_Tvzx = Utils.findRequiredViewAsType(source, R.id.m_Tvzx, "field 'm_Tvzx'", RelativeLayout.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    // From here on, field names and layout ids differ, for example mLLNan and ll_nan. The quoted
    // label names the field; the R.id names the layout entry.
    target.mLLNan = Utils.findRequiredViewAsType(source, R.id.ll_nan, "field 'mLLNan'", LinearLayout.class);
    target.mImgNan = Utils.findRequiredViewAsType(source, R.id.img_nan, "field 'mImgNan'", ImageView.class);
    target.mTvNan = Utils.findRequiredViewAsType(source, R.id.tv_nan, "field 'mTvNan'", TextView.class);
    target.mLLNv = Utils.findRequiredViewAsType(source, R.id.ll_nv, "field 'mLLNv'", LinearLayout.class);
    target.mImgNv = Utils.findRequiredViewAsType(source, R.id.img_nv, "field 'mImgNv'", ImageView.class);
    target.mTvNv = Utils.findRequiredViewAsType(source, R.id.tv_nv, "field 'mTvNv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonActivity target = this.target;
    // The first unbind call nulls target, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity release its references to the views once it is unbound.
    target.mToolbar = null;
    target.mTvTitle = null;
    target.mIvHead = null;
    target.mTvNickname = null;
    target.mTvSex = null;
    target.mTvEmail = null;
    target.mTvPhone = null;
    target.mTvBinding = null;
    target.mTvStatus = null;
    target.mTvAge = null;
    target.m_Tvzx = null;
    target.mTvTime = null;
    target.mLLNan = null;
    target.mImgNan = null;
    target.mTvNan = null;
    target.mLLNv = null;
    target.mImgNv = null;
    target.mTvNv = null;
  }
}
