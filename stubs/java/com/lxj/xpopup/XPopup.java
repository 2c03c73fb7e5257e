// Stand-in for XPopup (not served here): only the members this app calls.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class XPopup {

    public static class Builder {
        private final Context mContext;
        private boolean mDismissOnTouchOutside = true;
        private boolean mDismissOnBackPressed = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder dismissOnTouchOutside(Boolean dismiss) {
            mDismissOnTouchOutside = dismiss == null || dismiss;
            return this;
        }

        public Builder dismissOnBackPressed(Boolean dismiss) {
            mDismissOnBackPressed = dismiss == null || dismiss;
            return this;
        }

        /**
         * Returns BasePopupView here, where the library returns ConfirmPopupView.
         */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, OnConfirmListener confirmListener) {
            return asConfirm(title, content, null, null, confirmListener, null, false);
        }

        /** hideCancel true shows the confirm button alone. */
        public BasePopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                       CharSequence confirmText, OnConfirmListener confirmListener,
                                       OnCancelListener cancelListener, boolean hideCancel) {
            return rules(new ConfirmPopupView(mContext, title, content, cancelText, confirmText,
                    confirmListener, cancelListener, hideCancel));
        }

        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
            return rules(new CenterListPopupView(mContext, title, data, selectListener));
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            return rules(popupView);
        }

        /**
         * Only the two dismiss flags reach the popup; the library's Builder carries other options
         * as well, such as auto-dismiss, and none of them are kept here.
         */
        private BasePopupView rules(BasePopupView popupView) {
            popupView.setDismissRules(mDismissOnTouchOutside, mDismissOnBackPressed);
            return popupView;
        }
    }
}
