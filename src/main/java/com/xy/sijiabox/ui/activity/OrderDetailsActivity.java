/*
 * Shows one dispatch order to the courier and drives its pickup and delivery steps. Each load
 * fetches the order by order_id, fills the header, the waybill list and the buttons, and keeps
 * order_no, phone and status in fields for the calls that follow. Scan results come back through
 * onActivityResult: in status "3" the scanned waybill is added to the order, and in status "4" a
 * bottom popup lets the courier mark it signed, put in a cabinet or a problem item. Every
 * successful add, edit, delete or mark reloads the order. The confirm button posts the pickup or
 * delivery confirmation, broadcasts a refresh event and closes the screen.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.ConfirmedScanApi;
import com.xy.sijiabox.api.GetOrderDetailApi;
import com.xy.sijiabox.api.IssueDialog;
import com.xy.sijiabox.api.OrderDerailDeleteNumberApi;
import com.xy.sijiabox.api.OrderDetailUpdateApi;
import com.xy.sijiabox.api.OrderDetailsContract;
import com.xy.sijiabox.api.OrderDetailsPresenter;
import com.xy.sijiabox.api.ScanComitApi;
import com.xy.sijiabox.api.ScanGetOrderNumberApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.GetOrderDetailEntity;
import com.xy.sijiabox.bean.OrderDetailsEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.adapter.OrderDetailsAdapter;
import com.xy.sijiabox.ui.weight.dialog.EditNumDialog;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.ui.weight.dialog.ScanNumDialog;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for a single order. It is also its own OnHttpListener, so each HttpCallback built with
 * `this` sends failures it does not handle itself back to onFail below.
 */
