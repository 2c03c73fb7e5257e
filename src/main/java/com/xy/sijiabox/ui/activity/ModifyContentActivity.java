/*
 * Lets the user edit either the phone number or the remarks of a parcel and save the change to the
 * server. startActivity packs a type and a ParcelUpdate into the Intent. initView reads them back
 * through initTYpe, which shapes the input box and the title. The save button runs updateParcel,
 * which uses initParcelUpdate to validate the text and write it into mParcelUpdate, then sends it
 * through ApiImpl; on success it posts the same object on EventBus and closes the screen.
 */
package com.xy.sijiabox.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.parce.ParcelUpdate;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ModifyContentActivity extends BaseActivity {

    /**
     * Intent extra key for the edit mode, either TYPE_DETAIL_PHONE or TYPE_DETAIL_REMARK; a
     * missing extra reads as -1 in initTYpe.
     */
    public static final String TYPE_KEY = "type_key";
    public static final int TYPE_DETAIL_PHONE = 1;
    public static final int TYPE_DETAIL_REMARK = 2;

    /**
     * 通用的
     *
     * @param activity
     * @param type
     * @param parcelUpdate
     */
    public static void startActivity(Activity activity, int type, ParcelUpdate parcelUpdate) {
        Intent mIntent = new Intent(activity, ModifyContentActivity.class);
        mIntent.putExtra(TYPE_KEY, type);
        // The parcel travels as a Parcelable extra under "parcelUpdate", the same key initTYpe
        // reads back.
        mIntent.putExtra("parcelUpdate", parcelUpdate);
        activity.startActivity(mIntent);
    }

    private int mType;
    private ParcelUpdate mParcelUpdate;
    private EditText etInputContent;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_modify_content;
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(this.getWindow(), Color.WHITE);
        etInputContent = findViewById(R.id.et_input_content);
        // initTYpe configures etInputContent, so the lookup above must come first.
        String navTitle = initTYpe();
        initTitle(navTitle);
        // Only the phone and remark modes save; for any other type the button does nothing.
        findViewById(R.id.btn_save).setOnClickListener(view -> {
            switch (mType) {
                case TYPE_DETAIL_PHONE://修改电话
                case TYPE_DETAIL_REMARK://修改备注
                    updateParcel();
                    break;
            }

        });
    }

    /**
     * Reads the mode from the Intent, fits the input box to it, loads mParcelUpdate for the two
     * edit modes and returns the title; for any other mode mParcelUpdate stays null and the title
     * comes from a "nav_title" extra.
     */
    private String initTYpe() {
        mType = getIntent().getIntExtra(TYPE_KEY, -1);
        switch (mType) {
            case TYPE_DETAIL_PHONE:
                //限制为11位
                etInputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                mParcelUpdate = getIntent().getParcelableExtra("parcelUpdate");
                etInputContent.setSingleLine(true);
                etInputContent.setInputType(InputType.TYPE_CLASS_PHONE);
                etInputContent.setHint("输入要修改的手机号");
                // Prefills the current value so the user edits it rather than retyping it.
                etInputContent.setText(mParcelUpdate.getMobile());

                return "修改电话";
            case TYPE_DETAIL_REMARK:
                //限制为300字
                etInputContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                mParcelUpdate = getIntent().getParcelableExtra("parcelUpdate");
                etInputContent.setMaxLines(5);
                etInputContent.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
                etInputContent.setHint("输入备注信息");
                etInputContent.setText(mParcelUpdate.getRemarks());

                return "修改备注";
            case -1:
            default:
                etInputContent.setSingleLine(true);
                return getIntent().getStringExtra("nav_title");
        }
    }

    private ApiImpl mApiImpl = new ApiImpl();

    /**
     * Returns early when there is no parcel or the input is invalid; otherwise shows the loading
     * state, which both callbacks dismiss.
     */
    private void updateParcel() {
        if (mParcelUpdate == null) {
            return;
        }
        if (!initParcelUpdate()) {
            return;
        }
        showLoading();

        mApiImpl.updateParcel(mParcelUpdate, new ApiCallback<MiddleResponse<Object>>() {

            @Override
            public void onSuccess(MiddleResponse<Object> objectMiddleResponse) {
                dismissLoading();
                ToastUtils.showToast(mType == TYPE_DETAIL_PHONE ? "手机号修改成功" : "备注修改成功");
                // Subscribers receive the same object, now carrying the new mobile or remarks that
                // initParcelUpdate set.
                EventBus.getDefault().post(mParcelUpdate);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                String errorMsg = mType == TYPE_DETAIL_PHONE ? "手机号修改失败" : "备注修改失败";
                // The server's message is shown when it is non-empty, with the local text only as
                // a fallback; the edited value remains in mParcelUpdate, so pressing save again
                // resends it.
                ToastUtils.showToast(!TextUtils.isEmpty(msg) ? msg : errorMsg);
            }
        });
    }


    /**
     * 校验输入并写入 mParcelUpdate，输入无效时返回 false
     */
    private boolean initParcelUpdate() {
        if (mType == TYPE_DETAIL_PHONE) {
            String mobile = etInputContent.getText().toString();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtils.showToast("请输入手机号");
                return false;
            }
            // The 11-character input filter caps the length, so this check catches shorter input
            // and a wrong first digit: "13800001111" passes, while "1380000" and "23800001111"
            // fail.
            if (mobile.length() != 11 || !mobile.startsWith("1")) {
                ToastUtils.showToast("手机号格式错误");
                return false;
            }
            // Only the field for the current mode is overwritten; the other values in
            // mParcelUpdate are sent as they arrived.
            mParcelUpdate.setMobile(mobile);
        } else {
            String remarks = etInputContent.getText().toString();
            if (TextUtils.isEmpty(remarks)) {
                ToastUtils.showToast("请输入备注信息");
                return false;
            }
            mParcelUpdate.setRemarks(remarks);
        }
        return true;
    }


    @Override
    public void initEvents() {

    }
}
