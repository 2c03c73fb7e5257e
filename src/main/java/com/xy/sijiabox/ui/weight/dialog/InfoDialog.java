/*
 * Shows a simple dialog whose layout, title, message and button labels are supplied by the caller.
 * The setters only store values in fields, and onCreate reads them when it builds the views, so
 * changes made after the dialog is first created do not reach the screen. Clicks on the two
 * buttons go to DialogInterface listeners supplied by the caller. The back key can be blocked
 * through a public flag.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.xy.sijiabox.R;

public class InfoDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * An empty string means the layout's own text is kept for title and content; null is not
     * allowed, because onCreate calls equals on both.
     */
    String title = "";

    String content = "";

    String confirmButtonText = "";

    String cancelButtonText = "";

    private boolean isCancelGone = false;


    private android.content.DialogInterface.OnClickListener cancelButtonClickListener;

    private android.content.DialogInterface.OnClickListener confirmButtonClickListener;

    Context context;
    private Button confirmBtn, cancelBtn;

    int layoutRes;

    private View mVLine;

    /**
     * Hides only the cancel button; unlike isCancelGone, it leaves the divider and the confirm
     * button's background alone.
     */
    private boolean cancelViible = true;

    /**
     * When false, onKeyDown swallows the back key, so the dialog cannot be dismissed that way.
     */
    public boolean AllowBack = true;


    public InfoDialog(Context context) {
        super(context);
        this.context = context;
    }

    public InfoDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public InfoDialog(Context context, int theme, int resLayout) {
        super(context, theme);
        this.context = context;


        this.layoutRes = resLayout;
    }

    /**
     * Uses the built-in dialog style and layout, and is the only constructor that fills title and
     * content directly.
     */
    public InfoDialog(Context ctx, String title, String content) {
        super(ctx, R.style.dialogStyle);
        this.context = ctx;

        this.layoutRes = R.layout.layout_dialog;

        this.title = title;
        this.content = content;
    }


    public void setCancelButtonClickListener(
            android.content.DialogInterface.OnClickListener listener) {
        this.cancelButtonClickListener = listener;
    }

    public void setConfirmButtonClickListener(
            android.content.DialogInterface.OnClickListener listener) {
        this.confirmButtonClickListener = listener;
    }

    /**
     * A String argument picks this overload over Dialog's own setTitle, so the text goes to
     * lblTitle1 at creation rather than to the window title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setConfirmButtonText(String txt) {
        this.confirmButtonText = txt;
    }

    public void setCancelButtonText(String txt) {
        this.cancelButtonText = txt;
    }

    public void setCancelButtonVisible(boolean show) {
        this.cancelViible = show;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain confirm_btn, cancel_btn, lblTitle1 and lblContent views; mVLine
        // is optional and is checked for null.
        setContentView(layoutRes);
        getWindow();
        confirmBtn = (Button) findViewById(R.id.confirm_btn);
        cancelBtn = (Button) findViewById(R.id.cancel_btn);
        mVLine = (View) findViewById(R.id.mVLine);
        // Button labels are set even when empty, so leaving them unset clears any text the layout
        // gives the buttons.
        confirmBtn.setText(confirmButtonText);
        cancelBtn.setText(cancelButtonText);
        cancelBtn.setVisibility(cancelViible ? Button.VISIBLE : Button.GONE);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        if (!title.equals(""))
            ((TextView) findViewById(R.id.lblTitle1)).setText(title);

        if (!content.equals(""))
            ((TextView) findViewById(R.id.lblContent)).setText(content);

        // With cancel gone, the confirm button takes the drawable for a lone button, and both
        // cancel and the divider are hidden. This runs after the cancelViible check, so it wins
        // over that setting.
        confirmBtn.setBackgroundResource(isCancelGone ? R.drawable.dialog_button_2_left_radius : R.drawable.dialog_button_2);
        if (isCancelGone) {
            cancelBtn.setVisibility(View.GONE);
            if (mVLine != null) {
                mVLine.setVisibility(View.GONE);

            }
        }

    }

    public void setCancelGone(boolean isCancelGone) {
        this.isCancelGone = isCancelGone;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel_btn:
                // Both buttons report BUTTON_POSITIVE, so a listener shared by the two cannot tell
                // them apart by the which argument. The confirm listener must be set before its
                // button is clicked.
                if (cancelButtonClickListener != null)
                    cancelButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                break;
            case R.id.confirm_btn:
                confirmButtonClickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks the back key as handled, so the default dismiss does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !AllowBack) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
