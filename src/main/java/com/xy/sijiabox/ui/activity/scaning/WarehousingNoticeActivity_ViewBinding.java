/*
 * Binds the six annotated views of WarehousingNoticeActivity by id onto its fields when
 * constructed, and clears them again on unbind.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.suke.widget.SwitchButton;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;

public class WarehousingNoticeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WarehousingNoticeActivity target;

    @UiThread
    public WarehousingNoticeActivity_ViewBinding(WarehousingNoticeActivity target) {
        // The one-argument form searches the activity's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WarehousingNoticeActivity_ViewBinding(WarehousingNoticeActivity target, View source) {
        // The base binding runs first, then this class fills its own fields.
        super(target, source);
        this.target = target;

        // A missing or wrongly typed view makes the lookup fail, with the quoted field name in the
        // message.
        target.switchSmsWxNotice = Utils.findRequiredViewAsType(source, R.id.switch_sms_wx_notice, "field 'switchSmsWxNotice'", SwitchButton.class);
        target.switch_wx_notice = Utils.findRequiredViewAsType(source, R.id.switch_wx_notice, "field 'switch_wx_notice'", SwitchButton.class);
        target.tvNoticeContent = Utils.findRequiredViewAsType(source, R.id.tv_notice_content, "field 'tvNoticeContent'", TextView.class);
        target.tvExpressNum = Utils.findRequiredViewAsType(source, R.id.tv_express_num, "field 'tvExpressNum'", TextView.class);
        target.ivNoticeScan = Utils.findRequiredViewAsType(source, R.id.iv_notice_scan, "field 'ivNoticeScan'", ImageView.class);
        target.rvExpress = Utils.findRequiredViewAsType(source, R.id.rv_express, "field 'rvExpress'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        WarehousingNoticeActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.switchSmsWxNotice = null;
        target.switch_wx_notice = null;
        target.tvNoticeContent = null;
        target.tvExpressNum = null;
        target.ivNoticeScan = null;
        target.rvExpress = null;

        // This class's fields are cleared before the base binding releases its own.
        super.unbind();
    }
}
