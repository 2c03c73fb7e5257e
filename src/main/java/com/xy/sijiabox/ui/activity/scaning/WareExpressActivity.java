/*
 * Runs a parcel check-in scanning screen. Each waybill number arrives from the camera or the
 * keyboard, is checked with the server, is paired with a recipient phone number and a courier
 * company, and is added to a list. The list is cached as JSON in preferences, announced by voice
 * and optionally printed. The dispatchNo extra picks one of two modes: null means normal check-in,
 * and non-null means take-order mode, which hides the phone and position rows and uses its own
 * adapter and cache key. A number scan goes through handlerScanNumberResult, orderScanCheck,
 * handlerScanResult and finally dealResult or dealResultTakeOrder. Along the way they share
 * mSelectedExpressCompany, withPhone, isStar, lastNum and the two mode toggles, which decide what
 * the next camera result fills.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.bumptech.glide.Glide;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.suke.widget.SwitchButton;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.AppUtils;
import com.tools.weight.dialog.CustomListDialog;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.ScanCheckBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.personal.expressregular.ExpressRegularActivity;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.adapter.ExpressAdapter;
import com.xy.sijiabox.ui.adapter.ExpressListAdapter;
import com.xy.sijiabox.ui.adapter.ExpressTakeOrderAdaper;
import com.xy.sijiabox.ui.tool.print.HanYinPrint;
import com.xy.sijiabox.ui.tool.print.ZhiKePrirnt;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ScreenUtil;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hooks into WareExpressBaseActivity by overriding initCameraUi, initScanTitle,
 * handlerScanNumberResult, handlerScanPhoneResult and onExit. It relies on the inherited rootView,
 * mCamera, mPreview, tone, borderHeightVar, borderHeightFromTop, start() and stop().
 */
public class WareExpressActivity extends WareExpressBaseActivity {
    /**
     * checkScanNumberBtn and checkScanPhoneBtn are kept mutually exclusive and pick which kind of
     * camera result is accepted. df, ds and checkScanPL are persisted flags that are copied onto
     * each new item as 0 or 1.
     */
    protected CheckBox checkScanNumberBtn, checkScanPhoneBtn,df,ds,checkScanPL;
    protected EditText etLocationCode, etExpressNumber, etPhoneNumber,et_pdphone_number;
    protected LinearLayout llSelectExpress,locationLayout,pdphoneView;
    protected ImageView ivExpressIcon, iv_express_input, iv_phone_input;
    /**
     * Company reused for later scans when auto-detection is off. The list dialog sets it for
     * dialog types 0 and 2, and for type 1 only when the auto switch is unchecked.
     */
    protected ExpressBean mDefaultExpressCompany;
    public ExpressBean editSelectBean;
    /**
     * Company stamped onto the next item. dealResult opens the company picker instead of adding an
     * item while this is null.
     */
    public ExpressBean mSelectedExpressCompany;
    /**
     * mExpressBeanList is replaced by the decoded cache on start-up. mCurrExpressCompanyList is
     * the normal-mode picker source.
     */
    protected List<ExpressBean> mExpressBeanList,mCurrExpressCompanyList;
    protected LRecyclerView rvExpress;
    protected BaseRecyclerAdapter mExpressAdapter;
    protected CustomListDialog mExpressListDialog;
    protected TextView etLocationNum,etLocationTime;

    protected ScanOptionDialog mScanOptionDialog = null;
    protected int lineOffsetCount = 0;
    /**
     * Gate used by handlerScanNumberResult: while null, the next camera result is only recorded.
     * It is cleared once a number is accepted and again after each dealResult.
     */
    protected String lastNum = null;
    /**
     * Numbers the server reported as already stored (rkdoule 1). They are kept in memory only so
     * repeat scans are refused without another request.
     */
    protected List<String> mExpressRkBeanList;
    /**
     * True when the server check returned a phone for the current number. In that case
     * handlerScanResult skips the star lookup and dealResult adds the company voice prompt.
     */
    protected boolean withPhone;
    /**
     * Star-customer flag copied into the next item. It comes from isWhiterUser in the scan check
     * or from requestAgentPointCustomer.
     */
    protected boolean isStar;
    protected ApiImpl mApiImpl = new ApiImpl();
    public TextView tvCompleteScan;
    public TextView tvCommonTitle;
    /**
     * Why the company list was opened: 0 is the initial value, 1 follows a scan with no default
     * company, and 2 follows a click on the company selector. The item-click handler branches on
     * it.
     */
    protected int mScanAfterShowDialogType = 0;
    /**
     * Null means normal check-in. Any value switches the screen to take-order mode and is sent
     * along with each scan check.
     */
    protected String dispatchNo = null;
    protected SwitchButton isAutoCheck;

    /**
     * Built lazily by showEditDialog and reused afterwards. editShow is true while the company
     * list was opened from this dialog, so a pick updates the dialog instead of adding an item.
     */
    public ScanEditDialog editDialog;
    protected boolean editShow;

