/*
 * Binds SendMonthActivity's six annotated view fields in its layout and routes clicks on the
 * search text view to onClickView. The constructor looks up each view by id under the given root
 * and keeps the one clickable view, so unbind can detach its listener before nulling every field
 * and unbinding the base class.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;

public class SendMonthActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SendMonthActivity target;

    /**
     * The single view given a click listener, kept so unbind can remove that listener.
     */
    private View view7f090169;

    @UiThread
    public SendMonthActivity_ViewBinding(SendMonthActivity target) {
        // Searches every id under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendMonthActivity_ViewBinding(final SendMonthActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.yearTv = Utils.findRequiredViewAsType(source, R.id.month_year_tv, "field 'yearTv'", TextView.class);
        target.monthTv = Utils.findRequiredViewAsType(source, R.id.month_month_tv, "field 'monthTv'", TextView.class);
        target.countTv = Utils.findRequiredViewAsType(source, R.id.month_count, "field 'countTv'", TextView.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.et_search_today, "field 'searchEdit'", ClearEditText.class);
        // The search text view is looked up once, stored as the searchTv field, and given a
        // debouncing listener that forwards to onClickView.
        view = Utils.findRequiredView(source, R.id.fail_search_tv, "field 'searchTv' and method 'onClickView'");
        target.searchTv = Utils.castView(view, R.id.fail_search_tv, "field 'searchTv'", TextView.class);
        view7f090169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    }

    @Override
    public void unbind() {
        SendMonthActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.yearTv = null;
        target.monthTv = null;
        target.countTv = null;
        target.searchEdit = null;
        target.searchTv = null;
        target.recyclerView = null;


        // Detaching the listener keeps the view from calling into the unbound activity, and the
        // base class is unbound only after this.
        view7f090169.setOnClickListener(null);
        view7f090169 = null;

        super.unbind();
    }
}