public class OrderDetailsActivity extends BaseActivity<OrderDetailsContract.View, OrderDetailsContract.Presenter> implements OrderDetailsContract.View, View.OnClickListener, OnHttpListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvOrder_no)
    TextView mTvOrder_no;
    @BindView(R.id.mTvRealname)
    TextView mTvRealname;
    @BindView(R.id.mTvLast_get_time)
    TextView mTvLast_get_time;
    @BindView(R.id.mTvGoods_num)
    TextView mTvGoods_num;
    @BindView(R.id.mTvReward_price)
    TextView mTvReward_price;
    @BindView(R.id.mTvUnit_price)
    TextView mTvUnit_price;
    @BindView(R.id.mTvOrder_price)
    TextView mTvOrder_price;
    @BindView(R.id.mTvTarget_area)
    TextView mTvTarget_area;
    @BindView(R.id.mTvReceive_area)
    TextView mTvReceive_area;
    @BindView(R.id.mTvTotal_price)
    TextView mTvTotal_price;
    @BindView(R.id.mTvTotal_num)
    TextView mTvTotal_num;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.mTvButton)
    TextView mTvButton;
    @BindView(R.id.mViewTranslucent)
    View mViewTranslucent;
    /**
     * List adapter for the order's waybill entries. It starts with no data; each successful load
     * replaces its list and tells it the order status and pickup-confirmed flag.
     */
    private OrderDetailsAdapter mAdapter;
    @BindView(R.id.mLayScan)
    LinearLayout mLayScan;
    @BindView(R.id.mTvHave_taken)
    TextView mTvHave_taken;
    @BindView(R.id.mTvScan_num)
    TextView mTvScan_num;
    @BindView(R.id.mTvConfirmButton)
    TextView mTvConfirmButton;
    @BindView(R.id.mLayDetails_num)
    LinearLayout mLayDetails_num;
    @BindView(R.id.mTvDetails_num1)
    TextView mTvDetails_num1;
    @BindView(R.id.mTvDetails_num2)
    TextView mTvDetails_num2;
    @BindView(R.id.mTvDetails_num3)
    TextView mTvDetails_num3;
    @BindView(R.id.mTvDetails_num4)
    TextView mTvDetails_num4;
    @BindView(R.id.mTvScan)
    TextView mTvScan;
    @BindView(R.id.mTvHint)
    TextView mTvHint;
    /**
     * Bottom sheet used to mark a scanned waybill. It is rebuilt on every status "4" scan, and
     * ScanComit dismisses it after a successful submit, so it only exists once a scan has opened
     * it.
     */
    private PopupWindow signForPopupWindow;
    /**
     * Order id taken from the "id" extra. Every load and both confirm calls send it to the server.
     */
    private String order_id = "";
    /**
     * Dispatch number copied from each successful load. The copy button and ScanNumber read it, so
     * it is empty until the first load returns.
     */
    private String order_no = "";
    /**
     * Order status from the last load, kept as a string. It picks the layout in GetOrderList, the
     * action in onActivityResult and the confirm call in showSubmitDialog. While it is still
     * empty, before the first load, scan results and the confirm button do nothing.
     */
    private String status = "";
    /** A waybill scanned before this screen opened; it is registered once the load has given order_no. */
    private String pendingScan;
    /**
     * Dispatcher phone from the last load. The call dialog shown after a problem-item submit uses
     * it.
     */
    private String phone = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar is set as the title bar so it sits below the status bar. Light status-bar
        // icons are kept over it.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts empty; GetOrderList fills it with setList after each load.
        mAdapter = new OrderDetailsAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // Each waybill row has an edit and a delete icon. Both act on the row's server id, and
        // both reload the whole order once the server accepts the change.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter's current list is read at click time, so the position indexes the
                // rows shown at that moment.
                List<GetOrderDetailEntity.DispatcherScanInfoListDTO> mList = adapter.getData();
                switch (view.getId()) {
                    case R.id.mIvEdit:
                        // The edit dialog opens prefilled with the row's current waybill number.
                        // The number the user confirms is sent together with the row id, not the
                        // position.
                        EditNumDialog dialog1 = new EditNumDialog(mContext, mList.get(position).getWaybillNo());
                        dialog1.setClickListener(new EditNumDialog.ClickListener() {
                            @Override
                            public void onClick(String orderNumber) {
                                UpdateNumber(mList.get(position).getId() + "", orderNumber);
                            }
                        });
                        dialog1.show();
                        break;
                    case R.id.mIvDelete:
                        // Deleting asks for confirmation first; cancel only closes the dialog.
                        InfoDialog dialog = new InfoDialog(mContext, "", "确认删除该运单？");
                        dialog.setCancelButtonText("取消");
                        dialog.setConfirmButtonText("删除");
                        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                                // The row id is sent as a string built from the numeric id.
                                DelNumber(mList.get(position).getId() + "");
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Removes one waybill row from the order on the server. A 200 code reloads the order with
     * is_pick "0", so no scan-progress dialog appears. Any other code shows the server's message,
     * and transport failures go through the callback's default handling to this activity's onFail.
     */
    private void DelNumber(String id) {
        EasyHttp.get(this).api(new OrderDerailDeleteNumberApi(id)).request(new HttpCallback<HttpData<String>>(this) {
            @Override
            public void onSucceed(HttpData<String> data) {
                if (data.getCode() == 200) {
                    GetOrderList("0");
                } else {
                    ToastUtil.showShortToast(data.getMessage());
                }
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Replaces one row's waybill number. A 200 code reloads the order without the progress dialog.
     * Any other code shows the server's message and leaves the list unchanged.
     */
    private void UpdateNumber(String id, String orderNumber) {
        EasyHttp.post(this)
                .api(new OrderDetailUpdateApi()
                        .setId(id)
                        .setWaybillNo(orderNumber)
                ).request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            GetOrderList("0");
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Submits a new status for one scanned waybill together with optional remarks. Status is 2, 3
     * or 4, as set by the popup buttons. Type "1" marks the problem-item path and only changes
     * what happens after success. Type is not sent to the server.
     */
    private void ScanComit(String logistic_no, String status, String type, String content) {
        EasyHttp.post(this)
                .api(new ScanComitApi()
                        .setWaybillNo(logistic_no)
                        .setStatus(status)
                        .setRemarks(content)
                ).request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        // On success the popup is dismissed and the order is reloaded before the
                        // follow-up step, so the list and counts already show the new status.
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("提交成功");
                            signForPopupWindow.dismiss();
                            GetOrderList("0");
                            // After a problem item the courier is offered a call to the
                            // dispatcher. The dial intent only opens the dialer with the number
                            // filled in, so no call permission is needed.
                            if (type.equals("1")) {
                                InfoDialog dialog = new InfoDialog(mContext, "", "呼叫派单员：" + phone);
                                dialog.setCancelButtonText("取消");
                                dialog.setConfirmButtonText("呼叫");
                                dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    }
                                });
                                dialog.show();
                            } else {
                                // After a signed or cabinet mark the scanner reopens right away,
                                // so the courier can mark the next parcel without going back to
                                // this screen.
                                startScan(1001, ScanActivity.class);
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void initData() {
        // A "logistic_no" extra means a waybill was scanned before this screen opened. It is
        // registered as a pickup scan after the first load, which gives the order number it is
        // filed under.
        order_id = getIntent().getStringExtra("id");
        pendingScan = getIntent().getStringExtra("logistic_no");
        GetOrderList("0");
        // With a "jump" extra of "1" the scanner opens as soon as the screen starts. At that point
        // status is still empty, so the result is only handled if the load has finished by the
        // time the scanner returns.
        if (getIntent().getStringExtra("jump") != null && getIntent().getStringExtra("jump").equals("1")) {
            startScan(1001, ScanActivity.class);
        }
    }

    /**
     * Adds a scanned waybill to this order, sending the dispatch number, the order id and the
     * waybill. On success the order reloads with is_pick "1", which shows the scanned/total
     * dialog. For a pending scan from initData, this call runs inside the first load's callback.
     * The later reload from here does not send it again, because the load clears pendingScan
     * first.
     */
    private void ScanNumber(String logistic_no) {
        EasyHttp.post(this)
                .api(new ScanGetOrderNumberApi()
                        .setDispatchNo(order_no)
                        .setOrderId(order_id)
                        .setWaybillNo(logistic_no)
                ).request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            GetOrderList("1");
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Tells the server that pickup scanning is finished by setting the take-confirmed flag on the
     * order. On success a refresh event goes out on the default EventBus and the screen closes. On
     * failure the error text is toasted here as well as going through the default failure
     * handling.
     */
    private void ConfirmedScan() {
        EasyHttp.post(this)
                .api(new ConfirmedScanApi()
                        .setId(order_id)
                        .setTakeConfirmed("1")
                ).request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已确认扫码取件");
                            // Any EventBus subscriber listening for this message can reload its
                            // own order data.
                            EventBus.getDefault().post(new EventMessageEntity("刷新订单"));
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * Same request as ConfirmedScan, but it sets the send-confirmed flag to close out delivery,
     * then broadcasts the same refresh message and finishes.
     */
    private void ConfirmedSend() {
        EasyHttp.post(this)
                .api(new ConfirmedScanApi()
                        .setId(order_id)
                        .setSendConfirmed("1")
                ).request(new HttpCallback<HttpData<String>>(this) {
                    @Override
                    public void onSucceed(HttpData<String> data) {
                        if (data.getCode() == 200) {
                            ToastUtil.showShortToast("已确认派件完成");
                            EventBus.getDefault().post(new EventMessageEntity("刷新订单"));
                            finish();
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        ToastUtil.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Copies the dispatch number to the system clipboard. Before the first load this is an
            // empty string.
            case R.id.mIvCopy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", order_no);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
                ToastUtil.showShortToast("已复制到剪切板");
                break;
            case R.id.mLayScan:
                startScan(1001, ScanActivity.class);
                break;
            case R.id.mTvConfirmButton:
                // The current order status decides which confirmation the dialog asks for and
                // which request it sends.
                showSubmitDialog(status);
                break;
        }
    }

    /**
     * Confirmation dialog for the bottom button. For type "3" it warns that waybills can no longer
     * be changed and sends ConfirmedScan. For "4" it asks whether delivery is complete and sends
     * ConfirmedSend. For any other type the confirm button only closes the dialog.
     */
    private void showSubmitDialog(String type) {
        InfoDialog dialog = new InfoDialog(mContext, "", type.equals("3") ? "确认后将无法修改运单" : "确认派件完成？");
        dialog.setCancelButtonText("取消");
        dialog.setConfirmButtonText("确认");
        dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (type.equals("3")) {
                    ConfirmedScan();
                } else if (type.equals("4")) {
                    ConfirmedSend();
                }
            }
        });
        dialog.show();
    }

    /**
     * Asks for the camera permission, then opens ScanCodeActivity with request code 1, which
     * onActivityResult checks. If the permission is denied, nothing opens and no message is shown.
     * Errors from the permission stream are ignored.
     */
    private void startScan(int requestCode, Class targetClass) {
        new RxPermissions(this).requestEachCombined(Manifest.permission.CAMERA).subscribe(new Observer<Permission>() {
            @Override
            public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {

            }

            @Override
            public void onNext(@io.reactivex.annotations.NonNull Permission permission) {
                if (permission.granted) {
                    startActivityForResult(new Intent(OrderDetailsActivity.this, ScanCodeActivity.class), 1);
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Loads the order and redraws the whole screen from it. is_pick "1" also shows the
     * scanned/total progress dialog. Every caller except ScanNumber passes "0". A non-200 code
     * only toasts the server message and leaves the views unchanged.
     */
    private void GetOrderList(String is_pick) {
        EasyHttp.get(this)
                .api(new GetOrderDetailApi(order_id)
                ).request(new HttpCallback<HttpData<GetOrderDetailEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetOrderDetailEntity> data) {
                        if (data.getCode() == 200) {
                            // Must be stored before the pending scan is sent, because ScanNumber
                            // sends order_no as the dispatch number.
                            order_no = data.getData().getDispatchNo();
                            if (!TextUtils.isEmpty(pendingScan)) {
                                ScanNumber(pendingScan);
                                // Cleared right after sending, so reloads started by ScanNumber's
                                // success do not send the same waybill again.
                                pendingScan = null;
                            }
                            phone = data.getData().getPhone();
                            DecimalFormat df = new DecimalFormat("0.000");
                            // Both prices are scaled by a fixed factor and formatted to three
                            // decimals. Example: unit price 10 becomes 8.490566, which formats as
                            // "8.491". Order price 100 becomes 84.90566, which formats as
                            // "84.906".
                            String unit_price = df.format(Double.valueOf(data.getData().getUnitPrice()) * 0.8490566);
                            String order_price = df.format(Double.valueOf(data.getData().getOrderPrice()) * 0.8490566);
                            mTvOrder_no.setText("订单号：" + order_no);
                            mTvRealname.setText("派单人：" + data.getData().getCreateUser() + " " + phone);
                            mTvLast_get_time.setText(data.getData().getLatestTakeTime());
                            mTvGoods_num.setText(data.getData().getConfirmTotal() + "单");
                            mTvReward_price.setText(data.getData().getAddPrice() + "元");
                            // Dropping the last character leaves two decimals, cut off rather than
                            // rounded. From the examples above, "8.491" shows as "8.49/单" and
                            // "84.906" shows as "84.90元".
                            mTvUnit_price.setText(unit_price.substring(0, unit_price.length() - 1) + "/单");
                            mTvOrder_price.setText(order_price.substring(0, order_price.length() - 1) + "元");
                            mTvTarget_area.setText(data.getData().getDispatchAddress());
                            mTvReceive_area.setText(data.getData().getTakeAddress());
                            mTvTotal_price.setText("¥" + data.getData().getBondPrice());
                            mTvTotal_num.setText("总数量: " + data.getData().getConfirmTotal() + "单");
                            // The "taken" label and the scanned count appear only while the order
                            // is in status "3". The count is the number of scanned entries in the
                            // list.
                            mTvHave_taken.setVisibility(TextUtils.equals(data.getData().getStatus() + "", "3") ? View.VISIBLE : View.GONE);
                            mTvScan_num.setVisibility(TextUtils.equals(data.getData().getStatus() + "", "3") ? View.VISIBLE : View.GONE);
                            mTvScan_num.setText((data.getData().getDispatcherScanInfoList().size()) + "单");
                            // Status arrives as a number and is turned into a string here, so the
                            // switch, onActivityResult and showSubmitDialog can compare it with
                            // "3" to "6".
                            status = data.getData().getStatus() + "";
                            mAdapter.setList(data.getData().getDispatcherScanInfoList());
                            mAdapter.setType(status, data.getData().getTakeConfirmed() + "");
                            // Each status sets the title and the visibility of the scan entry, the
                            // waiting text, the confirm button, the per-state counts and the hint.
                            // Statuses outside 3 to 6 keep whatever the layout last showed.
                            switch (status) {
                                case "3":
                                    // Pickup is complete when the number of scanned entries equals
                                    // the confirmed total. For example, 5 of 5 hides the scan
                                    // entry and shows the waiting text and confirm button, while 3
                                    // of 5 shows the scan entry labelled as pickup scanning.
                                    if (data.getData().getDispatcherScanInfoList().size() == data.getData().getConfirmTotal()) {
                                        mLayScan.setVisibility(View.GONE);
                                        mTvButton.setVisibility(View.VISIBLE);
                                        // Once the server reports the pickup as confirmed ("1"),
                                        // the confirm button stays hidden and only the waiting
                                        // text remains.
                                        mTvConfirmButton.setVisibility(TextUtils.equals(data.getData().getTakeConfirmed() + "", "1") ? View.GONE : View.VISIBLE);
                                        mTvConfirmButton.setText("确认扫码完成");
                                        mTvButton.setText("等待派单人确认");
                                    } else {
                                        mLayScan.setVisibility(View.VISIBLE);
                                        mTvScan.setText("扫码取件");
                                        mTvButton.setVisibility(View.GONE);
                                        mTvConfirmButton.setVisibility(View.GONE);
                                    }
                                    mLayDetails_num.setVisibility(View.GONE);
                                    mTvTitle.setText("已取件详情");
                                    mTvHint.setVisibility(View.GONE);
                                    break;
                                case "4":
                                    // Counts list entries whose status is 1. The popup only
                                    // submits statuses 2, 3 and 4. A zero count switches the
                                    // screen from the sign-for scan entry to the delivery confirm
                                    // button.
                                    int received = 0;
                                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                                        if (mAdapter.getData().get(i).getStatus() == 1) {
                                            received++;
                                        }
                                    }
                                    if (received == 0) {
                                        mLayScan.setVisibility(View.GONE);
                                        mTvButton.setVisibility(View.VISIBLE);
                                        // The delivery confirm button hides once send-confirmed is
                                        // "1", the same way the pickup button works.
                                        mTvConfirmButton.setVisibility(TextUtils.equals(data.getData().getSendConfirmed() + "", "1") ? View.GONE : View.VISIBLE);
                                        mTvConfirmButton.setText("确认派件完成");
                                        mTvButton.setText("等待派单人确认");
                                    } else {
                                        mLayScan.setVisibility(View.VISIBLE);
                                        mTvScan.setText("扫码签收");
                                        mTvButton.setVisibility(View.GONE);
                                        mTvConfirmButton.setVisibility(View.GONE);
                                    }
                                    mLayDetails_num.setVisibility(View.VISIBLE);
                                    mTvDetails_num1.setVisibility(View.VISIBLE);
                                    mTvTitle.setText("派送中详情");
                                    mTvHint.setVisibility(View.GONE);

                                    break;
                                // Awaiting settlement: no scanning or confirming is possible. The
                                // waiting text, the hint and the per-state counts are shown, but
                                // without the in-delivery count.
                                case "5":
                                    mLayScan.setVisibility(View.GONE);
                                    mTvButton.setVisibility(View.VISIBLE);
                                    mTvButton.setText("等待派单人结算");
                                    mTvConfirmButton.setVisibility(View.GONE);
                                    mLayDetails_num.setVisibility(View.VISIBLE);
                                    mTvDetails_num1.setVisibility(View.GONE);
                                    mTvTitle.setText("待结算详情");
                                    mTvHint.setVisibility(View.VISIBLE);
                                    break;
                                // Settled: only the title and the per-state counts stay, again
                                // without the in-delivery count.
                                case "6":
                                    mLayScan.setVisibility(View.GONE);
                                    mTvButton.setVisibility(View.GONE);
                                    mTvConfirmButton.setVisibility(View.GONE);
                                    mLayDetails_num.setVisibility(View.VISIBLE);
                                    mTvDetails_num1.setVisibility(View.GONE);
                                    mTvTitle.setText("已结算详情");
                                    mTvHint.setVisibility(View.GONE);
                                    break;
                            }
                            // The four per-state counts are filled for every status, even "3"
                            // where their row is hidden.
                            mTvDetails_num1.setText("派送中(" + data.getData().getDispatcherScanInfoCount().getSending() + ")");
                            mTvDetails_num2.setText("已签收(" + data.getData().getDispatcherScanInfoCount().getHasBeenSigned() + ")");
                            mTvDetails_num3.setText("已入柜(" + data.getData().getDispatcherScanInfoCount().getExpressCabinet() + ")");
                            mTvDetails_num4.setText("问题件(" + data.getData().getDispatcherScanInfoCount().getProblemShipment() + ")");
                            // Progress dialog after a scan. For example, 3 of 5 entries gives
                            // "3/5" with isfull "0", and 5 of 5 gives "5/5" with isfull "1".
                            if (is_pick.equals("1")) {
                                String isfull = data.getData().getDispatcherScanInfoList().size() == data.getData().getConfirmTotal() ? "1" : "0";
                                ScanNumDialog scanNumDialog = new ScanNumDialog(mContext, data.getData().getDispatcherScanInfoList().size() + "/" + data.getData().getConfirmTotal(), isfull);
                                scanNumDialog.setClickListener(new ScanNumDialog.ClickListener() {
                                    @Override
                                    public void onClick(String choice) {
                                        scanNumDialog.dismiss();
                                        // Choice "0" reopens the scanner for the next parcel. Any
                                        // other choice only closes the dialog.
                                        if (choice.equals("0")) {
                                            startScan(1001, ScanActivity.class);
                                        }
                                    }
                                });
                                scanNumDialog.show();
                            }
                        } else {
                            ToastUtil.showShortToast(data.getMessage());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Builds and shows the bottom sheet for one scanned waybill. The semi-transparent view behind
     * it is shown while the sheet is open and hidden by the dismiss listener. Signed and cabinet
     * go through a plain confirmation, and problem item asks for remarks.
     */
    private void showSignForDialog(String logistic_no) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.popupwindow_sign_for, null, false);
        final LinearLayout popupwindow = (LinearLayout) view.findViewById(R.id.popupwindow);
        mViewTranslucent.setVisibility(View.VISIBLE);
        // Taps on the sheet's outer layout close it, like the cancel button.
        popupwindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signForPopupWindow.dismiss();
            }
        });
        final TextView mTvSign_for = (TextView) view.findViewById(R.id.mTvSign_for);
        final TextView mTvRuGui = (TextView) view.findViewById(R.id.mTvRuGui);
        final TextView mTvWenTi = (TextView) view.findViewById(R.id.mTvWenTi);
        final TextView mTvCancel = (TextView) view.findViewById(R.id.mTvCancel);
        mTvSign_for.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已签收：2、已入柜：3、问题单：4
                showDialog("2", "确认已签收？", logistic_no, "0");
            }
        });
        mTvRuGui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已签收：2、已入柜：3、问题单：4
                showDialog("3", "确认已入柜？", logistic_no, "0");
            }
        });
        mTvWenTi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已签收：2、已入柜：3、问题单：4
                showDialog("4", "确认是问题件？", logistic_no, "1");
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                signForPopupWindow.dismiss();
            }
        });
        // Created focusable, full width and as tall as its content, so it takes key and touch
        // input while shown. The field is replaced on every call.
        signForPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        signForPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        signForPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        signForPopupWindow.setAnimationStyle(R.style.popupAnimationBottom);
        signForPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        signForPopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        // Clipping is turned off after the sheet is shown, so the update() call below is what
        // applies it to the visible window.
        signForPopupWindow.setClippingEnabled(false);
        // Closing the sheet in any way, whether by cancel, outer tap or a successful submit, hides
        // the translucent backdrop again.
        signForPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mViewTranslucent.setVisibility(View.GONE);
            }
        });
        signForPopupWindow.update();

    }

    /**
     * The status parameter here is the waybill's new status (2, 3 or 4), not the order status
     * field it shadows. Type "1" collects remarks in an IssueDialog and submits as soon as text is
     * given. Any other type asks a yes/no question and submits with empty remarks.
     */
    private void showDialog(String status, String content, String logistic_no, String type) {
        if (type.equals("1")) {
            IssueDialog dialog1 = new IssueDialog(mContext);
            dialog1.setClickListener(new IssueDialog.ClickListener() {
                @Override
                public void onClick(String content) {
                    ScanComit(logistic_no, status, type, content);
                }
            });
            dialog1.show();
        } else {
            InfoDialog dialog = new InfoDialog(mContext, "", content);
            dialog.setCancelButtonText("取消");
            dialog.setConfirmButtonText("确认");
            dialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });
            dialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    ScanComit(logistic_no, status, type, "");
                }
            });
            dialog.show();
        }
    }

    /**
     * Supplies the contract's lifecycle transformer by delegating to bindToLifecycle, which this
     * activity inherits.
     */
    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Only results with request code 1 and RESULT_OK are handled, matching startScan. The scanned
     * text is read from the "code" extra. If the intent or its extras are missing, the result is
     * dropped quietly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 处理二维码扫描结果
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (intent != null) {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String result = bundle.getString("code");
                    // Status "3" adds the waybill to the order, and status "4" opens the sign-for
                    // sheet. Any other status, including the empty value before the first load,
                    // ignores the scan.
                    if (status.equals("3")) {
                        //派单中 || 已取件
                        ScanNumber(result);
                    } else if (status.equals("4")) {
                        //派送中
                        showSignForDialog(result);
                    }
                }
            }
        }
    }

    @Override
    public OrderDetailsContract.Presenter createPresenter() {
        return new OrderDetailsPresenter(mContext);
    }

    @Override
    public OrderDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_order_details;
    }

    /**
     * Required by OnHttpListener. Each request handles its own result in its own HttpCallback, so
     * onSucceed stays empty. Failures forwarded here are shown as a toast.
     */
    @Override
    public void onSucceed(Object result) {

    }

    /**
     * Receives failures forwarded from the HttpCallbacks built with `this` and shows the exception
     * message as a short toast.
     */
    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * Contract callbacks from here to the end of the class have empty bodies; the screen's loads
     * and updates go through the EasyHttp requests above instead.
     */
    @Override
    public void order_get_data(OrderDetailsEntity data, String type) {

    }

    @Override
    public void getError(int type) {

    }

    @Override
    public void order_update_is_receive() {

    }

    @Override
    public void order_update_is_check() {

    }

    @Override
    public void order_update_detail_no() {

    }

    @Override
    public void order_delete_detail_data() {

    }

    @Override
    public void order_scan_create() {

    }

    @Override
    public void order_scan_update(String message) {

    }
}
