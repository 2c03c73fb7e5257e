/*
 * Shows a confirmation dialog that deletes one record, identified by the "id" string in its
 * arguments. The delete button sends a DELETE request built by DelDistanceApi through EasyHttp. A
 * response code of 200 shows a toast, posts an EventMessageEntity on the default EventBus and
 * closes the dialog. Any other code, or a failed request, shows a message and leaves the dialog
 * open. The cancel button only dismisses.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.DelDistanceApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class DelDistanceDialogFragment extends DialogFragment implements View.OnClickListener , OnHttpListener {
    private TextView mTvDel;
    private TextView mTvDismiss;
    private Context mContext;

    public DelDistanceDialogFragment() {
    }

    /**
     * The passed context is used only to inflate the layout. When the fragment is created through
     * the no-argument constructor, it stays null and onCreateDialog falls back to the hosting
     * activity.
     */
    public DelDistanceDialogFragment(Context context) {
        this.mContext=context;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(),R.style.CustomDatePickerDialog);
        View view= LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.deldistance_dialogfragment_layout,null);
        initWeight(view);
        dialog.setContentView(view);
        //设置点击外部是否消失
        dialog.setCanceledOnTouchOutside(true);
        //拿到dialog的窗口window，并将宽度设置为屏幕宽带
        Window window = dialog.getWindow();
        //拿到布局参数，控制dialog的属性
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        //设置dialog的位置（居中设置为gravity）
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height= WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给window
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Both buttons use this fragment's onClick, which dispatches on the view id.
     */
    private void initWeight(View view) {
        mTvDel = view.findViewById(R.id.mTvDel);
        mTvDismiss = view.findViewById(R.id.mTvDismiss);
        mTvDel.setOnClickListener(this);
        mTvDismiss.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mTvDel:
                DelDistance();
                break;
            case R.id.mTvDismiss:
                dismiss();
                break;
        }
    }

    /**
     * The id is read when delete is tapped, so the arguments bundle must already hold an "id"
     * entry by then. The fragment is passed as the lifecycle owner of the request and as the
     * listener handed to the HttpCallback.
     */
    private void DelDistance() {
        String id = getArguments().getString("id");
        EasyHttp.delete(this)
                .api(new DelDistanceApi(id))
                .request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // A delivered response can still carry a non-200 code. In that case the
                        // server's message is shown, nothing is posted and the dialog is not
                        // dismissed.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("操作成功");
                            EventBus.getDefault().post(new EventMessageEntity("刷新历程"));
                            dismiss();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // The default HttpCallback handling runs, the error message is shown and
                        // the dialog stays open.
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });

    }

    /**
     * The OnHttpListener methods are left empty; delete results are handled in the anonymous
     * callback inside DelDistance.
     */
    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {

    }

}
