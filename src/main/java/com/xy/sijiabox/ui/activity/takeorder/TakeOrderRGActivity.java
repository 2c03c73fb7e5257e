/*
 * Adds a confirm-and-submit step to the scanner screen for putting parcels into a cabinet. Each
 * non-empty scanned number pauses the camera and asks the user to confirm it in a modal dialog. On
 * confirmation it sends one scan record, with the station id and any dispatch number passed in at
 * launch, to the batch scan endpoint. Every way out of the dialog restarts the preview and the
 * preview callback, so scanning resumes: confirm followed by success or error, and cancel.
 */
package com.xy.sijiabox.ui.activity.takeorder;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.ui.activity.scaning.BaseScanActivity;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakeOrderRGActivity extends BaseScanActivity {
    private String dispatchNo;
    /**
     * The dispatch number travels in the intent extra dispatchNo and may be absent; when it is
     * null the request leaves it out.
     */
    public static void  startActivity(Activity context,String dispatchNo){
        Intent intent = new Intent(context,TakeOrderRGActivity.class);
        intent.putExtra("dispatchNo",dispatchNo);
        context.startActivity(intent);
    }
    @Override
    protected void handlerScanNumberResult(String number) {
        // The base handler runs even for an empty number, but only non-empty numbers reach the
        // dialog. number must not be null, because isEmpty is called on it.
        super.handlerScanNumberResult(number);
        if(number.isEmpty()) return;
        if(mCamera!=null){
            // The preview stays stopped while the confirm dialog is open. Both request callbacks
            // and cancelling the dialog restart it.
            mCamera.stopPreview();
        }
        dispatchNo = getIntent().getStringExtra("dispatchNo");
        // Neither a touch outside nor the back key closes this dialog, so the user must confirm or
        // cancel, and both paths restart the camera.
        new XPopup.Builder(mActivity).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("运单号："+number, "确认入柜", null, null, new OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // The payload is a JSON object holding a one-element orderScanVos list.
                    // scanTime is the phone's current time formatted as year-month-day
                    // hour:minute:second, and scanDataType and datatype are sent as the strings 7
                    // and 0.
                    List<Object> orderScanVos = new ArrayList<>();
                    Map<String,Object> item = new HashMap<>();
                    item.put("scanTime",DateUtil.dateStr(new Date(),"yyyy-MM-dd HH:mm:ss"));
                    item.put("scanDataType","7");
                    item.put("datatype","0");
                    item.put("orderNo",number);
                    orderScanVos.add(item);
                    Map<String,Object> paramMaps = new HashMap<>();
                    paramMaps.put("orderScanVos", orderScanVos);
                    paramMaps.put("stationId", PostApplication.getApp().getUserInfo().getStationIdFist());
                    if(dispatchNo!=null)paramMaps.put("dispatchNo",dispatchNo);
                    mApiImpl.scansBatch(new Gson().toJson(paramMaps), new ApiCallback<MiddleResponse<Object>>() {
                        @Override
                        public void onSuccess(MiddleResponse<Object> response) {
                            if(mCamera!=null){
                                mCamera.startPreview();
                            }
                            resumePreviewCallback();
                            // Only code 200 counts as success and plays the sound. Code 4048 gets
                            // its own toast, and any other code shows the server message. The
                            // preview restarts before this check, so scanning resumes whatever the
                            // result.
                            if(response.code()==200){
                                ToastUtils.showToast("入柜成功");
                                PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                            }else if(response.code()==4048){
                                ToastUtils.showToast("快递已代派入柜!");
                            }else {
                                ToastUtils.showToast(response.message());
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            ToastUtils.showToast(message);
                            if(mCamera!=null){
                                mCamera.startPreview();
                            }
                            resumePreviewCallback();
                        }
                    });

                }
            }, new OnCancelListener() {
                @Override
                public void onCancel() {
                    if(mCamera!=null){
                        mCamera.startPreview();
                    }
                    resumePreviewCallback();
                }
            }, false).show();
    }

    @Override
    protected void initData() {
        super.initData();
        // Set after super.initData, so this label is the one that stays if the base also sets a
        // title.
        mTvTitle.setText("入柜");
    }
}
