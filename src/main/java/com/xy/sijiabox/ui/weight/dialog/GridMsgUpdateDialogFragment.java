/*
 * Shows a centred dialog for editing one section of a grid's facility and staffing figures and
 * posting them to the server. The caller supplies arguments holding a "type" string and an "aoiId"
 * string. The type string becomes the title and picks which of six section layouts is made
 * visible. The aoiId is sent with the update. Two pairs of rows act as yes/no toggles, and their
 * choices are held in two int fields. On commit, every field of every section is read, visible or
 * not, and sent in one request: a reply code of 200 closes the dialog, while any other code or a
 * failure shows a toast.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.request.PostRequest;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.ComplereGridInfoApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;

/**
 * Acts as its own click handler for the buttons and toggle rows, and as the lifecycle listener
 * handed to EasyHttp, though its own success and failure hooks do nothing.
 */
public class GridMsgUpdateDialogFragment extends DialogFragment implements View.OnClickListener, OnHttpListener<Object> {
    private Context mContext;
    private TextView mTvCancel;
    private TextView mTvComit;
    private TextView mTvTitle;

    private LinearLayout mLLBasInfo;//基础信息信息
    private EditText mEtBaseUserNum;//服务用户数（户）
    private EditText mEtBaseCBMoney;//单次服务成本（元）
    private EditText mEtBaseExpressOrderNum;//快递日处理订单量
    private EditText mEtBaseBackOrderNum;//回收日处理订单量

    private LinearLayout mLLGuiInfo;  //智能柜信息
    private EditText mEtGuiNum;//智能柜格口总数
    private EditText mEtGuiGeNum;//智能柜数
    private EditText mEtGuiDianNum;//智能柜重点
    private EditText mEtGuiAddress;//智能柜地址

    private LinearLayout mLLStoreInfo;//门店信息
    private EditText mEtStoreStationNum;//营业网点总数
    private EditText mEtStoreCunNum;//寄存点数
    private EditText mEtStoreNum;//门店数

    private LinearLayout mLLDisUerInfo;//配送人员
    private EditText mEtDisUserZYNum;//自营配送人员数
    private EditText mEtDisUserJZNum;//兼职带电动车数

    private LinearLayout mLLMoreUerInfo;//其他人员
    private EditText mEtMoreUserWaterNum;//维修修水员数量
    private EditText mEtMoreUserHelpNum;//党员志愿者数量


    private LinearLayout mLLMoreToolInfo;//其他设施
    private EditText mEtMoreToolCarNum;//可停车数
    private EditText mEtMoreToolPeliNum;//可充电数
    private EditText mEtMoreToolBackNum;//可回收点数

    private LinearLayout mLLMoreToolUserTIn;//有无电梯——有
    private ImageView mImgMoreToolUserTIn;
    private LinearLayout mLLMoreToolUserTUn;//有无电梯——无
    private ImageView mImgMoreToolUserTUn;

    private LinearLayout mLLMoreToolBoxTIn;//有无大型货梯-有
    private ImageView mImgMoreToolBoxTIn;
    private LinearLayout mLLMoreToolBoxTUn;//有无大型货梯-无
    private ImageView mImgMoreToolBoxTUn;
    private int mMoreToolUserType = 1;//有无电梯1：有  0：无
    //有无大型货梯 1：有  0：无
    private int mMoreToolBoxType = 1;

