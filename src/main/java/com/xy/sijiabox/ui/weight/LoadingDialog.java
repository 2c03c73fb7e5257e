/*
 * Wraps the library loading dialog with one fixed dialog style, and adds a builder that collects a
 * message and a cancel flag before it creates the dialog.
 */
package com.xy.sijiabox.ui.weight;

import android.content.Context;

/**
 * The shared loading dialog (com.tools.weight.dialog.LoadingDialog, style LoadingDialog) with the
 * Builder ProgressDialogHandler uses.
 */
public class LoadingDialog extends com.tools.weight.dialog.LoadingDialog {

    public LoadingDialog(Context context, String message) {
        super(context, com.tools.R.style.LoadingDialog, message);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Dialogs can be cancelled unless setCancelable(false) is called before create.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public LoadingDialog create() {
            LoadingDialog dialog = new LoadingDialog(context, message);
            // The flag is applied after construction, so each create call returns a new dialog
            // with the builder's current settings.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
