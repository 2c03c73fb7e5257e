/*
 * onCreate reads the two extras, shows them and wires the sign button. sign() checks the extras
 * and the tick box, builds the request from the stored user id and phone plus the two extras, and
 * posts it. Failures reach this activity's onFail, which the HttpCallback forwards to and which
 * shows a generic network-error toast. A reply whose code is not 200 shows the server's message
 * instead.
 */
package com.xy.sijiabox.ui.activity.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.SignAuthApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.dialog.SubSuccessDialog;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Signs the real-name service agreement for the name and ID number passed as extras "name" and
 * "idnumber" (sys/realNameAuth/signAgreement). The agreement must be ticked first; on success a
 * notice says the details wait for review; the screen closes and tells the verification form to close too.
 */
public class SignActivity extends AppCompatActivity implements OnHttpListener {
    private TextView mTvName, mTvIdNumber, mTvSign;
    private CheckBox mCbAgree;
    /**
     * Extras as received; either is null when the caller leaves it out, which sign() treats as
     * empty.
     */
    private String mName, mIdNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        Toolbar toolbar = findViewById(R.id.mToolbar);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        // The back arrow only closes the screen; no event is posted on this path.
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvName = findViewById(R.id.sign_name_tv);
        mTvIdNumber = findViewById(R.id.sign_idnumber_tv);
        mCbAgree = findViewById(R.id.sign_agree_cb);
        mTvSign = findViewById(R.id.sign_submit_tv);

        mName = getIntent().getStringExtra("name");
        mIdNumber = getIntent().getStringExtra("idnumber");
        mTvName.setText(mName);
        mTvIdNumber.setText(mIdNumber);
        // sign() sends mName and mIdNumber, not the texts shown on screen.
        mTvSign.setOnClickListener(v -> sign());
    }

    private void sign() {
        // TextUtils.isEmpty is true for both null and "", so a missing extra stops the request
        // with a toast asking for real-name verification first.
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mIdNumber)) {
            ToastUtil.showShortToast("请先完成实名认证");
            return;
        }
        // Unticked, a toast asks the user to accept the agreement and nothing is sent.
        if (!mCbAgree.isChecked()) {
            ToastUtil.showShortToast("请先阅读并同意协议");
            return;
        }
        // The user id and phone come from local preferences, so the request carries whatever the
        // stored login holds.
        SignAuthApi api = new SignAuthApi()
                .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                .setMobile(PreferencesManager.getInstance().getUserPhone())
                .setName(mName)
                .setIdCard(mIdNumber);
        EasyHttp.post(this).api(api).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                // A delivered reply can still be a business failure: only code 200 counts. Any
                // other code shows the server message and keeps the screen open.
                if (data.getCode() == 200) {
                    SubSuccessDialog dialog = new SubSuccessDialog(SignActivity.this);
                    // The dialog can't be closed by back or by outside taps, so its button is the
                    // only way on, and that guarantees the close event below is sent.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClickListener(text -> {
                        dialog.dismiss();
                        // The screen is already finishing when EventBus subscribers receive the
                        // "关闭认证" message.
                        finish();
                        EventBus.getDefault().post(new EventMessageEntity("关闭认证"));
                    });
                    dialog.show();
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                // Forwards to this activity's onFail, which shows the generic network toast.
                super.onFail(e);
            }
        });
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("网络异常，请稍后重试");
    }
}