    /**
     * Keeps a context for inflating the layout. A fragment recreated by the system goes through
     * the no-argument constructor instead, so this field can be null and onCreateDialog then falls
     * back to the activity.
     */
    public GridMsgUpdateDialogFragment(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Needed so the system can recreate the fragment; mContext stays null on this path.
     */
    public GridMsgUpdateDialogFragment() {
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog is themed and owned by the host activity, so getActivity() must be non-null
        // when this runs.
        Dialog widget_house_dialog = new Dialog(getActivity(), R.style.CustomDatePickerDialog);
        View contentView = LayoutInflater.from(mContext != null ? mContext : getActivity()).inflate(R.layout.gridmsgupdate_dialogfragment_layout, null);
        initWeight(contentView);
        widget_house_dialog.setContentView(contentView);
        widget_house_dialog.setCanceledOnTouchOutside(true);
        Window window = widget_house_dialog.getWindow();
        // The attributes object is changed in place and only takes effect once it is written back
        // with setAttributes below.
        WindowManager.LayoutParams params = window.getAttributes();
        widget_house_dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        params.gravity = Gravity.CENTER;  //dialog居中
        params.width = WindowManager.LayoutParams.MATCH_PARENT;  //dialog为占屏幕宽度
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;  //dialog为占内容高度
        window.setAttributes(params);
        return widget_house_dialog;
    }

    /**
     * Binds the views of all six sections, then makes only the one named by the type argument
     * visible; none is hidden here, so the others keep whatever visibility the layout gives them.
     */
    private void initWeight(View view) {
        mTvTitle = view.findViewById(R.id.mTvTitle);
        //基础信息
        mLLBasInfo = view.findViewById(R.id.mLLBasInfo);
        mEtBaseUserNum = view.findViewById(R.id.mEtBaseUserNum);
        mEtBaseCBMoney = view.findViewById(R.id.mEtBaseCBMoney);
        mEtBaseExpressOrderNum = view.findViewById(R.id.mEtBaseExpressOrderNum);
        mEtBaseBackOrderNum = view.findViewById(R.id.mEtBaseBackOrderNum);
        //智能柜信息
        mLLGuiInfo = view.findViewById(R.id.mLLGuiInfo);
        mEtGuiNum = view.findViewById(R.id.mEtGuiNum);
        mEtGuiGeNum = view.findViewById(R.id.mEtGuiGeNum);
        mEtGuiDianNum = view.findViewById(R.id.mEtGuiDianNum);
        mEtGuiAddress = view.findViewById(R.id.mEtGuiAddress);
        //门店信息
        mLLStoreInfo = view.findViewById(R.id.mLLStoreInfo);
        mEtStoreStationNum = view.findViewById(R.id.mEtStoreStationNum);
        mEtStoreCunNum = view.findViewById(R.id.mEtStoreCunNum);
        mEtStoreNum = view.findViewById(R.id.mEtStoreNum);

        //配送人员信息
        mLLDisUerInfo = view.findViewById(R.id.mLLDisUerInfo);
        mEtDisUserZYNum = view.findViewById(R.id.mEtDisUserZYNum);
        mEtDisUserJZNum = view.findViewById(R.id.mEtDisUserJZNum);
        //其他人员信息
        mLLMoreUerInfo = view.findViewById(R.id.mLLMoreUerInfo);
        mEtMoreUserWaterNum = view.findViewById(R.id.mEtMoreUserWaterNum);
        mEtMoreUserHelpNum = view.findViewById(R.id.mEtMoreUserHelpNum);
        //其他设施信息
        mLLMoreToolInfo = view.findViewById(R.id.mLLMoreToolInfo);
        mEtMoreToolCarNum = view.findViewById(R.id.mEtMoreToolCarNum);
        mEtMoreToolPeliNum = view.findViewById(R.id.mEtMoreToolPeliNum);
        mEtMoreToolBackNum = view.findViewById(R.id.mEtMoreToolBackNum);

        mLLMoreToolUserTIn = view.findViewById(R.id.mLLMoreToolUserTIn);
        mImgMoreToolUserTIn = view.findViewById(R.id.mImgMoreToolUserTIn);
        mLLMoreToolUserTUn = view.findViewById(R.id.mLLMoreToolUserTUn);
        mImgMoreToolUserTUn = view.findViewById(R.id.mImgMoreToolUserTUn);
        mLLMoreToolBoxTIn = view.findViewById(R.id.mLLMoreToolBoxTIn);
        mImgMoreToolBoxTIn = view.findViewById(R.id.mImgMoreToolBoxTIn);
        mLLMoreToolBoxTUn = view.findViewById(R.id.mLLMoreToolBoxTUn);
        mImgMoreToolBoxTUn = view.findViewById(R.id.mImgMoreToolBoxTUn);
        mTvCancel = view.findViewById(R.id.mTvCancel);
        mTvComit = view.findViewById(R.id.mTvComit);
        // The arguments bundle and its "type" entry must be present, since both are dereferenced
        // without a check; a type matching none of the six names still sets the title but shows no
        // section.
        mTvTitle.setText(getArguments().getString("type"));
        if (getArguments().getString("type").equals("基础信息")) {
            mLLBasInfo.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("type").equals("智能柜")) {
            mLLGuiInfo.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("type").equals("门店")) {
            mLLStoreInfo.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("type").equals("配送员")) {
            mLLDisUerInfo.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("type").equals("其他人员")) {
            mLLMoreUerInfo.setVisibility(View.VISIBLE);
        } else if (getArguments().getString("type").equals("其他设施")) {
            mLLMoreToolInfo.setVisibility(View.VISIBLE);
        }

        // Cancel, commit and the four toggle rows all route to onClick, which tells them apart by
        // view id.
        mTvCancel.setOnClickListener(this);
        mTvComit.setOnClickListener(this);

        mLLMoreToolUserTIn.setOnClickListener(this);
        mLLMoreToolUserTUn.setOnClickListener(this);
        mLLMoreToolBoxTIn.setOnClickListener(this);
        mLLMoreToolBoxTUn.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id. Each toggle case swaps the checked and unchecked icons
     * between the two rows of its pair and records 1 for yes or 0 for no.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvCancel:
                this.dismiss();
                break;
            case R.id.mTvComit:
                if (getArguments().getString("type").equals("基础信息")) {
                } else if (getArguments().getString("type").equals("智能柜")) {
                } else if (getArguments().getString("type").equals("门店")) {
                } else if (getArguments().getString("type").equals("配送员")) {
                } else if (getArguments().getString("type").equals("其他人员")) {
                } else if (getArguments().getString("type").equals("其他设施")) {
                }
                // The request goes out whatever the type, carrying fields from hidden sections as
                // whatever text they hold, which is empty if never filled.
                UpdateGridInfo();
                break;
            case R.id.mLLMoreToolUserTIn:
                mImgMoreToolUserTIn.setImageResource(R.mipmap.icon_login_agree);
                mImgMoreToolUserTUn.setImageResource(R.mipmap.icon_login_un_agree);
                // Until a row is tapped, each toggle value stays at its initial 1, whatever icons
                // the layout shows first. Tapping the "no" row instead stores 0.
                mMoreToolUserType = 1;
                break;
            case R.id.mLLMoreToolUserTUn:
                mImgMoreToolUserTUn.setImageResource(R.mipmap.icon_login_agree);
                mImgMoreToolUserTIn.setImageResource(R.mipmap.icon_login_un_agree);
                mMoreToolUserType = 0;
                break;
            case R.id.mLLMoreToolBoxTIn:
                mImgMoreToolBoxTIn.setImageResource(R.mipmap.icon_login_agree);
                mImgMoreToolBoxTUn.setImageResource(R.mipmap.icon_login_un_agree);
                mMoreToolBoxType = 1;
                break;
            case R.id.mLLMoreToolBoxTUn:
                mImgMoreToolBoxTUn.setImageResource(R.mipmap.icon_login_agree);
                mImgMoreToolBoxTIn.setImageResource(R.mipmap.icon_login_un_agree);
                mMoreToolBoxType = 0;
                break;
        }
    }

