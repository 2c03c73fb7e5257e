/*
 * Binds TakeOrderSonFragment's two views with Butter Knife: the constructor looks them up in the
 * source view and assigns them to the fragment's fields, and unbind clears them once.
 */
package com.xy.sijiabox.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.xy.sijiabox.R;

public class TakeOrderSonFragment_ViewBinding  implements Unbinder {
    private TakeOrderSonFragment target;

    @UiThread
    public TakeOrderSonFragment_ViewBinding(TakeOrderSonFragment target, View source) {
        this.target = target;

        // Butter Knife throws if the id is missing or the view has another type, and the string
        // names the field in that error.
        target.rvParcel  = Utils.findRequiredViewAsType(source, R.id.rv_parcel, "field 'rvParcel'", LRecyclerView.class);
        target.mEmptyTextView  = Utils.findRequiredViewAsType(source, R.id.crime_set_empty_text_view, "field 'mEmptyTextView'", TextView.class);
    }

    @Override
    @CallSuper

    public void unbind()   {
        TakeOrderSonFragment target = this.target;
         // Because target is cleared below, a second unbind call reaches this throw.
         if (target == null) throw new IllegalStateException("Bindings already cleared.");
         this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view tree.
        target.rvParcel = null;
        target.mEmptyTextView = null;
    }
}
