/*
 * Binds IdentityAuthActivity's views by ID into its annotated fields and sends clicks on the three
 * photo slots and the save button to its onClickView. The constructor fills the fields, sets the
 * listeners and keeps each clickable view so unbind can detach it later. unbind clears the
 * target's fields, removes those listeners, then lets BaseActivity_ViewBinding unbind its own
 * part.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity_ViewBinding;
import com.xy.sijiabox.ui.weight.SmoothCheckBox;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;

public class IdentityAuthActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a second call.
     */
    private IdentityAuthActivity target;

    /**
     * Kept only so unbind can remove the click listeners set here.
     */
    private View faceImgView;
    private View backImgView;
    private View handImgView;
    private View saveBtnView;

    @UiThread
    public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target) {
        // Uses the window's decor view as the root, so every ID is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentityAuthActivity_ViewBinding(IdentityAuthActivity target, View source) {
        // The base binding runs first, before this class binds its fields.
        super(target, source);
        this.target = target;

        target.realNameEdit = Utils.findRequiredViewAsType(source, R.id.auth_real_name_edit, "field 'realNameEdit'", ClearEditText.class);
        target.idNumEdit = Utils.findRequiredViewAsType(source, R.id.auth_id_num_edit, "field 'idNumEdit'", ClearEditText.class);
        View view;
        // findRequiredView throws if the ID is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.auth_identity_face_img, "field 'faceImg' and method 'onClickView'");
        target.faceImg = Utils.castView(view, R.id.auth_identity_face_img, "field 'faceImg'", ImageView.class);
        faceImgView = view;
        // The debouncing listener drops a rapid repeat click, so a double tap does not open the
        // picker twice or submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_identity_back_img, "field 'backImg' and method 'onClickView'");
        target.backImg = Utils.castView(view, R.id.auth_identity_back_img, "field 'backImg'", ImageView.class);
        backImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.auth_identity_hand_img, "field 'handImg' and method 'onClickView'");
        target.handImg = Utils.castView(view, R.id.auth_identity_hand_img, "field 'handImg'", ImageView.class);
        handImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.auth_check, "field 'checkBox'", SmoothCheckBox.class);
        target.agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'agreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'saveBtn' and method 'onClickView'");
        target.saveBtn = Utils.castView(view, R.id.btn_save, "field 'saveBtn'", Button.class);
        saveBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IdentityAuthActivity target = this.target;
        // A second unbind call fails here rather than touching views that were already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.realNameEdit = null;
        target.idNumEdit = null;
        target.faceImg = null;
        target.backImg = null;
        target.handImg = null;
        target.checkBox = null;
        target.agreement = null;
        target.saveBtn = null;

        faceImgView.setOnClickListener(null);
        faceImgView = null;
        backImgView.setOnClickListener(null);
        backImgView = null;
        handImgView.setOnClickListener(null);
        handImgView = null;
        saveBtnView.setOnClickListener(null);
        saveBtnView = null;

        // Base bindings are cleared last, the reverse of the order used in the constructor.
        super.unbind();
    }
}