    /**
     * Builds one update from all EditText values, the aoiId argument and the stored user id, and
     * posts it with this fragment as the lifecycle owner given to EasyHttp.post.
     */
    private void UpdateGridInfo() {
        PostRequest ui = EasyHttp.post(this);
        // Each value is sent as raw text, with no trimming or number check. The two toggle ints
        // become strings by concatenation, so a "no" answer is sent as "0" and a "yes" answer as
        // "1".
        ui.api(new ComplereGridInfoApi().setAoiId(getArguments().getString("aoiId"))
                .setBoxCount(mEtGuiNum.getText().toString())
                .setCabinetCout(mEtGuiGeNum.getText().toString())
                .setCarPark(mEtMoreToolCarNum.getText().toString())
                .setCharging(mEtMoreToolPeliNum.getText().toString())
                .setCourierCount(mEtDisUserZYNum.getText().toString())
                .setDeliveryCost(mEtBaseCBMoney.getText().toString())
                .setEmergencyCount(mEtMoreUserHelpNum.getText().toString())
                .setFocusCount(mEtGuiDianNum.getText().toString())
                .setAddress(mEtGuiAddress.getText().toString())
                .setHasElevator(mMoreToolUserType + "")
                .setHasGoodslift(mMoreToolBoxType + "")
                .setOrderCount(mEtBaseExpressOrderNum.getText().toString())
                .setPartOurierCount(mEtDisUserJZNum.getText().toString())
                .setPlumberCount(mEtMoreUserWaterNum.getText().toString())
                .setPopulation(mEtBaseUserNum.getText().toString())
                .setRecycleCount(mEtBaseBackOrderNum.getText().toString())
                .setRecyclePoint(mEtMoreToolBackNum.getText().toString())
                .setStationCount(mEtStoreStationNum.getText().toString())
                .setStorageCount(mEtStoreCunNum.getText().toString())
                .setStoreCount(mEtStoreNum.getText().toString())
                .setUserSystemId(PreferencesManager.getInstance().getAppUserId()));
        // The callback is built with this fragment as its listener, but success is handled here
        // without calling super, so this fragment's own onSucceed is not reached by this request.
        ui.request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> result) {
                // Success depends on the code in the reply body, not just on the HTTP call
                // completing: 200 closes the dialog, and any other code leaves it open with the
                // server's message shown.
                if (result.getCode() == 200) {
                    GridMsgUpdateDialogFragment.this.dismiss();
                } else {
                    ToastUtil.showShortToast(result.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                // super.onFail forwards the error to the listener given to the callback, which is
                // this fragment's empty onFail, so the toast here is the only visible effect.
                super.onFail(e);
                ToastUtil.showShortToast(e.getMessage());
            }
        });

    }


    /**
     * Required by OnHttpListener; the update request handles its own results in its callback, so
     * nothing happens here.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Also required by the listener interface; failures of the update request are toasted in the
     * request callback instead.
     */
    @Override
    public void onFail(Exception e) {

    }


}
