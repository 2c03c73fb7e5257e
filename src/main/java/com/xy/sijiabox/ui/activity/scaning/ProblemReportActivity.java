/*
 * Looks up a scanned parcel on the server and lets the user file a problem report for it in a
 * dialog that cannot be cancelled. A scan stops the camera preview and calls scanProblemInfo. On
 * success, showReportDialog copies the parcel details into a ProblemReportModel and shows the
 * dialog. The dialog's left button calls initResume; any other button sends the model to
 * updateProblem, which adds the scan time, dispatch number and station id and posts it as JSON.
 * dispatchNo is read from the intent on each scan and reused when submitting, and onActivityResult
 * uploads a picked image through the dialog.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.FileUntil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;
import com.zhihu.matisse.Matisse;

import java.util.Date;
import java.util.List;

public class ProblemReportActivity extends BaseScanActivity {
    private ApiImpl mApiImpl;
    private ProblemReportDialog.Builder mProblemReportDialogBuilder;
    private ProblemReportDialog mProblemReportDialog;
    private String dispatchNo;
    /**
     * Starts the screen without a dispatch number, so dispatchNo stays null: submissions carry
     * none and no sound is played on success.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, ProblemReportActivity.class));
    }
    /**
     * The extra set here is read again by handlerScanNumberResult on every scan.
     */
    public static void startActivity(Activity activity,String dispatchNo ) {
        Intent intent=new Intent(activity, ProblemReportActivity.class);
        intent.putExtra("dispatchNo",dispatchNo);
        activity.startActivity(intent);
    }

    /**
     * The API helper is created in the constructor so it already exists when the first scan result
     * arrives.
     */
    public ProblemReportActivity() {
        mApiImpl = new ApiImpl();
    }


    @Override
    protected void initData() {
        // The dialog is built once up front; showReportDialog rebuilds it only if the reference is
        // still null.
        initReportDialog();

    }

    @Override
    protected void handlerScanNumberResult(String number) {
        // Stopping the preview keeps new numbers from being decoded while the lookup runs; the
        // failure paths below call initResume instead of showing the dialog.
        if (mCamera!=null){
            mCamera.stopPreview();
        }
        showLoading();
        // This is re-read on every scan, so it is null whenever the one-argument startActivity
        // launched the screen.
        dispatchNo = getIntent().getStringExtra("dispatchNo");
        // The first argument is always the fixed "6". Each callback path calls dismissLoading.
        mApiImpl.scanProblemInfo("6", number,dispatchNo, new ApiCallback<MiddleResponse<ParcelDetailBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ParcelDetailBean> response) {
                dismissLoading();
                if (response.isSucceed()){
                    showReportDialog(response.getData());
                }else {
                    initResume();
                    // If the server gives an empty message, a fixed fallback text is shown
                    // instead.
                    ToastUtils.showToast(TextUtils.isEmpty(response.message())?"扫描失败":response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                initResume();
                dismissLoading();
                ToastUtils.showToast(TextUtils.isEmpty(message)?"扫描失败":message);
            }
        });
    }

    private void showReportDialog(ParcelDetailBean parcelDetailBean) {
        if (mProblemReportDialog==null){
            initReportDialog();
        }

        ProblemReportModel problemReportModel = new ProblemReportModel();
        // The image URL is a fixed base with the express code appended.
        problemReportModel.setImage("http://staticimg.example/" + parcelDetailBean.getExpressCode());
        problemReportModel.setOrderNo(parcelDetailBean.getOrderNo());
        problemReportModel.setPhone(parcelDetailBean.getMobile());
        problemReportModel.setTakeCode(parcelDetailBean.getTakeNum());
        problemReportModel.setDf(parcelDetailBean.getDf());
        problemReportModel.setDs(parcelDetailBean.getDs());
        problemReportModel.setDataType(parcelDetailBean.getDataType());
        mProblemReportDialogBuilder.setProblemReportModel(problemReportModel, null);
        // This guard means a second successful scan only refills the model of a dialog that is
        // already visible, without calling show again.
        if (!mProblemReportDialog.isShowing()){
            mProblemReportDialog.show();
        }

    }

    private void initReportDialog() {
        mProblemReportDialogBuilder = new ProblemReportDialog.Builder(this);
        mProblemReportDialogBuilder.setCanceledOnTouchOutside(false);
        mProblemReportDialogBuilder.setCancelable(false);
        // Only the left button returns to scanning without submitting; every other view passed in,
        // including the right button, submits the entity the dialog hands over.
        mProblemReportDialogBuilder.setOnBtnClickListener((dialog, view, problemReportEntity) -> {
                    if(view==mProblemReportDialog.tvBtnLeft){
                        initResume();
                    }else{
                        updateProblem(problemReportEntity);
                    }
                }
        );
        mProblemReportDialog = mProblemReportDialogBuilder.create();
    }

    private void updateProblem(ProblemReportModel problemReportEntity) {
        // A null entity from the dialog means there is nothing to send, so the screen goes back to
        // scanning.
        if (problemReportEntity==null) {
            initResume();
            return;
        }
        // The scan time is the local clock at submit time, for example "2024-01-05 14:03:09" in
        // the given pattern.
        problemReportEntity.setScanTime(DateUtil.dateStr(new Date(), "yyyy-MM-dd HH:mm:ss"));
        if (dispatchNo != null)
            problemReportEntity.setDispatchNo(dispatchNo);
        // The station id is set only when it is non-null, so a null value never overwrites
        // whatever the model already holds.
        if (PostApplication.getApp().getUserInfo().getStationIdFist() != null) {
            problemReportEntity.setStationId(PostApplication.getApp().getUserInfo().getStationIdFist());
        }
        // The whole model, including fields the dialog filled, is serialized with Gson as the
        // request body.
        mApiImpl.scan(new Gson().toJson(problemReportEntity), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()){
                    ToastUtils.showToast("提交成功");
                    if (dispatchNo!=null)
                    PostManage.shareInstance().playSound("操作成功",null,mActivity,true);
                    // The activity finishes only on success; on a failure response the dialog
                    // stays open so the user can submit again.
                    finish();
                }else {
                    ToastUtils.showToast(TextUtils.isEmpty(response.message())?"提交失败":response.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                // Unlike the failure response above, a transport error shows the raw message with
                // no fallback text.
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK&&data!=null){
            switch (requestCode){
                // Request code 188 marks the image picker result; only the first returned path is
                // uploaded, through the dialog's image loader.
                case 188:
                    List<String> result;
                    if (data!=null){
                       // From Android 10 the path comes from FileUntil.getAndroidQToPath; older
                       // versions take it from Matisse.obtainPathResult.
                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                           // 适配Android 10 的方法
                           result=FileUntil.getAndroidQToPath(mActivity,data);
                       } else {
                           result= Matisse.obtainPathResult(data);
                       }
                        // An empty or null pick returns without uploading anything.
                        if (result==null||result.isEmpty()) return;
                        String filePath=result.get(0);
                        mProblemReportDialog.mImageLoad.uploadImage(filePath);
                    }
                    break;
            }
        }
    }
}
