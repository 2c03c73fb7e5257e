/*
 * Binds SendFailDetailActivity's annotated fields to the views in its layout and routes clicks on
 * six views to onClickView. The constructor looks up every view by id under the given root, using
 * butterknife's Utils, and keeps a reference to each clickable view. unbind uses those references
 * to detach the listeners and nulls every bound field, after which the activity's view fields can
 * no longer be used.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;

public class SendFailDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set by the constructor and cleared by unbind. Once it is null, the bindings are gone and a
     * second unbind throws.
     */
    private SendFailDetailActivity target;

    /**
     * References to the six views that were given click listeners, kept only so unbind can remove
     * those listeners.
     */
    private View view7f090169;
    private View view7f090098;
    private View view7f09016a;
    private View view7f09016d;
    private View view7f090163;
    private View view7f090166;

    @UiThread
    public SendFailDetailActivity_ViewBinding(SendFailDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendFailDetailActivity_ViewBinding(final SendFailDetailActivity target, View source) {
        // The base class binds its own fields before the fields declared by this activity.
        super(target, source);

        this.target = target;

        View view;
        // The findRequired lookups throw an exception naming the field when the id is missing, and
        // the typed variants also check the view's class.
        target.todayView = Utils.findRequiredView(source, R.id.fail_today_view, "field 'todayView'");
        target.todayTv = Utils.findRequiredViewAsType(source, R.id.fail_today_tv, "field 'todayTv'", TextView.class);
        target.yesterdayView = Utils.findRequiredView(source, R.id.fail_yesterday_view, "field 'yesterdayView'");
        target.yesterdayTv = Utils.findRequiredViewAsType(source, R.id.fail_yesterday_tv, "field 'yesterdayTv'", TextView.class);
        target.curMonthView = Utils.findRequiredView(source, R.id.fail_cur_month_view, "field 'curMonthView'");
        target.curMonthTv = Utils.findRequiredViewAsType(source, R.id.fail_cur_month_tv, "field 'curMonthTv'", TextView.class);
        target.lastMonthView = Utils.findRequiredView(source, R.id.fail_last_month_view, "field 'lastMonthView'");
        target.lastMonthTv = Utils.findRequiredViewAsType(source, R.id.fail_last_month_tv, "field 'lastMonthTv'", TextView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchEdit'", ClearEditText.class);
        // The search text view is both a field and a click target, so it is looked up once, cast
        // for the field, and then given a listener.
        view = Utils.findRequiredView(source, R.id.fail_search_tv, "field 'searchTv' and method 'onClickView'");
        target.searchTv = Utils.castView(view, R.id.fail_search_tv, "field 'searchTv'", TextView.class);
        view7f090169 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling onClickView, which
        // switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_send, "field 'sendBtn' and method 'onClickView'");
        target.sendBtn = Utils.castView(view, R.id.btn_send, "field 'sendBtn'", Button.class);
        view7f090098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.rv_check = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rv_check'", RadioButton.class);
        // The four period-tab layouts are click targets only and are not stored in any activity
        // field.
        view = Utils.findRequiredView(source, R.id.fail_today_layout, "method 'onClickView'");
        view7f09016a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fail_yesterday_layout, "method 'onClickView'");
        view7f09016d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fail_cur_month_layout, "method 'onClickView'");
        view7f090163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fail_last_month_layout, "method 'onClickView'");
        view7f090166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SendFailDetailActivity target = this.target;
        // Clearing target first makes unbind run at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.todayView = null;
        target.todayTv = null;
        target.yesterdayView = null;
        target.yesterdayTv = null;
        target.curMonthView = null;
        target.curMonthTv = null;
        target.lastMonthView = null;
        target.lastMonthTv = null;
        target.searchEdit = null;
        target.searchTv = null;
        target.recyclerView = null;
        target.sendBtn = null;
        target.rv_check = null;


        // Detaching the listeners stops the retained views from calling back into an activity that
        // has been unbound.
        view7f090169.setOnClickListener(null);
        view7f090169 = null;
        view7f090098.setOnClickListener(null);
        view7f090098 = null;
        view7f09016a.setOnClickListener(null);
        view7f09016a = null;
        view7f09016d.setOnClickListener(null);
        view7f09016d = null;
        view7f090163.setOnClickListener(null);
        view7f090163 = null;
        view7f090166.setOnClickListener(null);
        view7f090166 = null;

        // The base class is unbound last, after this class has cleared its own fields and
        // listeners.
        super.unbind();
    }
}