    /**
     * Opens the screen in normal mode; no dispatchNo extra is set, so it reads as null.
     */
    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, WareExpressActivity.class);
        context.startActivity(intent);
    }
    /**
     * Opens the screen in take-order mode; the dispatchNo extra is read back in initCameraUi.
     */
    public static void startActivity(Activity context,String dispatchNo) {
        Intent intent = new Intent(context, WareExpressActivity.class);
        intent.putExtra("dispatchNo",dispatchNo);
        context.startActivity(intent);
    }

    /**
     * Builds the bottom panel, restores the flags and the cached list, and wires every listener.
     * Many later branches test dispatchNo, so it is read first.
     */
    @Override
    protected void initCameraUi() {

        ImmersionBar.with(this)
                .statusBarColorInt(Color.parseColor("#ffffff"))
                .statusBarDarkFont(true, 0.2f)
                .init();

        dispatchNo = getIntent().getStringExtra("dispatchNo");
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        //设置view距离顶部距离
        lp.topMargin = ScreenUtil.dp2px(this, 230);

        View bottomViewForBottomPlaceholder = getLayoutInflater().inflate(R.layout.layout_scaning_info_bottom, null);
        // Normal mode uses this list for the picker; take-order mode uses getExpressAllList
        // instead (see initExpressListDialog).
        mCurrExpressCompanyList = PostManage.shareInstance().getExpressDeliveryArr();

        // The batch checkbox is hidden, but its restored state still gates number scans and the
        // complete button, and it is still stamped on items.
        checkScanPL = bottomViewForBottomPlaceholder.findViewById(R.id.pl);
        checkScanPL.setVisibility(View.GONE);


        et_pdphone_number = (EditText) bottomViewForBottomPlaceholder.findViewById(R.id.et_pdphone_number);
        pdphoneView = (LinearLayout) bottomViewForBottomPlaceholder.findViewById(R.id.pdphoneView);
        // The dispatcher-phone row starts hidden; only the batch checkbox listener toggles it.
        pdphoneView.setVisibility(View.GONE);

        isAutoCheck = (SwitchButton)bottomViewForBottomPlaceholder.findViewById(R.id.check_auto);

        llSelectExpress = bottomViewForBottomPlaceholder.findViewById(R.id.ll_select_express);
        ivExpressIcon = bottomViewForBottomPlaceholder.findViewById(R.id.iv_express_icon);
        checkScanNumberBtn = bottomViewForBottomPlaceholder.findViewById(R.id.iv_scan_number);
        checkScanPhoneBtn = bottomViewForBottomPlaceholder.findViewById(R.id.iv_scan_phone);
        etPhoneNumber = bottomViewForBottomPlaceholder.findViewById(R.id.et_phone_number);
        etLocationCode = bottomViewForBottomPlaceholder.findViewById(R.id.et_location_code);
        rvExpress = bottomViewForBottomPlaceholder.findViewById(R.id.rv_express);
        etLocationTime = bottomViewForBottomPlaceholder.findViewById(R.id.et_location_time);
        etLocationNum = bottomViewForBottomPlaceholder.findViewById(R.id.et_location_num);
        etExpressNumber = bottomViewForBottomPlaceholder.findViewById(R.id.et_express_number);
        etPhoneNumber = bottomViewForBottomPlaceholder.findViewById(R.id.et_phone_number);
        locationLayout = bottomViewForBottomPlaceholder.findViewById(R.id.iv_position_layout);
        iv_express_input = (ImageView) bottomViewForBottomPlaceholder.findViewById(R.id.iv_express_input);
        iv_phone_input = (ImageView) bottomViewForBottomPlaceholder.findViewById(R.id.iv_phone_input);
        df = (CheckBox)bottomViewForBottomPlaceholder.findViewById(R.id.df);
        ds = (CheckBox)bottomViewForBottomPlaceholder.findViewById(R.id.ds);

        Glide.with(this)
                .load(R.mipmap.ic_express_placeholder)
                .into(ivExpressIcon);


        // All four flags default to false. They are applied before any listener is attached, so
        // restoring them does not fire the listeners or write the preferences back.
        boolean autoCode = PostApplication.getApp().getAppPreferencesUtil()
                .getValue("AUTO_EXPRESSCODE",false);
        boolean isDf = PostApplication.getApp().getAppPreferencesUtil()
                .getValue("SCAN_DF",false);
        boolean isDs = PostApplication.getApp().getAppPreferencesUtil()
                .getValue("SCAN_DS",false);
        boolean isPl = PostApplication.getApp().getAppPreferencesUtil()
                .getValue("SCAN_PL",false);
        isAutoCheck.setChecked(autoCode);
        df.setChecked(isDf);
        ds.setChecked(isDs);
        checkScanPL.setChecked(isPl);

        // A click forces number mode and clears the phone field, so a half-entered phone is not
        // paired with the next number.
        checkScanNumberBtn.setOnClickListener(view -> {
            etPhoneNumber.setText("");
            checkScanNumberBtn.setChecked(true);
            checkScanPhoneBtn.setChecked(false);
        });

        checkScanPhoneBtn.setOnClickListener(view -> {
            etExpressNumber.setText("");
            checkScanPhoneBtn.setChecked(true);
            checkScanNumberBtn.setChecked(false);
        });

        // This listener also fires on every programmatic setChecked. Checking disables the box so
        // it cannot be unchecked by clicking again, and sets a 100f-high detection area.
        // Unchecking re-enables it and sets the title to the phone-scan prompt.
        checkScanNumberBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    checkScanNumberBtn.setEnabled(false);
                    borderHeightVar = 100f;
                    borderHeightFromTop = 100f;
                    mPreview.mDetectView.upateClipRegion(-1,-1);
                }else {
                    checkScanNumberBtn.setEnabled(true);
                    tvCommonTitle.setText("扫描手机号");
                }
            }
        });

        // Mirror of the number toggle. Checked phone mode uses a 35f-high detection area;
        // unchecking sets the title back to the waybill prompt. For example, dealResult checks
        // number and unchecks phone: the box becomes 100f high and the title reads the waybill
        // prompt.
        checkScanPhoneBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    checkScanPhoneBtn.setEnabled(false);
                    borderHeightVar = 35f;
                    borderHeightFromTop = 100f;
                    mPreview.mDetectView.upateClipRegion(-1,-1);
                }else {
                    checkScanPhoneBtn.setEnabled(true);
                    tvCommonTitle.setText("扫描运单号");
                }
            }
        });

        // Toggling auto-detection resets the company icon to the placeholder and persists the
        // choice; scans then read the company from the server response.
        isAutoCheck.setOnCheckedChangeListener((view, isChecked) -> {
            Glide.with(this).load(R.mipmap.ic_express_placeholder).into(ivExpressIcon);
            PostApplication.getApp().getAppPreferencesUtil().setValue("AUTO_EXPRESSCODE",isChecked);
        });

        // Type 2 means a pick only sets the selected and default company and leaves the toggles as
        // they are.
        llSelectExpress.setOnClickListener(view -> {
            mScanAfterShowDialogType = 2;
            showExpressListSelectDialog(null, null);
        });


        rootView.addView(bottomViewForBottomPlaceholder,lp);

        // The location row shows today as MMdd next to the stored position counter.
        String time = DateUtil.dateStr(new Date(),"MMdd");
        etLocationTime.setText(time);
        etLocationNum.setText(String.valueOf(PostManage.shareInstance().getPositionNum()));
        // The argument values are ignored by showPositionTipDialog, which just opens
        // ExpressRegularActivity.
        locationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPositionTipDialog(true,"111");
            }
        });

        // df and ds only persist their state; their value is read when each item is built.
        df.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                PostApplication.getApp().getAppPreferencesUtil()
                        .setValue("SCAN_DF",b);

            }
        });
        // Besides persisting, the batch flag shows the dispatcher-phone row, which must be filled
        // before number scans and completion are allowed.
        checkScanPL.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b){
                    pdphoneView.setVisibility(View.VISIBLE);
                }else {
                    pdphoneView.setVisibility(View.GONE);
                }

                PostApplication.getApp().getAppPreferencesUtil()
                        .setValue("SCAN_PL",b);
            }
        });
        ds.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                PostApplication.getApp().getAppPreferencesUtil()
                        .setValue("SCAN_DS",b);

            }
        });

        // Called again from onActivityResult for request code 3, so the row reflects changed
        // take-code settings.
        PostManage.shareInstance().changeTakeCodeBeganDetail(locationLayout);
        View phone = bottomViewForBottomPlaceholder.findViewById(R.id.phoneView);
        View position = bottomViewForBottomPlaceholder.findViewById(R.id.positionView);
        // Take-order items carry an empty phone, so the phone and position rows are hidden in that
        // mode.
        if (dispatchNo != null){
            phone.setVisibility(View.GONE);
            position.setVisibility(View.GONE);
        }else {
            phone.setVisibility(View.VISIBLE);
            position.setVisibility(View.VISIBLE);
        }
        mExpressBeanList = new ArrayList<>();
        mExpressRkBeanList = new ArrayList<>();
        // Each mode gets its own adapter class; both are driven through BaseRecyclerAdapter and
        // wrapped in LRecyclerViewAdapter.
        if (dispatchNo == null){
            mExpressAdapter = new ExpressAdapter(this);
        }else {
            mExpressAdapter = new ExpressTakeOrderAdaper(this);
        }
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(mExpressAdapter);
        rvExpress.setAdapter(lRecyclerViewAdapter);

        setRecyclerBasicParam(rvExpress);
        String json;
        // Each mode has its own cache key, so a pending list in one mode is not overwritten by the
        // other.
        if (dispatchNo == null){
            json = PostApplication.getApp().getAppPreferencesUtil()
                    .getValue("scan_cache_express","");
        }else {
            json = PostApplication.getApp().getAppPreferencesUtil()
                    .getValue("SCAN_CACHE_TakeOrder","");
        }
        // An empty string means no cache. Otherwise the decoded list becomes the adapter's items
        // and the complete button shows the count; for example, three cached items give the label
        // plus 3.
        if (!TextUtils.isEmpty(json)){
            Gson gson = new Gson();
            mExpressBeanList = gson.fromJson(json, new TypeToken<List<ExpressBean>>() {}.getType());
            mExpressAdapter.setItems(mExpressBeanList);
            if (mExpressAdapter.getItemCount() > 0){
                tvCompleteScan.setEnabled(true);
                tvCompleteScan.setText("完成扫描"+mExpressAdapter.getItemCount());
            }
        }
        // Manual typing is handled on keyboard hide rather than per keystroke.
        lookKeyBoardListener();
    }

    /**
     * Adds the toolbar 25dp below the top. The complete button stays disabled until the first item
     * is added.
     */
    @Override
    protected void initScanTitle(String title) {
        RelativeLayout.LayoutParams toolbarLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbarLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        toolbarLp.topMargin = ScreenUtil.dp2px(this, 25);
        View viewForToolbar = getLayoutInflater().inflate(R.layout.layout_toolbar_common, null);
        TextView activityNameTextView = viewForToolbar.findViewById(R.id.tv_nav_title);
        CheckBox doFlash = viewForToolbar.findViewById(R.id.iv_flashlight_switch);
        tvCompleteScan = viewForToolbar.findViewById(R.id.tv_complete_scan);
        tvCommonTitle = viewForToolbar.findViewById(R.id.tv_title);

        tvCompleteScan.setVisibility(View.VISIBLE);
        tvCompleteScan.setEnabled(false);
        // With items pending, back asks whether to keep the cache. With an empty list, the mode's
        // cache key is cleared before finishing.
        viewForToolbar.findViewById(R.id.iv_nav_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExpressAdapter.getItemCount() > 0){
                    showCacheAlertDialog();
                }else {
                    if (dispatchNo == null){
                        PostApplication.getApp().getAppPreferencesUtil()
                                .setValue("scan_cache_express","");
                    }else {
                        PostApplication.getApp().getAppPreferencesUtil()
                                .setValue("SCAN_CACHE_TakeOrder","");
                    }
                    finish();
                }

            }
        });
        doFlash.setOnClickListener(v -> AppUtils.toggleFlashlight(PostApplication.getContext(), mCamera));
        // Does nothing with an empty list. With the batch flag on, it requires the dispatcher
        // phone first.
        tvCompleteScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mExpressAdapter.getItemCount() > 0){
                    if (checkScanPL.isChecked() && et_pdphone_number.getText().toString().equals("")){
                        ToastUtils.showToast("请输入批量派单人手机号");
                        return;
                    }
                    // Normal mode hands the list to WarehousingNoticeActivity through
                    // startActivity.
                    if (dispatchNo == null){
                        WarehousingNoticeActivity.startActivity(WareExpressActivity.this,
                                mExpressAdapter.getDataList(),
                                dispatchNo);
                    }else {
                        // Take-order mode sets dispatchNo and the list on a
                        // WarehousingNoticeActivity instance and calls commit(); the listener
                        // clears this screen's list when it reports back.
                        WarehousingNoticeActivity wa = new WarehousingNoticeActivity();
                        wa.dispatchNo = dispatchNo;
                        wa.mExpressBeanList = mExpressAdapter.getDataList();
                        wa.setListener(new WarehousingNoticeActivity.onListener() {
                            @Override
                            public void OnListener(String str, String str1) {
                                clearData();
                            }
                        });
                        wa.commit();
                    }
                }
            }
        });
        activityNameTextView.setText(title);
        rootView.addView(viewForToolbar, toolbarLp);
    }

    /**
     * Resets the list, adapter, icon and complete button, and clears only the current mode's cache
     * key. Called after a take-order commit and on result code 2.
     */
    public void clearData(){
        mExpressBeanList.clear();
        mExpressAdapter.removeAllItems();
        Glide.with(WareExpressActivity.this).load(R.mipmap.ic_express_placeholder).into(ivExpressIcon);
        tvCompleteScan.setEnabled(false);
        tvCompleteScan.setText("完成扫描");
        if (dispatchNo == null){
            PostApplication.getApp().getAppPreferencesUtil()
                    .setValue("scan_cache_express","");
        }else {
            PostApplication.getApp().getAppPreferencesUtil()
                    .setValue("SCAN_CACHE_TakeOrder","");
        }
    }

    /**
     * The dialog is built once. Its button types: 1 cancels, 2 saves the edited item, 3 opens the
     * company picker. The camera preview stays stopped while the dialog is up and is restarted on
     * type 1 or 2.
     */
    public void showEditDialog(ExpressBean info){
        if (editDialog == null){
            ScanEditDialog.Builder builder = new ScanEditDialog.Builder(WareExpressActivity.this);
            builder.setCanceledOnTouchOutside(false);
            builder.setCancelable(false);
            builder.setOnBtnClickListener((dialog, v, type, selectBean) -> {
                try {
                    if (type == 1){
                        mCamera.startPreview();
                        editDialog.dismiss();
                        editShow = false;
                    }else if(type == 2){
                        mCamera.startPreview();
                        editSelectBean = selectBean;
                        // Finds the first list item that ExpressBean.equals matches and refreshes
                        // just that row.
                        for (int i=0;i<mExpressAdapter.getDataList().size();i++){
                            ExpressBean bean = (ExpressBean) mExpressAdapter.getDataList().get(i);
                            if (selectBean.equals(bean)){
                                mExpressAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        editShow = false;
                        editDialog.dismiss();

                        // The whole list is re-saved after an edit so the cache matches what is
                        // shown.
                        String json = new Gson().toJson(mExpressAdapter.getDataList());
                        if (dispatchNo == null){
                            PostApplication.getApp().getAppPreferencesUtil().setValue("scan_cache_express",json);
                        }else {
                            PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_CACHE_TakeOrder",json);
                        }
                    }else if(type == 3){
                        // Setting editShow first makes the picker's click handler write the chosen
                        // company into the dialog.
                        editShow = true;
                        showExpressListSelectDialog(null, null);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            });
            editDialog = builder.create();
        }

        if (!editDialog.isShowing()){
            editDialog.show();
        }
        // Passes true in take-order mode so hideView can drop fields that mode does not use.
        editDialog.hideView(dispatchNo!=null?true:false);
        // A null info keeps whatever the dialog showed before.
        if (info != null){
            editDialog.setInfo(info);
        }
        mCamera.stopPreview();
    }

    /**
     * The dialog is built on first use only, so expressBeanList matters only on that first call.
     * phone is stored on every call and read by the click handler.
     */
    private void showExpressListSelectDialog(List<ExpressBean> expressBeanList, String phone) {
        if (mExpressListDialog == null) {
            initExpressListDialog(expressBeanList);
        }
        mExpressListDialog.phone = phone;
        if (!mExpressListDialog.isShowing()) {
            try {
                mExpressListDialog.show();
            }catch (Exception e){
                // If showing throws, start() is still called so the scan flow is not left stopped.
                start();
                e.printStackTrace();
            }

        }
    }

    /**
     * A null list falls back to the full company list in take-order mode, or to the station's list
     * in normal mode.
     */
    private void initExpressListDialog(List<ExpressBean> expressBeanList) {
        if (expressBeanList == null) {
            if (dispatchNo != null){
                expressBeanList = PostManage.shareInstance().getExpressAllList();
            }else {
                expressBeanList = mCurrExpressCompanyList;
            }
        }
        CustomListDialog.Builder builder = new CustomListDialog.Builder(this);
        builder.setTitle("选择快递品牌");
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        ExpressListAdapter adapter = new ExpressListAdapter(this, expressBeanList);
        adapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // start() runs first on every pick, whichever branch follows.
                start();
                ExpressBean bean = adapter.getItem(position);
                // A pick made for the edit dialog only updates the dialog's bean, label and icon,
                // then returns without adding an item.
                if (editShow){
                    editDialog.selectBean.setName(bean.getName());
                    editDialog.selectBean.setCode(bean.getCode());
                    editDialog.selectBean.setImage(bean.getImage());
                    editDialog.iv_express_name.setText(bean.getName());
                    Glide.with(WareExpressActivity.this)
                            .load(bean.getImage())
                            .into(editDialog.iv_express_icon);
                    editShow = false;
                    mExpressListDialog.dismiss();
                    start();
                    return;
                }
                mSelectedExpressCompany = bean;
                // Types 0 and 2 set the default company. Type 1 does so only without
                // auto-detection, then switches to phone mode so the next scan fills the phone.
                switch (mScanAfterShowDialogType) {
                    case 0:
                        Glide.with(WareExpressActivity.this).load(bean.getImage()).into(ivExpressIcon);
                        mDefaultExpressCompany = bean;
                        break;
                    case 2:
                        Glide.with(WareExpressActivity.this).load(bean.getImage()).into(ivExpressIcon);
                        mDefaultExpressCompany = bean;
                        break;
                    case 1:
                        Glide.with(WareExpressActivity.this).load(bean.getImage()).into(ivExpressIcon);
                        if (!isAutoCheck.isChecked()){
                            mDefaultExpressCompany = bean;
                        }
                        checkScanNumberBtn.setChecked(false);
                        checkScanPhoneBtn.setChecked(true);
                        break;
                }
                // In normal mode a known phone means the phone field is already filled, so the
                // toggles go back to number mode.
                if (dispatchNo == null &&
                        mExpressListDialog.phone != null){
                    checkScanNumberBtn.setChecked(true);
                    checkScanPhoneBtn.setChecked(false);
                }
                // Re-runs the pairing step with the now selected company. For example, with type
                // 1, a number and a known phone, both fields are set and the item is added.
                handlerScanResult();
                mExpressListDialog.dismiss();
            }
        });
        builder.setAdapter(adapter);
        mExpressListDialog = builder.create();
        // Cancelling leaves mSelectedExpressCompany unchanged and calls start().
        mExpressListDialog.mCancelLinstener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExpressListDialog.dismiss();
                start();
            }
        };
    }



    /**
     * Pairs the number and phone fields. A duplicate number resets both fields and the toggles.
     * With both fields set, the item is added: directly when withPhone is true, otherwise after a
     * star lookup. Exceptions are logged and followed by start().
     */
    private void handlerScanResult() {
        try {
            final String number = etExpressNumber.getText().toString();
            final String phone = etPhoneNumber.getText().toString();
            if (mExpressAdapter.getItemCount() > 0){
                List<ExpressBean> dataList = mExpressAdapter.getDataList();
                for (ExpressBean bf:dataList){
                    if (number.equals(bf.getNumber())){
                        ToastUtils.showToast("单号重复");
                        etExpressNumber.setText("");
                        etPhoneNumber.setText("");
                        checkScanNumberBtn.setChecked(true);
                        checkScanPhoneBtn.setChecked(false);
                        start();
                        return;
                    }
                }
            }
            if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(phone)) {
                if (!withPhone){
                    String storeId = "";
                    // The first station id is used as the store id, or an empty string when the
                    // user has none.
                    if (PostApplication.getApp().getUserInfo().getStationIds().length > 0){
                        storeId = PostApplication.getApp().getUserInfo().getStationIds()[0];
                    }
                    // Both callbacks go on to dealResult; only a successful true result marks the
                    // customer as starred.
                    mApiImpl.requestAgentPointCustomer(storeId, phone, new ApiCallback<MiddleResponse<Boolean>>() {
                        @Override
                        public void onSuccess(MiddleResponse<Boolean> data) {
                            if (data.isSucceed() && data.getData()){
                                isStar = true;
                            }else {
                                isStar = false;
                            }
                            dealResult(number,phone);
                        }
                        @Override
                        public void onError(int code, final String msg) {
                            isStar = false;
                            dealResult(number,phone);
                        }
                    });
                }else {
                    dealResult(number,phone);
                }

            } else if (!TextUtils.isEmpty(number) && TextUtils.isEmpty(phone)) {
                // A number without a phone completes the item at once in take-order mode. Normal
                // mode announces the company and waits for a phone scan. For example, "A1" with an
                // empty phone plays the prompt, and the later phone scan calls this method again
                // with both fields set.
                if (dispatchNo != null){
                    isStar = false;
                    withPhone = false;
                    dealResultTakeOrder(number);
                }else {
                    PostManage.shareInstance().playSound(mSelectedExpressCompany.getName(), SoundTipActivity.WareExpress,this,dispatchNo == null);
                    start();
                }


            }else if (!TextUtils.isEmpty(phone) && TextUtils.isEmpty(number) ) {
                // A phone without a number only triggers the star announcement.
                soundStar(phone);
                start();
            }

        }catch (Exception e){
            e.printStackTrace();
            start();
        }
    }
    /**
     * Builds a take-order item without a phone after a duplicate check. It expects
     * mSelectedExpressCompany to be set, always writes the take-order cache key and announces only
     * the company.
     */
    public void dealResultTakeOrder(String orderNo) {
        if (mExpressAdapter.getItemCount() > 0){
            List<ExpressBean> dataList = mExpressAdapter.getDataList();
            for (ExpressBean bf:dataList){
                if (orderNo.equals(bf.getNumber())){
                    ToastUtils.showToast("单号重复");
                    etExpressNumber.setText("");
                    checkScanNumberBtn.setChecked(true);
                    start();
                    return;
                }
            }
        }
        // df, ds and the batch flag become 0 or 1 on the item, and the dispatcher phone is copied
        // as text.
        ExpressBean originExpress = new ExpressBean();
        Integer df1 = 0;
        if (df.isChecked()){

            df1 = 1;
        }
        Integer ds1 = 0;
        if (ds.isChecked()){

            ds1 = 1;
        }
        Integer pl = 0;
        if (checkScanPL.isChecked()){
            pl = 1;
        }
        originExpress.setPdphone(""+et_pdphone_number.getText().toString());
        originExpress.setPl(pl);
        originExpress.setDf(df1);
        originExpress.setDs(ds1);
        originExpress.setNumber(orderNo);
        originExpress.setPhone("");

        originExpress.setName(mSelectedExpressCompany.getName());
        originExpress.setCode(mSelectedExpressCompany.getCode());
        originExpress.setImage(mSelectedExpressCompany.getImage());
        // Index 1 and a yyyy-MM-dd HH:mm:ss scan time are set on every new item.
        originExpress.setIndex(1);
        originExpress.setStar(isStar);
        originExpress.setScanTime(DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
        mExpressAdapter.addItem(originExpress);

        mExpressAdapter.notifyDataSetChanged();
        etExpressNumber.setText("");
        checkScanNumberBtn.setChecked(true);
        checkScanPhoneBtn.setChecked(false);
        tvCompleteScan.setEnabled(true);
        tvCompleteScan.setText("完成扫描"+mExpressAdapter.getItemCount());

        List<String> voiceList = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        voiceList.add(SoundTipActivity.WareExpress);
        textList.add(originExpress.getName());
        String json = new Gson().toJson(mExpressAdapter.getDataList());
        PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_CACHE_TakeOrder",json);
        PostManage.shareInstance().playSound(textList, voiceList,this,dispatchNo == null);
        start();
    }

    /**
     * Adds a normal check-in item. Without a company it opens the picker with the phone and
     * returns; the picker's click calls handlerScanResult again, which comes back here once the
     * company is set.
     */
    public void dealResult(String number,String phone) {
        if (mSelectedExpressCompany == null) {
            showExpressListSelectDialog(null,phone);
            return;
        }
        ExpressBean originExpress = new ExpressBean();

        // A non-empty location code is joined with a dash. For example, "A3" and a begin value V
        // give "A3-V"; an empty location gives just V.
        String locationCode =  etLocationCode.getText().toString();
        if (locationCode == null||locationCode.isEmpty()){
            locationCode = "";
        }else {
            locationCode +="-";
        }

        originExpress.setTakeCode(locationCode+PostManage.shareInstance().changeTakeCodeBeganValue(phone,number));
        // An unset type counts as PostPositionBeganDateAdd, so the counter advances by default,
        // after the take code has been built. It is shown three digits wide; for example, 7
        // becomes "007".
        String locationType = PostApplication.getApp().getAppPreferencesUtil()
                .getValue("PostPositionBeganType","PostPositionBeganDateAdd");
        if (locationType.equals("PostPositionBeganDateAdd")||locationType.equals("PostPositionBeganAdd")){
            PostManage.shareInstance().setPositionNum(++PostManage.shareInstance().positionNum);
            etLocationNum.setText(String.format("%03d",PostManage.shareInstance().positionNum));
        }
        Integer df1 = 0;
        if (df.isChecked()){

            df1 = 1;
        }
        Integer ds1 = 0;
        if (ds.isChecked()){

            ds1 = 1;
        }
        Integer pl = 0;
        if (checkScanPL.isChecked()){
            pl = 1;
        }
        originExpress.setPdphone(""+et_pdphone_number.getText().toString());
        originExpress.setPl(pl);
        originExpress.setDf(df1);
        originExpress.setDs(ds1);
        originExpress.setNumber(number);
        originExpress.setPhone(phone);

        originExpress.setName(mSelectedExpressCompany.getName());
        originExpress.setCode(mSelectedExpressCompany.getCode());
        originExpress.setImage(mSelectedExpressCompany.getImage());
        originExpress.setIndex(1);
        originExpress.setStar(isStar);
        originExpress.setScanTime(DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
        mExpressAdapter.addItem(originExpress);

        mExpressAdapter.notifyDataSetChanged();
        // Both fields are cleared and number mode is restored, ready for the next parcel.
        etExpressNumber.setText("");
        etPhoneNumber.setText("");
        checkScanNumberBtn.setChecked(true);
        checkScanPhoneBtn.setChecked(false);
        tvCompleteScan.setEnabled(true);
        tvCompleteScan.setText("完成扫描"+mExpressAdapter.getItemCount());

        // Prompts play in order: company (only when withPhone), star, then phone. For example,
        // withPhone and isStar both true give three prompts.
        List<String> voiceList = new ArrayList<>();
        List<String> textList = new ArrayList<>();
        if (withPhone){
            voiceList.add(SoundTipActivity.WareExpress);
            textList.add(originExpress.getName());
        }
        if (isStar){
            voiceList.add(SoundTipActivity.ScanIsStar);
            textList.add("星标客户");
        }
        voiceList.add(SoundTipActivity.WarePhone);
        textList.add(originExpress.getPhone());
        PostManage.shareInstance().playSound(textList, voiceList,this,dispatchNo == null);
        // Printing needs SCAN_PRINT set; the current brand string picks the printer helper, and
        // any other brand prints nothing.
        if (Boolean.valueOf(PostApplication.getApp().getAppPreferencesUtil()
                .getValue("SCAN_PRINT",false))){
            if (PostManage.shareInstance().getPrintModel().getCurrentBrand().equals("汉印") ){
                HanYinPrint.shareInstance().printAction(WareExpressActivity.this,originExpress);
            }else if ( PostManage.shareInstance().getPrintModel().getCurrentBrand().equals("芝珂")){
                ZhiKePrirnt.shareInstance().printAction(WareExpressActivity.this,originExpress);
            }
        }
        // The cache is rewritten after every add, so the list survives leaving the screen without
        // saving.
        String json = new Gson().toJson(mExpressAdapter.getDataList());
        if (dispatchNo == null){
            PostApplication.getApp().getAppPreferencesUtil().setValue("scan_cache_express",json);
        }else {
            PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_CACHE_TakeOrder",json);
        }
        // Clearing lastNum means the next camera result is only recorded, not processed.
        lastNum=null;
        start();
    }

    /**
     * Star lookup used when a phone is scanned alone. It plays the star prompt only on a
     * successful true result and ignores errors.
     */
    public void soundStar(String phone){
        String storeId = "";
        if (PostApplication.getApp().getUserInfo().getStationIds().length > 0){
            storeId = PostApplication.getApp().getUserInfo().getStationIds()[0];
        }
        mApiImpl.requestAgentPointCustomer(storeId, phone, new ApiCallback<MiddleResponse<Boolean>>() {
            @Override
            public void onSuccess(MiddleResponse<Boolean> data) {
                if (data.isSucceed() && data.getData()){
                    PostManage.shareInstance().playSound("星标客户",SoundTipActivity.ScanIsStar,WareExpressActivity.this,dispatchNo == null);
                }
            }
            @Override
            public void onError(int code, final String msg) {

            }
        });

    }


    /**
     * Entry point for camera number results, with super called first. The local checks return
     * without stop() or start(). Once stop() is called, every callback path reaches start()
     * directly, through handlerScanResult, or through the company picker.
     */
    @Override
    protected void handlerScanNumberResult(String code) {
        super.handlerScanNumberResult(code);
        if (checkScanPL.isChecked() && et_pdphone_number.getText().toString().equals("")){
            ToastUtils.showToast("请先输入派单人手机号");
            return;
        }
        // The first result after a reset is only stored; the next call proceeds with its own code.
        // For example, "X" is recorded, and then "Y" is processed.
        if (lastNum == null){
            lastNum = code;
            return;
        }
        if (code.isEmpty()||code==null){
            return;
        }
        if (!checkScanNumberBtn.isChecked()) {
            return;
        }
        // Local duplicates and numbers already known to be stored are refused before any request.
        if (mExpressAdapter.getItemCount() > 0){
            List<ExpressBean> dataList = mExpressAdapter.getDataList();
            for (ExpressBean bf:dataList){
                if (code.equals(bf.getNumber())){
                    ToastUtils.showToast("单号重复");
                    return;
                }
            }
        }
        if (mExpressRkBeanList.contains(code)){
            ToastUtils.showToast("已入库");
            return;
        }
        lastNum = null;
        stop();
        // The request sends the number, scanType "1", the first station id (or an empty string),
        // and dispatchNo in take-order mode.
        Map<String,String> params = new HashMap<>();
        params.put("orderNo",code);
        params.put("scanType","1");
        String storeId = "";
        if (PostApplication.getApp().getUserInfo().getStationIds().length > 0){
            storeId = PostApplication.getApp().getUserInfo().getStationIds()[0];
        }
        params.put("stationId",storeId);
        if (dispatchNo != null){
            params.put("dispatchNo",dispatchNo);
        }
        mApiImpl.orderScanCheck(params, new ApiCallback<MiddleResponse<ScanCheckBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ScanCheckBean> responseEntity) {
                if (!responseEntity.isSucceed()) {
                    ToastUtils.showToast(responseEntity.message());
                    start();
                    return;
                }
                // rkdoule 1 means the server already holds the parcel; the number is remembered so
                // later scans are refused locally.
                if (responseEntity.getData().getRkdoule() == 1){
                    ToastUtils.showToast("已入库");
                    if (!mExpressRkBeanList.contains(code)){
                        mExpressRkBeanList.add(code);
                    }
                    start();
                }else if (responseEntity.getData().getRkdoule() == 0){
                    // The tone generator is created on first use and reused for every accepted
                    // number.
                    if (tone == null){
                        tone = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
                    }
                    tone.startTone(ToneGenerator.TONE_PROP_BEEP2);//提示音

                    isStar = responseEntity.getData().isWhiterUser();
                    etExpressNumber.setText(code);
                    if (responseEntity.getData().getPhone() != null &&
                            !responseEntity.getData().getPhone().isEmpty()){
                        withPhone = true;
                    }else {
                        withPhone = false;
                    }
                    // With auto-detection, the company comes from the response and its icon URL is
                    // built from the company code. Normal mode also fills a returned phone and
                    // switches to phone mode. handlerScanResult then adds the item, or waits for a
                    // phone when none was returned.
                    if (isAutoCheck.isChecked()){
                        ExpressBean info = new ExpressBean();
                        info.setCode(responseEntity.getData().expressCode);
                        info.setName(responseEntity.getData().expressName);
                        info.setImage("http://static-img.example/"+responseEntity.getData().expressCode);
                        mSelectedExpressCompany = info;
                        Glide.with(ivExpressIcon.getContext()).load(mSelectedExpressCompany.getImage()).into(ivExpressIcon);
                        if (dispatchNo == null && responseEntity.getData().getPhone() != null &&
                                !responseEntity.getData().getPhone().isEmpty()){
                            info.setPhone(responseEntity.getData().getPhone());
                            etPhoneNumber.setText(responseEntity.getData().getPhone());
                        }
                        // Take-order mode leaves the toggles alone, so the number-only path in
                        // handlerScanResult completes the item.
                        if (dispatchNo == null){
                            checkScanNumberBtn.setChecked(false);
                            checkScanPhoneBtn.setChecked(true);
                        }
                        handlerScanResult();
                    }else {
                        etExpressNumber.setText(code);
                        // Without auto-detection and without a default, the picker opens with type
                        // 1 and passes the returned phone when there is one.
                        if (mDefaultExpressCompany == null){
                            mScanAfterShowDialogType = 1;
                            if (responseEntity.getData().getPhone() != null &&
                                    !responseEntity.getData().getPhone().isEmpty()){
                                etPhoneNumber.setText(responseEntity.getData().getPhone());
                                showExpressListSelectDialog(null,responseEntity.getData().getPhone());
                            }else {
                                showExpressListSelectDialog(null,null);
                            }
                        }else {
                            // With a default company, a returned phone keeps number mode; no phone
                            // switches to phone mode before pairing.
                            mSelectedExpressCompany = mDefaultExpressCompany;
                            if (responseEntity.getData().getPhone() != null &&
                                    !responseEntity.getData().getPhone().isEmpty()){
                                etPhoneNumber.setText(responseEntity.getData().getPhone());
                                checkScanNumberBtn.setChecked(true);
                                checkScanPhoneBtn.setChecked(false);
                            }else {
                                checkScanNumberBtn.setChecked(false);
                                checkScanPhoneBtn.setChecked(true);
                            }
                            handlerScanResult();
                        }
                    }
                }

            }
            @Override
            public void onError(int code, final String msg) {
                ToastUtils.showToast(msg);
                start();
            }
        });
    }

    /**
     * Camera phone results are ignored in take-order mode and unless phone mode is checked. A
     * match must be 11 digits, a 1 then 3 to 9; for example, "13912345678" passes and
     * "12912345678" fails. Failures return without stop().
     */
    @Override
    protected void handlerScanPhoneResult(String code) {
        super.handlerScanPhoneResult(code);
        if (code.isEmpty()||code==null){
            return;
        }
        if (dispatchNo != null){
            return;
        }
        if (!checkScanPhoneBtn.isChecked()) {
            return;
        }
        if (!TextUtils.isEmpty(code) && code.matches("^1[3-9]\\d{9}$")) {
            stop();
            etPhoneNumber.setText(code);
            // Switching back to number mode before pairing means the next camera result is treated
            // as a waybill.
            checkScanNumberBtn.setChecked(true);
            checkScanPhoneBtn.setChecked(false);
            handlerScanResult();
        }
    }

    /**
     * Handles typed input when the soft keyboard hides, depending on which field has focus. The
     * number path repeats the server check without stop() or start(), and server failures other
     * than onError are silent.
     */
    private void lookKeyBoardListener() {
        EPSoftKeyBoardListener.setListener(WareExpressActivity.this, new EPSoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                final String number;
                final String phone;
                if (etExpressNumber.isFocused()){
                    // Star status is reset before a typed number is checked, so a stale flag from
                    // the previous parcel is not carried over.
                    isStar = false;
                    number = etExpressNumber.getText().toString();
                    if (number.isEmpty()){return;}
                    if (mExpressAdapter.getItemCount() > 0){
                        List<ExpressBean> dataList = mExpressAdapter.getDataList();
                        for (ExpressBean bf:dataList){
                            if (number.equals(bf.getNumber())){
                                ToastUtils.showToast("单号重复");
                                etExpressNumber.setText("");
                                return;
                            }
                        }
                    }
                    if (mExpressRkBeanList.contains(number)){
                        ToastUtils.showToast("已入库");
                        return;
                    }
                    Map<String,String> params = new HashMap<>();
                    params.put("orderNo",number);
                    params.put("scanType","1");
                    if (dispatchNo != null){
                        params.put("dispatchNo",dispatchNo);
                    }
                    String storeId = "";
                    if (PostApplication.getApp().getUserInfo().getStationIds().length > 0){
                        storeId = PostApplication.getApp().getUserInfo().getStationIds()[0];
                    }
                    params.put("stationId",storeId);
                    mApiImpl.orderScanCheck(params, new ApiCallback<MiddleResponse<ScanCheckBean>>() {
                        @Override
                        public void onSuccess(MiddleResponse<ScanCheckBean> responseEntity) {
                            if (!responseEntity.isSucceed()) {
                                return;
                            }
                            if (responseEntity.getData().rkdoule == 1){
                                ToastUtils.showToast("已入库");
                                if (!mExpressRkBeanList.contains(number)){
                                    mExpressRkBeanList.add(number);
                                }
                            }else if (responseEntity.getData().rkdoule == 0){
                                isStar = responseEntity.getData().isWhiterUser();
                                // Unlike the camera path, auto-detection here fills a returned
                                // phone in both modes and sets the toggles before pairing.
                                if (isAutoCheck.isChecked()){
                                    ExpressBean info = new ExpressBean();
                                    info.setCode(responseEntity.getData().expressCode);
                                    info.setName(responseEntity.getData().expressName);
                                    info.setImage("http://static-img.example/"+responseEntity.getData().expressCode);
                                    mSelectedExpressCompany = info;
                                    Glide.with(WareExpressActivity.this).load(mSelectedExpressCompany.getImage()).into(ivExpressIcon);
                                    if (responseEntity.getData().getPhone() != null &&
                                            !responseEntity.getData().getPhone().isEmpty()){
                                        info.setPhone(responseEntity.getData().getPhone());
                                        etPhoneNumber.setText(responseEntity.getData().getPhone());
                                        checkScanNumberBtn.setChecked(true);
                                        checkScanPhoneBtn.setChecked(false);
                                    }else {
                                        checkScanNumberBtn.setChecked(false);
                                        checkScanPhoneBtn.setChecked(true);
                                    }
                                }else {
                                    if (mDefaultExpressCompany == null){
                                        mScanAfterShowDialogType = 1;
                                        if (responseEntity.getData().getPhone() != null &&
                                                !responseEntity.getData().getPhone().isEmpty()){
                                            etPhoneNumber.setText(responseEntity.getData().getPhone());
                                            showExpressListSelectDialog(null,responseEntity.getData().getPhone());
                                        }else {
                                            showExpressListSelectDialog(null,null);
                                        }
                                    }else {
                                        if (responseEntity.getData().getPhone() != null &&
                                                !responseEntity.getData().getPhone().isEmpty()){
                                            etPhoneNumber.setText(responseEntity.getData().getPhone());
                                            checkScanNumberBtn.setChecked(true);
                                            checkScanPhoneBtn.setChecked(false);
                                        }else {
                                            checkScanNumberBtn.setChecked(false);
                                            checkScanPhoneBtn.setChecked(true);
                                        }
                                    }
                                }
                                // withPhone is derived after the company branch but before
                                // handlerScanResult reads it.
                                if (responseEntity.getData().getPhone() != null &&
                                        !responseEntity.getData().getPhone().isEmpty()){
                                    withPhone = true;
                                }else {
                                    withPhone = false;
                                }
                                handlerScanResult();
                            }
                        }

                        @Override
                        public void onError(int code, final String msg) {
                            ToastUtils.showToast(msg);
                        }
                    });
                }else if (etPhoneNumber.isFocused()){
                    // A typed phone must match the same 11-digit pattern; an invalid one is
                    // cleared with a toast.
                    phone = etPhoneNumber.getText().toString();
                    if (phone.isEmpty()){return;}
                    if (!TextUtils.isEmpty(phone) && phone.matches("^1[3-9]\\d{9}$")) {
                        handlerScanResult();
                    }else {
                        ToastUtils.showToast("手机号输入不正确");
                        etPhoneNumber.setText("");
                        return;
                    }
                }

            }
        });
    }
    /**
     * Result code 2 clears the list and cache. Otherwise request code 3 refreshes the take-code
     * row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 2){
            clearData();
        }else {
            if(requestCode ==3 ){
                PostManage.shareInstance().changeTakeCodeBeganDetail(locationLayout);
            }
        }


    }


    /**
     * Asks whether to keep the pending list. Saving needs no write because every add and edit
     * already updated the cache; not saving clears the current mode's key. The dismiss listener
     * also finishes, so any dismissal closes the screen.
     */
    public void showCacheAlertDialog(){
        SweetAlertDialog saDialog = new SweetAlertDialog(this);
        saDialog.setCustomView(R.layout.alert_dialog2);
        saDialog.showTitleText(false);
        saDialog.setTitleText("提示");
        saDialog.setContentText("即将退出当前页面，是否保存数据？");
        saDialog.setCancelText("不保存");
        saDialog.setConfirmText("保存");

        saDialog.setCanceledOnTouchOutside(false);
        saDialog.setCancelable(false);
        saDialog.setOnDismissListener(di ->{
            di.dismiss();
            finish();
        });
        saDialog.setCancelClickListener(sd -> {
            if (dispatchNo == null){
                PostApplication.getApp().getAppPreferencesUtil()
                        .setValue("scan_cache_express","");
            }else {
                PostApplication.getApp().getAppPreferencesUtil()
                        .setValue("SCAN_CACHE_TakeOrder","");
            }
            sd.dismiss();
            finish();
        });

        saDialog.setConfirmClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
            finish();
        });
        saDialog.show();
    }

    /**
     * With items pending, back shows the cache prompt and skips the default handling, so the
     * screen is not closed yet.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mExpressAdapter.getItemCount() > 0){
                showCacheAlertDialog();
                return false;
            }else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Both arguments are ignored; it only opens ExpressRegularActivity.
     */
    protected void showPositionTipDialog(boolean isRight, String msg){

        ExpressRegularActivity.startActivity(this);

    }

    /**
     * Calls super first. When printing is enabled and the current brand matches that helper, the
     * printer helper is disconnected on exit.
     */
    @Override
    public void onExit() {
        super.onExit();
        if (Boolean.valueOf(PostApplication.getApp().getAppPreferencesUtil().getValue("SCAN_PRINT",false))){
            if ( PostManage.shareInstance().getPrintModel() .getCurrentBrand().equals("芝珂")){
                ZhiKePrirnt.shareInstance().disconnect();
            }
        }
    }
}
