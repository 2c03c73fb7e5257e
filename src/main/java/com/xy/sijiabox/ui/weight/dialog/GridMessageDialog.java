/*
 * Shows a bottom sheet with details and counts for one area, picked by the "aoid" argument.
 * onCreateDialog inflates the layout and binds the views through initWeight, then sends two
 * independent GET requests. initMessage fills the info texts and stores the grid name, id,
 * coordinates, address and detail strings in fields. initMessageNum fills the count texts and
 * mDeliveryNum. The click handlers read those fields to start other activities, so a tap made
 * before a response arrives passes the empty or zero defaults. An upward swipe over the sheet
 * opens the full grid page.
 */
package com.xy.sijiabox.ui.weight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GridMessageDialogApi;
import com.xy.sijiabox.api.GridMessageDialogNumApi;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.entity.GridMessageInfoEntity;
import com.xy.sijiabox.net.entity.GridMessageInfoNumEntity;
import com.xy.sijiabox.ui.activity.DeliveryInfo;
import com.xy.sijiabox.ui.activity.GateMessageActivity;
import com.xy.sijiabox.ui.activity.GridInfoDetailActivity;
import com.xy.sijiabox.ui.activity.GridMessageActivity;
import com.xy.sijiabox.ui.activity.StationActivity;
import com.xy.sijiabox.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class GridMessageDialog extends BottomSheetDialogFragment implements View.OnClickListener, OnHttpListener {
    private LinearLayout llDelivery;
    private LinearLayout llStation;
    private LinearLayout llBlacklist;
    private LinearLayout llMessage;

    private LinearLayout llGps;
    private LinearLayout ll_info;
    private TextView tvDelivery;
    private TextView tvStation;
    private TextView tvBlacklist;
    private TextView tvMessage;
    private TextView tvCode;
    private TextView tvAdress;
    private TextView tvCost;
    private TextView tvSbstate;

    private TextView tvPopcount;
    private TextView fastorder;
    private TextView tvRecycleorder;
    private TextView tvCabinet;


    /**
     * Both stay "" until a successful info response sets them, and the station, message and
     * blacklist rows pass them on as they are.
     */
    private String boiId = "";
    private String grid = "";
    /**
     * Stays 0 until the count response sets it, and the delivery row only opens its list when it
     * is above 0.
     */
    private int mDeliveryNum;
    private int mBlackList;
    private int mStation;

    /**
     * Touch state for the swipe gesture: the raw screen Y at ACTION_DOWN and how far the finger
     * has moved upward since then.
     */
    float startY;
    float moveY = 0.0F;

    /**
     * Used to build the geo: navigation link and passed to the detail page; "" until the info
     * response sets them.
     */
    private String lat = "";
    private String lng = "";
    private String mgpsAddress = "";
    private Context mContext;


    /**
     * No-arg constructor for when the framework creates the fragment itself; mContext is then null
     * and is filled from the activity in onCreateDialog.
     */
    public GridMessageDialog() {
    }

    public GridMessageDialog(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Activity activity = getActivity();
        // If the fragment has no activity, a plain default dialog is returned with no content and
        // no requests sent.
        if (activity == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        if (mContext == null) {
            mContext = activity;
        }
        //改变dialog弹出的位置
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme);
        // Inflated with mContext, which may be the constructor's context rather than the hosting
        // activity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_gridmessage, null);
        initWeight(view);
        dialog.setContentView(view);
        dialog.getBehavior().setDraggable(false);

        dialog.setCanceledOnTouchOutside(true);

        // Needs an arguments bundle containing "aoid", and the click handlers also read "aoiForm"
        // from it. Both requests go out with this id and may finish in either order.
        String aoiId = getArguments().getString("aoid");
        initMessage(aoiId);
        initMessageNum(aoiId);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        dialog.getWindow().setWindowAnimations(R.style.animate_dialog);
        // Bottom gravity with full width and wrapped height keeps the sheet along the bottom edge
        // at the height of its content.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }


    /**
     * When shown again, only the info request is repeated; the counts from initMessageNum are not
     * refreshed.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            String aoiId = getArguments().getString("aoid");
            initMessage(aoiId);
        }

    }

    /**
     * Must run before the requests, because their callbacks write into the views bound here. It
     * registers this fragment as the click listener of the six rows.
     */
    private void initWeight(View view) {
        llDelivery = (LinearLayout) view.findViewById(R.id.ll_delivery);
        llStation = (LinearLayout) view.findViewById(R.id.ll_station);
        llBlacklist = (LinearLayout) view.findViewById(R.id.ll_blacklist);
        llMessage = (LinearLayout) view.findViewById(R.id.ll_message);

        tvDelivery = (TextView) view.findViewById(R.id.tv_delivery);
        tvStation = (TextView) view.findViewById(R.id.tv_station);
        tvBlacklist = (TextView) view.findViewById(R.id.tv_blacklist);
        tvMessage = (TextView) view.findViewById(R.id.tv_message);


        tvCode = (TextView) view.findViewById(R.id.tv_code);
        tvCost = (TextView) view.findViewById(R.id.tv_cost);
        tvSbstate = (TextView) view.findViewById(R.id.tv_sbstate);
        tvPopcount = (TextView) view.findViewById(R.id.tv_popcount);
        fastorder = (TextView) view.findViewById(R.id.fastorder);
        tvRecycleorder = (TextView) view.findViewById(R.id.tv_recycleorder);
        tvCabinet = (TextView) view.findViewById(R.id.tv_cabinet);
        tvAdress = (TextView) view.findViewById(R.id.tv_adress);

        llGps = (LinearLayout) view.findViewById(R.id.ll_gps);
        ll_info = (LinearLayout) view.findViewById(R.id.ll_info);

        llBlacklist.setOnClickListener(this);
        llDelivery.setOnClickListener(this);
        llMessage.setOnClickListener(this);
        llStation.setOnClickListener(this);

        llGps.setOnClickListener(this);
        ll_info.setOnClickListener(this);

        // Pulling the sheet up (from startY by moveY) opens the whole grid page for the same grid; the
        // sheet leaves the finger to this listener (it is not dragged) and closes on a touch outside.
        view.setOnTouchListener((v, event) -> {
            // Raw coordinates are used, so moving the sheet does not change the values. moveY is
            // reset on each DOWN so that a distance left over from an earlier gesture cannot
            // trigger the jump.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                startY = event.getRawY();
                moveY = 0.0F;
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Positive when the finger moves up. For example, DOWN at 900 and a MOVE at 780
                // give 120, which passes the >100 check on UP; a downward move gives a negative
                // value.
                moveY = startY - event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_UP && moveY > 100) {
                dismiss();
                startActivity(new Intent(getActivity(), GridMessageActivity.class).putExtra("aoiForm", getArguments().getString("aoiForm")));
            }
            // Consumes every event, so the sheet's own view never receives these touches.
            return true;
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Detail strings copied from the info response for the ll_info row; each stays "" until that
     * response succeeds.
     */
    private String mCB = "";
    private String mStatus = "";
    private String mPeoCount = "";
    private String mKDOrder = "";
    private String mHSOrder = "";
    private String mGui = "";

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_info: {
                Intent intent = new Intent(getActivity(), GridInfoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The three-code is taken from the text shown in tvCode rather than from a stored
                // field.
                bundle.putString("three", tvCode.getText().toString().trim());
                bundle.putString("chengben", mCB);
                bundle.putString("status", mStatus);
                bundle.putString("num", mPeoCount);
                bundle.putString("kdorder", mKDOrder);
                bundle.putString("hsorder", mHSOrder);
                bundle.putString("gui", mGui);
                bundle.putString("address", mgpsAddress);

                bundle.putString("boiId", boiId);
                bundle.putString("aoiForm", getArguments().getString("aoiForm"));
                intent.putExtras(bundle);

                // The intent is fully built before the sheet is dismissed, and the activity is
                // then started from this fragment.
                dismiss();
                startActivity(intent);
                break;
            }

            case R.id.ll_blacklist:
                dismiss();
                startActivity(new Intent(getActivity(), DeliveryInfo.class)
                        .putExtra("title", "星标客户")
                        .putExtra("boiId", boiId)
                        .putExtra("grid", grid)
                        .putExtra("aoiForm", getArguments().getString("aoiForm"))
                );


                break;
            case R.id.ll_delivery:
                dismiss();
                // The sheet closes in both branches. The list is opened with the "aoid" argument
                // as boiId, not the boiId field from the response.
                if (mDeliveryNum > 0) {
                    startActivity(new Intent(getActivity(), DeliveryInfo.class)
                            .putExtra("title", "配送员")
                            .putExtra("boiId", getArguments().getString("aoid")));
                } else {
                    ToastUtil.showShortToast("配送员列表为空");
                }
                break;
            // This row does not dismiss the sheet. When neither map app is installed, a toast is
            // shown and the handler returns early.
            case R.id.ll_gps:
                // 优先百度地图，其次高德地图，通过 geo: 链接打开导航
                if (isAvilible(mContext, "com.baidu.BaiduMap")) {
                    ToastUtil.showShortToast("即将用百度地图打开导航");
                    // Built from lat, lng and the address in that order. All three are empty
                    // strings until the info response sets them.
                    Uri uri2 = Uri.parse("geo:" + lat + "," + lng + "?q=" + mgpsAddress);
                    Intent intent2 = new Intent(Intent.ACTION_VIEW, uri2);
                    startActivity(intent2);
                } else if (isAvilible(mContext, "com.autonavi.minimap")) {
                    ToastUtil.showShortToast("即将用高德地图打开导航");
                    // Same geo: link as the branch above; only the toast differs.
                    Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + mgpsAddress);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);

                } else {
                    ToastUtil.showShortToast("请安装第三方地图方可导航");
                    return;
                }
                break;
            case R.id.ll_message:
                dismiss();
                startActivity(new Intent(getActivity(), GateMessageActivity.class)
                        .putExtra("title", "信息门户")
                        .putExtra("grid", grid)
                        .putExtra("aoiForm", getArguments().getString("aoiForm"))
                        .putExtra("boiId", boiId));
                break;
            case R.id.ll_station:
                dismiss();
                startActivity(new Intent(getActivity(), StationActivity.class)
                        .putExtra("title", "驿站")
                        .putExtra("boiId", boiId)
                        .putExtra("grid", grid)
                        .putExtra("aoiForm", getArguments().getString("aoiForm"))
                );

                break;
            default:
                break;
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param packageName：应用包名
     */
    private boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从pinfo中将包名字逐一取出，压入pName list中
        if (packageInfos != null) {
            // An index loop copies every package name, and the membership test then scans that
            // list; a null list gives false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    /**
     * Kept empty: the fragment is passed as the listener to each HttpCallback below, so anything
     * forwarded here is ignored.
     */
    @Override
    public void onSucceed(Object result) {
    }

    @Override
    public void onFail(Exception e) {

    }


    public void initMessage(String aoiId) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("aoiId", aoiId));

        EasyHttp.get(this)
                .api(new GridMessageDialogApi().setAoiId(aoiId))
                .request(new HttpCallback<HttpData<GridMessageInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMessageInfoEntity> result) {
                        // Any code other than 200 leaves every field and text unchanged and shows
                        // no message.
                        if (result.getCode() == 200) {
                            // The "" + prefix turns each getter result into a string, so a null
                            // value becomes the text "null".
                            grid = "" + result.getData().getBoiName();
                            boiId = "" + result.getData().getBoiId();

                            lat = "" + result.getData().getLatitude();
                            lng = "" + result.getData().getLongitude();
                            mgpsAddress = "" + result.getData().getAddress();
                            mCB = "" + result.getData().getDeliveryCost();
                            mStatus = "" + result.getData().getFacility();
                            mPeoCount = "" + result.getData().getPopulation();
                            mKDOrder = "" + result.getData().getOrderCount();
                            mHSOrder = "" + result.getData().getRecycleCount();
                            mGui = "" + result.getData().getCabinetCount();

                            // Each text adds a unit suffix to the raw value; for example, a
                            // population of 35 shows as "35人".
                            tvAdress.setText("地址：" + result.getData().getAddress());
                            tvCost.setText(result.getData().getDeliveryCost() + "元");
                            tvPopcount.setText(result.getData().getPopulation() + "人");
                            tvCabinet.setText(result.getData().getCabinetCount() + "组");
                            tvSbstate.setText("" + result.getData().getFacility());
                            tvCode.setText("" + result.getData().getThreeCode());
                            tvRecycleorder.setText(result.getData().getRecycleCount() + "次/日均");
                            fastorder.setText(result.getData().getOrderCount() + "件/日均");
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // A network failure shows a toast, while a non-200 response is ignored
                        // silently.
                        super.onFail(e);
                        ToastUtil.showShortToast("网格信息不全");
                    }
                });
    }

    public void initMessageNum(String aoiId) {
        List<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("aoiId", aoiId));
        EasyHttp.get(this)
                .api(new GridMessageDialogNumApi().setAoiId(aoiId))
                .request(new HttpCallback<HttpData<GridMessageInfoNumEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GridMessageInfoNumEntity> result) {
                            // On success the counts are stored and shown with unit suffixes;
                            // tvMessage shows getCommunityBuild, which is not stored in any field.
                            if(result.getCode()==200) {
                                mDeliveryNum = result.getData().getSalesCount();
                                mBlackList = result.getData().getBlacklistCount();
                                mStation = result.getData().getAgentCount();

                                tvBlacklist.setText(result.getData().getBlacklistCount() + "人");
                                tvDelivery.setText(result.getData().getSalesCount() + "位");
                                tvMessage.setText(result.getData().getCommunityBuild() + "户");
                                tvStation.setText(result.getData().getAgentCount() + "个");
                            }else {
                                ToastUtil.showShortToast("网格信息不全");
                            }

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
}
