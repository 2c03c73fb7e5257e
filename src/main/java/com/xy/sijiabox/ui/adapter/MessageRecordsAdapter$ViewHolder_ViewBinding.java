/*
 * Connects a MessageRecordsAdapter.ViewHolder to its row layout. The constructor finds four
 * TextViews by id and stores them in the holder's fields. unbind() clears those fields again so
 * the holder stops referring to the views.
 */
package com.xy.sijiabox.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;

public class MessageRecordsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageRecordsAdapter.ViewHolder target;

  @UiThread
  public MessageRecordsAdapter$ViewHolder_ViewBinding(MessageRecordsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the view to exist and be a TextView. The quoted field name is used in
    // the error raised when the layout lacks that id.
    target.tvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'tvNoticeTime'", TextView.class);
    target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
    target.tvNoticeInstructions = Utils.findRequiredViewAsType(source, R.id.tv_notice_instructions, "field 'tvNoticeInstructions'", TextView.class);
    target.tvNoticeStatue = Utils.findRequiredViewAsType(source, R.id.tv_notice_statue, "field 'tvNoticeStatue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecordsAdapter.ViewHolder target = this.target;
    // Once the target has been released, a second unbind() fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeTime = null;
    target.tvNoticeContent = null;
    target.tvNoticeInstructions = null;
    target.tvNoticeStatue = null;
  }
}
