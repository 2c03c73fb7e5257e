/*
 * Dialog that asks for the reason a parcel is a problem item: the close icon dismisses it, and
 * confirm trims the typed text, refuses it with a toast when it is empty, and otherwise passes it
 * to the optional ClickListener before dismissing.
 */
package com.xy.sijiabox.api;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.annotations.NonNull;

public class IssueDialog extends Dialog implements View.OnClickListener {
    private ClickListener mClickListener;
    private Context context;
    private EditText mEtIssue;

    /**
     * Applies the dialogStyle theme; the layout is not inflated until onCreate runs.
     */
    public IssueDialog(@NonNull Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_issue);

        // Must follow setContentView, since the views are looked up in the inflated layout and
        // would not be found before it.
        initListener();
    }

    private void initListener() {

        mEtIssue = findViewById(R.id.mEtIssue);
        findViewById(R.id.mIvClose).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvClose:
                dismiss();
                break;
            case R.id.mTvConfirm:
                String issue = mEtIssue.getText().toString().trim();
                // Whitespace-only input such as "  " trims to empty and is refused; returning here
                // leaves the dialog open for another try.
                if (TextUtils.isEmpty(issue)) {
                    ToastUtil.showShortToast("请输入问题件原因");
                    return;
                }
                // With no listener set, a valid reason is dropped, but the dialog still closes.
                if (mClickListener != null) {
                    mClickListener.onClick(issue);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickListener {
        void onClick(String issue);
    }
}
