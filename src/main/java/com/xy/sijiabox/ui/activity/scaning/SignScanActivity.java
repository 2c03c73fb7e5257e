/*
 * Runs the parcel signing screen on top of BaseScanActivity. Each scanned waybill number is looked
 * up, and a second request then finds other parcels for the same order. The result is either
 * signed at once (auto mode) or shown in a result dialog, whose button tags drive checkSignMoreNo
 * into scanUpload. Photo signing keeps an image file (the scan frame, or a Matisse pick) in mPath
 * and uploads it to Qiniu with a token that initData fetches. The returned key goes into
 * mSignPicMap, and scanUpload joins those keys into the pics field. The camera preview is stopped
 * on each scan and restarted when a lookup fails, a sign request finishes, or auto photo signing
 * has no photo.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.suke.widget.SwitchButton;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.MoreParcelInfoBean;
import com.xy.sijiabox.bean.ParcelRecordsBean;
import com.xy.sijiabox.bean.QiNiuTokenBean;
import com.xy.sijiabox.bean.SignParamModel;
import com.xy.sijiabox.bean.common.KeyValueInfo;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.MergePhotoSignActivity;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.adapter.ExpressResultAdapter;
import com.xy.sijiabox.ui.weight.dialog.BottomMenuDialog;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.FileUntil;
import com.xy.sijiabox.util.GlideImageEnginee;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 扫描运单号快递应用--签收（可以一人多件）
 */
public class SignScanActivity extends BaseScanActivity {

    private BottomMenuDialog bottomMenuDialog;
    /**
     * Client for every network request on this screen: lookup, same-recipient search, Qiniu token,
     * and single or batch signing.
     */
    private ApiImpl mApiImpl = new ApiImpl();
    /**
     * Photo-sign switch, persisted under "signPhoto". It chooses between the 拍照 and 确认签收 dialog
     * flows and is passed to scanUpload as isPhoto.
     */
    private SwitchButton checkSignState;
    /**
     * Auto-photo switch, persisted under "AUTO_SIGN_PHOTO". It only has effect together with
     * checkSignState, in which case the scan frame itself becomes the sign photo.
     */
    private SwitchButton autoSignState;
    /**
     * Auto-sign switch, persisted under "AUTO_SIGN_SCAN". When on, handlerSignNumber submits
     * without showing the result dialog.
     */
    private SwitchButton autoScanBtn;
    private LinearLayout autoSignStateView;
    private TextView tvSignType;
    private RecyclerView rvConsignee;
    private BaseQuickAdapter<KeyValueInfo<String,String>, BaseViewHolder> mConsigneeAdapter;
    /**
     * Consignee option currently picked in the chip list, or null. Its key is sent as consignee in
     * scanUpload, and null leaves that field unset on every model.
     */
    private KeyValueInfo<String, String> mCurrentConsigneeInfo = null;
    /**
     * Built only by initConsigneeLayout, so it stays null when the screen was opened without a
     * dispatch number.
     */
    private List<KeyValueInfo<String,String>> mConsigneeList = null;
    /**
     * Fixed list of six consignee options. The keys "0" to "5" are what the server receives, and
     * the values are the chip labels.
     */
    private List<KeyValueInfo<String,String>> getConsigneeList() {
        List<KeyValueInfo<String,String>> resultList = new ArrayList<>();
        resultList.add(new KeyValueInfo<>("0","本人"));
        resultList.add(new KeyValueInfo<>("1","同事/同学"));
        resultList.add(new KeyValueInfo<>("2","家人"));
        resultList.add(new KeyValueInfo<>("3","前台"));
        resultList.add(new KeyValueInfo<>("4","门卫"));
        resultList.add(new KeyValueInfo<>("5","物业"));
        return resultList;
    }

    /**
     * Opens the screen without a dispatch number. The consignee picker is then not set up, and
     * voice cues play after each lookup.
     */
    public static void startActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, SignScanActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the screen with a dispatch number under the extra "dispatchNo". initData reads it to
     * enable the consignee picker, and the lookup and sign requests also carry it.
     */
    public static void startActivity(Activity mActivity, String dispatchNo) {
        Intent intent = new Intent(mActivity, SignScanActivity.class);
        intent.putExtra("dispatchNo", dispatchNo);
        mActivity.startActivity(intent);
    }

    @Override
    protected View getCustomView() {
        // The view is inflated with no parent and handed back to the base class, which places it.
        // The switches are looked up here so later methods can read their state.
        View bottomView = getLayoutInflater().inflate(R.layout.layout_sign_scaning_bottom, null);
        checkSignState = bottomView.findViewById(R.id.check_sign_state);//是否需要拍照签收
        autoSignState = bottomView.findViewById(R.id.check_sign_auto);
        autoScanBtn = bottomView.findViewById(R.id.check_auto_scan);
        autoSignStateView = bottomView.findViewById(R.id.check_sign_auto_layout);
        tvSignType = bottomView.findViewById(R.id.tv_sign_type);
        rvConsignee = bottomView.findViewById(R.id.rv_consignee);
        // The stored states are applied before any listener is attached, so these setChecked calls
        // do not write back to preferences or run the listener logic.
        boolean signPhoto = PostApplication.getApp().getAppPreferencesUtil().getValue("signPhoto",false);
        checkSignState.setChecked(signPhoto);
        // A toggle updates the label, persists the choice, and shows or hides the auto-photo row.
        // INVISIBLE keeps the row's space so the layout does not shift.
        checkSignState.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked){
                tvSignType.setText("拍照签收");
            }else {
                tvSignType.setText("签收");
            }
            PostApplication.getApp().getAppPreferencesUtil().setValue("signPhoto", isChecked);
            autoSignStateView.setVisibility(isChecked ? View.VISIBLE : View.INVISIBLE);
        });
        //是否自动拍照签收
        boolean autoSign = PostApplication.getApp().getAppPreferencesUtil().getValue("AUTO_SIGN_PHOTO",false);
        //是否自动签收
        boolean autoScan = PostApplication.getApp().getAppPreferencesUtil().getValue("AUTO_SIGN_SCAN",false);
        autoSignState.setChecked(autoSign);
        autoSignState.setOnCheckedChangeListener((view, isChecked) -> {
            PostApplication.getApp().getAppPreferencesUtil().setValue("AUTO_SIGN_PHOTO",isChecked);
        });
        // The listener only fires on later changes, so the auto-photo row's starting visibility is
        // synced to the restored photo state here.
        autoSignStateView.setVisibility(checkSignState.isChecked() ? View.VISIBLE : View.INVISIBLE);

        autoScanBtn.setChecked(autoScan);
        autoScanBtn.setOnCheckedChangeListener((view, isChecked) -> {
            PostApplication.getApp().getAppPreferencesUtil().setValue("AUTO_SIGN_SCAN",isChecked);
        });
        return bottomView;
    }
    /**
     * Null when opened through the one-argument startActivity. When set, it enables the consignee
     * picker, adds dispatchNo to requests, changes the dialog hide flag, and switches the success
     * sound to "操作成功".
     */
    private String dispatchNo;


    /**
     * 初始化收件人布局
     */
    private void initConsigneeLayout(){
        // A Flexbox ROW layout lets the consignee chips wrap onto several lines. The adapter and
        // the list are built before the click listener, which reads both.
        mConsigneeAdapter = getConsigneeAdapter();
        mConsigneeList = getConsigneeList();
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        rvConsignee.setLayoutManager(layoutManager);
        rvConsignee.setAdapter(mConsigneeAdapter);
        // Clicking toggles the selection. Tapping 家人 (key "2") selects it, tapping it again clears
        // it, and tapping 前台 then switches to key "3". notifyDataSetChanged redraws every chip
        // because convert reads mCurrentConsigneeInfo.
        mConsigneeAdapter.setOnItemClickListener((adapter, view, position) -> {
            KeyValueInfo<String, String> info = mConsigneeList.get(position);
            if (mCurrentConsigneeInfo != null){
                if (TextUtils.equals(mCurrentConsigneeInfo.getKey(),info.getKey())){
                    mCurrentConsigneeInfo = null;
                }else {
                    mCurrentConsigneeInfo = new KeyValueInfo<>(info.getKey(),info.getValue());
                }
            }else {
                mCurrentConsigneeInfo = new KeyValueInfo<>(info.getKey(),info.getValue());
            }
            mConsigneeAdapter.notifyDataSetChanged();
        });
        // The same list object backs the adapter and the position lookup in the click listener, so
        // positions match.
        mConsigneeAdapter.setNewInstance(mConsigneeList);
    }

    /**
     * Builds the chip adapter. A chip is highlighted blue with near-white text only when its key
     * equals the selected key, and every other chip (or all chips when nothing is selected) gets
     * the white background and black text.
     */
    private BaseQuickAdapter<KeyValueInfo<String, String>, BaseViewHolder> getConsigneeAdapter(){
        return new BaseQuickAdapter<KeyValueInfo<String, String>, BaseViewHolder>(R.layout.layout_consignee){
            @Override
            protected void convert(@NotNull BaseViewHolder helper, KeyValueInfo<String, String> item) {
                helper.setText(R.id.tv_consignee_item,item.getValue());
                if (mCurrentConsigneeInfo != null){
                    if (TextUtils.equals(item.getKey(),mCurrentConsigneeInfo.getKey())){
                        helper.setBackgroundResource(R.id.tv_consignee_item,R.drawable.shape_bg_base_blue_8);
                        helper.setTextColor(R.id.tv_consignee_item, Color.rgb(250,250,250));
                    }else {
                        helper.setBackgroundResource(R.id.tv_consignee_item,R.drawable.shape_bg_base_white_8);
                        helper.setTextColor(R.id.tv_consignee_item, SignScanActivity.this.getResources().getColor(R.color.black));
                    }
                }else {
                    helper.setBackgroundResource(R.id.tv_consignee_item,R.drawable.shape_bg_base_white_8);
                    helper.setTextColor(R.id.tv_consignee_item, SignScanActivity.this.getResources().getColor(R.color.black));
                }

            }
        };
    }

    /**
     * Looks up the MediaStore image row whose DATA column equals the path and deletes it through
     * its content URI, which also removes the gallery entry. If no row is found, it deletes the
     * file directly. The cursor is closed in both branches.
     */
    private void DeleteImage(String file) {
                Cursor cursor = MediaStore.Images.Media.query(mActivity.getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,new String[]{MediaStore.Images.Media._ID },MediaStore.Images.Media.DATA + "=?", new String[] {file}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                    mActivity.getContentResolver().delete(deleteUri, null, null);
                } else {
                    File f = new File(file);
                    f.delete();
                }
                if (cursor != null) {
                    cursor.close();
                }
    }

    @Override
    protected void initData() {
        // The Qiniu token is requested up front because qiNiuUpLoad reads it from preferences and
        // refuses to upload while it is empty.
        mTvTitle.setText(R.string.sign);
        dispatchNo = getIntent().getStringExtra("dispatchNo");
        mSignPicMap = new ArrayMap<>();
        mParcelRecordsBeanList = new ArrayList<>();
        getQiNiuToken();
        // The consignee chips are only wired up for dispatch-number sessions, since mConsigneeList
        // and mConsigneeAdapter stay null otherwise.
        if (dispatchNo != null){
            initConsigneeLayout();
        }

    }

    @Override
    protected void handlerScanNumberResult(String number , Bitmap bitmap) {
        // Old photo keys are cleared so the next sign carries only this parcel's pictures. The
        // preview is paused so no new scan starts while the lookup runs. The frame is saved as the
        // sign photo only when both photo switches are on.
        super.handlerScanNumberResult(number,bitmap);
        mSignPicMap.clear();
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        if (autoSignState.isChecked() && checkSignState.isChecked()){
            bytesToImageFile(bitmap);
        }
        if (!TextUtils.isEmpty(number)) {
            getInfoByNumber(number);
        }
    }

    /**
     * A null frame is ignored. Storage permission is requested first; on grant the frame is saved
     * and mPath set, and on denial nothing is written and mPath is left as it was.
     */
    private void bytesToImageFile(Bitmap bitmap) {
        if (bitmap == null) return;
        XXPermissions.with(SignScanActivity.this)
                .permission(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        saveScreenShot(bitmap);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });

    }

    /**
     * Re-encodes the bitmap as JPEG, lowering quality until the size in whole kilobytes (integer
     * division) is at most maxSize, then decodes the bytes back into a Bitmap. The first pass
     * inside the loop encodes at 100 again before quality drops, so a 600 KB frame is tried at
     * 100, 100, 90, 80 and so on.
     */
    private Bitmap compressBitmap(Bitmap bitmap, long maxSize) {
        // Define initial quality
        int options = 100;
        // Create byte array output stream
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Compress the bitmap initially with maximum quality
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
        // While size is larger than max size, reduce compression quality
        while (outputStream.toByteArray().length / 1024 > maxSize) {
            // Reset the output stream
            outputStream.reset();
            // Compress bitmap again with the current quality setting
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream);
            // Decrease the quality factor
            options -= 10;
        }
        // Decode the compressed bitmap
        return BitmapFactory.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, null);
    }



    /**
     * Shrinks the frame to about 250 KB, then writes it as <yyyyMMddHHmmss>.JPEG in the external
     * storage root at quality 100. The media-scanner broadcast registers the file in MediaStore,
     * which is what DeleteImage later searches by path. mPath is set before the write, and write
     * errors are only printed.
     */
    private void saveScreenShot(Bitmap mapData) {
        Bitmap bitmap = compressBitmap(mapData,250);
        mPath = null;
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String filename = format.format(date);
        String path = Environment.getExternalStorageDirectory().toString();

        File file = new File(path, filename + ".JPEG");
        mPath = file.getAbsolutePath();

        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            scannerIntent.setData(uri);
            sendBroadcast(scannerIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result of the latest successful lookup. handlerSignNumber, scanUpload and the upload
     * callback all read it, so they depend on a lookup having succeeded first.
     */
    private ParcelDetailBean mParcelDetailBean;

    /**
     * Queries the parcel by scanned number, passing "2" plus dispatchNo, which may be null. On
     * success the loading indicator stays up while the same-recipient search runs. On failure it
     * is dismissed, a toast shows, and scanning resumes.
     */
    private void getInfoByNumber(String number) {
        showLoading();
        mApiImpl.scanProblemInfo("2", number, dispatchNo, new ApiCallback<MiddleResponse<ParcelDetailBean>>() {
            @Override
            public void onSuccess(MiddleResponse<ParcelDetailBean> model) {
                if (model.isSucceed()) {
                    mParcelDetailBean = model.getData();
                    getMoreInfoByOrderNo(mParcelDetailBean.getOrderNo());
                } else {
                    dismissLoading();
                    ToastUtils.showToast(model.message());
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                ToastUtils.showToast(msg);
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        });


    }

    /**
     * Dialog button tag to apply once a photo is ready. checkSignMoreNo sets it to 1011 or 1021
     * before opening the picker, and qiNiuUpLoad puts it on the 确认签收 button so the next confirm
     * submits as 202.
     */
    private int isHasMoreParcel = 1;

    /**
     * Searches the first station for other parcels on the same order number. It replaces
     * mParcelRecordsBeanList and always calls handlerSignNumber. A failed request or missing
     * records gives an empty list, so the flow falls back to single-parcel signing.
     */
    private void getMoreInfoByOrderNo(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("orderNo", orderNo);
        map.put("stationId", PostApplication.getApp().getUserInfo().getStationIdFist());
        mApiImpl.scanExpressIdenticalByNo(map, new ApiCallback<MiddleResponse<MoreParcelInfoBean>>() {
            @Override
            public void onSuccess(MiddleResponse<MoreParcelInfoBean> model) {
                dismissLoading();
                mParcelRecordsBeanList = new ArrayList<>();
                if (model.isSucceed()) {
                    if (model != null && model.getData() != null && model.getData().getRecords() != null) {
                        mParcelRecordsBeanList = model.getData().getRecords();

                    }
                }
                handlerSignNumber(mParcelRecordsBeanList);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoading();
                mParcelRecordsBeanList = new ArrayList<>();
                handlerSignNumber(mParcelRecordsBeanList);
            }
        });
    }

    /**
     * Maps order number to uploaded Qiniu key. A second upload for the same order replaces the
     * first key, so each order contributes one picture.
     */
    private ArrayMap<String, String> mSignPicMap;
    /**
     * Local path of the photo waiting to be uploaded. qiNiuUpLoad clears it after a successful
     * upload, and saveScreenShot resets it before each save.
     */
    private String mPath;
    /**
     * Copies the looked-up parcel into an ExpressBean for the dialog, then branches. Auto sign
     * with photo uploads mPath and signs as 202 from the callback. Auto sign without photo signs
     * as 201 at once. Otherwise the result dialog is shown. Voice cues follow.
     */
    private void handlerSignNumber(List<ParcelRecordsBean> number) {
        ExpressBean bean = new ExpressBean();
        bean.setCode(mParcelDetailBean.getExpressCode());
        bean.setName(mParcelDetailBean.getExpressName());
        bean.setNumber(mParcelDetailBean.getOrderNo());
        bean.setPhone(mParcelDetailBean.getMobile());
        bean.setTakeCode(mParcelDetailBean.getBooksNo());
        bean.setDataType(mParcelDetailBean.getDataType());
        bean.setDs(mParcelDetailBean.getDs());
        bean.setDf(mParcelDetailBean.getDf());

        if (autoScanBtn.isChecked()) {
            //自动签收
            if (checkSignState.isChecked()) {
                //上传图片和签收
                if (mPath != null && !mPath.isEmpty()){
                    // The callback signs as 202 after every successful upload.
                    uploadImageAndCallback(mPath,(key, info, response) -> {
                        scanUpload(202, checkSignState.isChecked());
                    });
                } else if (mCamera != null) {
                    mCamera.startPreview();
                }
            } else {
                scanUpload(201, checkSignState.isChecked());
            }

        } else {
            showExpressInfoDialog(bean, number);
        }

        // The voice cue list gets 到付件 when df is 1 and 一人多件 when other same-recipient parcels
        // exist. Any exception here is swallowed so a sound problem cannot affect the sign flow
        // above.
        try {
            List<String> title2 = new ArrayList<>();
            List<String> path2 = new ArrayList<>();
            if (mParcelDetailBean.getDf() == 1) {
                //到付件
                title2.add(SoundTipActivity.SignPay);
                path2.add("到付件");
            }
            if (number != null && number.size() > 0) {
                //一人多件
                title2.add(SoundTipActivity.SignManyParcel);
                path2.add("一人多件");
            }
            //语音播报
            if (dispatchNo == null) {
                // This call only runs when dispatchNo is null, so the last argument always
                // evaluates to true here.
                PostManage.shareInstance().playSound(path2, title2, mActivity, dispatchNo != null ? false : true);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Adapter for the dialog's parcel list. It is created once, from the list passed the first
     * time the dialog is built.
     */
    private ExpressResultAdapter mDialogAdapter;
    /**
     * Built lazily on the first manual result and reused afterwards. It may still be null in auto
     * mode, where the dialog is never shown.
     */
    private SignScanResultDialog mSignScanResultDialog;
    /**
     * Same-recipient parcels from the latest search. Rows checked in the dialog become extra sign
     * entries in scanUpload.
     */
    private List<ParcelRecordsBean> mParcelRecordsBeanList;

    /**
     * Shows the dialog, building it on first use and refreshing it with setExpressInfo after that.
     * In auto-photo mode the saved frame is uploaded right away without a continuation, so its key
     * is already in mSignPicMap when the user confirms.
     */
    private void showExpressInfoDialog(ExpressBean bean, List<ParcelRecordsBean> number) {
        try {
            if (mSignScanResultDialog == null) {
                initExpressDialog(number);
            }
            if (!mSignScanResultDialog.isShowing()) {
                mSignScanResultDialog.show();
            }
            mSignScanResultDialog.hide(dispatchNo != null ? true : false);
            if (autoSignState.isChecked() && checkSignState.isChecked() && mPath != null && !mPath.isEmpty()) {
                uploadImage(mPath);
            }
            // Button tags: a manual photo gives 拍照 with 101 (single parcel) or 102 (more parcels).
            // Otherwise the button reads 确认签收 with 201 or 202. checkSignMoreNo receives the tag
            // when the button is pressed.
            if (checkSignState.isChecked() && !autoSignState.isChecked()) {
                if (number != null && !number.isEmpty()) {
                    mSignScanResultDialog.setTextRight("拍照", 102);
                    mSignScanResultDialog.setExpressInfo(bean, number);
                } else {
                    mSignScanResultDialog.setTextRight("拍照", 101);
                    mSignScanResultDialog.setExpressInfo(bean, null);
                }
            } else {
                if (number != null && !number.isEmpty()) {
                    mSignScanResultDialog.setTextRight("确认签收", 202);
                    mSignScanResultDialog.setExpressInfo(bean, number);
                } else {
                    mSignScanResultDialog.setTextRight("确认签收", 201);
                    mSignScanResultDialog.setExpressInfo(bean, null);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the right-button tag to an action. Tags 201 and 202 submit with type 201. Tags 1011 and
     * 1021, set after a photo upload, submit with type 202. Tags 101 and 102 record the follow-up
     * tag and open the photo picker. Other values do nothing.
     */
    private void checkSignMoreNo(int status) {
        switch (status) {
            case 201:
                //sign 一人一件
                scanUpload(201, checkSignState.isChecked());
                break;
            case 202:
                scanUpload(201, checkSignState.isChecked());
                break;
            case 1011:// 确认签收 拍照
                scanUpload(202, checkSignState.isChecked());
                break;
            case 1021://确认一件多签
                scanUpload(202, checkSignState.isChecked());
                break;
            case 101:
                //拍照，一人一件
                isHasMoreParcel = 1011;
                selectOpenType();
                break;
            case 102:
                //开启相机拍照
                isHasMoreParcel = 1021;
                selectOpenType();
                break;
        }
    }

    /**
     * Joins the uploaded keys with commas and drops the trailing comma. One key k1 gives "k1", two
     * give "k1,k2", and an empty map gives "".
     */
    public String urlsToString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : mSignPicMap.entrySet()) {
            sb.append(entry.getValue());
            sb.append(",");
        }
        String str = "";
        if (sb.length() != 0) {
            str = sb.substring(0, sb.length() - 1);
        }
        return str;
    }

    /**
     * Builds one model per same-recipient record that is checked while the dialog's hebingSelect
     * is set, each with dataType 203. It then always appends the scanned parcel itself. All models
     * share one timestamp, and with isPhoto each gets the same joined pics string.
     */
    private void scanUpload(int type, boolean isPhoto) {
        String currentTime = DateUtil.dateStr(new Date(), "yyyy-MM-dd HH:mm:ss");
        List<SignParamModel> list = new ArrayList<>();
        if (mParcelRecordsBeanList != null && mParcelRecordsBeanList.size() > 0) {
            //多人参数
            for (ParcelRecordsBean bean1 : mParcelRecordsBeanList) {
                if (bean1.isChecked() && mSignScanResultDialog.hebingSelect) {
                    SignParamModel model = new SignParamModel();
                    model.setOrderNo(bean1.getOrderNo());
                    model.setScanDataType(2);
                    model.setDataType(203);
                    model.setBooksNo(bean1.getBooksNo());
                    model.setScanTime(currentTime);
                    model.setExpressCode(bean1.getExpressCode());
                    model.setExpressName(bean1.getExpressName());
                    model.setMobile(bean1.getMobile());
                    model.setTakeNum(bean1.getTakeNum());
                    model.setScanPeopleId(bean1.getScanPeopleId());
                    model.setScanPeopleName(bean1.getScanPeopleName());
                    if (mCurrentConsigneeInfo != null) model.setConsignee(mCurrentConsigneeInfo.getKey());
                    if (isPhoto) model.setPics(urlsToString());
                    list.add(model);
                }

            }
        }
        SignParamModel model = new SignParamModel();
        // The type argument only reaches the server when no extra parcels were selected, because
        // any selected extra forces 203 on the main model too.
        if (list.size() > 0) {
            model.setDataType(203);
        } else {
            model.setDataType(type);
        }
        model.setScanDataType(2);
        model.setBooksNo(mParcelDetailBean.getBooksNo());
        model.setOrderNo(mParcelDetailBean.getOrderNo());
        model.setScanTime(currentTime);
        model.setExpressCode(mParcelDetailBean.getExpressCode());
        model.setExpressName(mParcelDetailBean.getExpressName());
        model.setMobile(mParcelDetailBean.getMobile());
        model.setTakeNum(mParcelDetailBean.getTakeNum());
        model.setScanPeopleName(mParcelDetailBean.getScanPeopleName());
        if (mCurrentConsigneeInfo != null) model.setConsignee(mCurrentConsigneeInfo.getKey());
        if (isPhoto){
            model.setPics(urlsToString());
        }
        list.add(model);
        Map<String, Object> map = new HashMap<>();
        map.put("orderScanVos", list);
        map.put("stationId", PostApplication.getApp().getUserInfo().getStationIdFist());
        // dispatchNo is added to the batch body only when non-empty. The single path below sets it
        // on the model whenever it is non-null.
        if (dispatchNo != null && !dispatchNo.isEmpty()) {
            map.put("dispatchNo", dispatchNo);
        }
        showLoading();

        // Exactly one model (no extras) goes to the single scan endpoint as that model's JSON. Two
        // or more go to the batch endpoint as the map. For example, two checked records give a
        // list of three and a batch call.
        if (list.size() == 1) {
            if (dispatchNo != null) model.setDispatchNo(dispatchNo);
            // Scanning resumes on every outcome. Only on success is the dialog closed and the
            // success sound played, and on failure the dialog stays up with a toast.
            mApiImpl.scan(new Gson().toJson(model), new ApiCallback<MiddleResponse<Object>>() {
                @Override
                public void onSuccess(MiddleResponse<Object> model) {
                    dismissLoading();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                    if (model.isSucceed()) {
                        if (mSignScanResultDialog != null) mSignScanResultDialog.dismiss();
                        ToastUtils.showToast(model.message());
                        if (dispatchNo != null) {
                            PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                        } else {
                            PostManage.shareInstance().playSound("签收成功", SoundTipActivity.SignSuccss, SignScanActivity.this, true);
                        }
                    } else {
                        ToastUtils.showToast(model.message());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showToast(msg);
                    dismissLoading();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                }
            });
        } else {
            // Same handling as the single request, except that an empty server message is replaced
            // by "签收成功".
            mApiImpl.scansBatch(new Gson().toJson(map), new ApiCallback<MiddleResponse<Object>>() {
                @Override
                public void onSuccess(MiddleResponse<Object> model) {
                    dismissLoading();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                    if (model.isSucceed()) {
                        mSignScanResultDialog.dismiss();
                        ToastUtils.showToast(TextUtils.isEmpty(model.message()) ? "签收成功" : model.message());
                        if (dispatchNo != null) {
                            PostManage.shareInstance().playSound("操作成功", null, mActivity, true);
                        } else {
                            PostManage.shareInstance().playSound("签收成功", SoundTipActivity.SignSuccss, SignScanActivity.this, true);
                        }
                    } else {
                        ToastUtils.showToast(model.message());
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    ToastUtils.showToast(msg);
                    dismissLoading();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }
                }
            });
        }


    }

    /**
     * Base-class hook that passes the current same-recipient records to MergePhotoSignActivity for
     * merged photo signing.
     */
    @Override
    protected void handlerMergePhotoSign() {
        //跳转合并签收页面
        MergePhotoSignActivity.startActivity(this, (ArrayList<ParcelRecordsBean>) mParcelRecordsBeanList);
    }



    /**
     * Requests camera and storage permission, then opens Matisse for one JPEG or PNG with in-app
     * capture through the app's file provider. The pick comes back as request 10087 in
     * onActivityResult. On denial nothing happens and the dialog stays open.
     */
    private void selectOpenType() {
        XXPermissions.with(SignScanActivity.this)
                .permission(Permission.CAMERA, Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {

                        Matisse.from(mActivity)
                                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                                .countable(true)
                                .maxSelectable(1)
                                .imageEngine(new GlideImageEnginee())
                                .capture(true)
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.8f)
                                .captureStrategy(new CaptureStrategy(true, "com.xy.sijiabox.fileprovider"))
                                .forResult(10087);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
    }

    /**
     * The dialog can only be closed from its buttons. Type 1 closes it and resumes scanning. Type
     * 2 reads the clicked view's Integer tag and passes it to checkSignMoreNo. A missing or
     * non-Integer tag throws, and the exception is caught and printed.
     */
    private void initExpressDialog(List<ParcelRecordsBean> number) {

        SignScanResultDialog.Builder builder = new SignScanResultDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setOnBtnClickListener((dialog, view, buttonType) -> {
            try {
                if (buttonType == 1) {
                    //二次取消 或者 取消签收
                    dialog.dismiss();
                    if (mCamera != null) {
                        mCamera.startPreview();
                    }

                } else if (buttonType == 2) {
                    //二次确认 或者确认签收
                    checkSignMoreNo((Integer) view.getTag());
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        });

        mDialogAdapter = new ExpressResultAdapter(this, number);
        builder.setAdapter(mDialogAdapter);

        mSignScanResultDialog = builder.create();
    }

    /**
     * Upload without a continuation, used for picked photos and the auto-photo dialog path. The
     * user still has to press 确认签收 to sign.
     */
    private void uploadImage(String fixPath) {
        if (TextUtils.isEmpty(fixPath)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }
        qiNiuUpLoad(null, fixPath, "avatarUrl",null);
    }
    /**
     * Upload whose handler runs only after a successful upload, never after a failure or an early
     * return.
     */
    private void uploadImageAndCallback(String fixPath,UpCompletionHandler uploadHandler) {
        if (TextUtils.isEmpty(fixPath)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }
        qiNiuUpLoad(null, fixPath, "avatarUrl",uploadHandler);
    }
    /**
     * Needs a stored token; if it is empty the user is told to reopen the page. The object name is
     * type, a hyphen and the current millisecond count. Before uploading, the dialog button
     * becomes 确认签收 tagged with isHasMoreParcel.
     */
    private void qiNiuUpLoad(ImageView iv, String fixPath, String type, UpCompletionHandler uploadHandler) {
        if (TextUtils.isEmpty(fixPath)) {
            ToastUtils.showToast("获取图片地址出错");
            return;
        }
        showLoading();
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("qiniu_token", "");
        if (TextUtils.isEmpty(token)) {
            dismissLoading();
            ToastUtils.showToast("请重新进入页面");
            return;
        }
        if (mSignScanResultDialog != null){
            mSignScanResultDialog.setTextRight("确认签收",isHasMoreParcel);
        }
        String fileName = type + "-" + System.currentTimeMillis();
        PostApplication.getApp().getUploadManager().put(fixPath, fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissLoading();
                // On a failed upload, scanning resumes only when a continuation was given, meaning
                // the auto path. In the manual path the dialog stays open so the user can try
                // again.
                if (info == null || info.statusCode != 200) {
                    ToastUtils.showToast("上传图片失败，请重新上传");
                    if (uploadHandler != null && mCamera != null) {
                        mCamera.startPreview();
                    }
                    return;
                }
                // The key is stored under the current order number so urlsToString can include it
                // in the sign request.
                mSignPicMap.put(mParcelDetailBean.getOrderNo(), key);

                if (mPath != null && !mPath.isEmpty()) {
                    // Removes the photo that mPath points at, then clears mPath so a later scan
                    // without a new frame cannot upload it again.
                    DeleteImage(mPath);
                }
                mPath = null;
                // Runs after every successful completion.
                if (uploadHandler != null){
                    uploadHandler.complete(key,info,response);
                }
            }
        }, null);
    }


    /**
     * Stores the upload token under "qiniu_token" for qiNiuUpLoad. On failure it only shows a
     * toast, so any token stored earlier stays in place.
     */
    private void getQiNiuToken() {
        mApiImpl.requestQiNiuToken(new ApiCallback<MiddleResponse<QiNiuTokenBean>>() {
            @Override
            public void onSuccess(MiddleResponse<QiNiuTokenBean> model) {
                if (model.isSucceed() && model.getData() != null) {
                    PostApplication.getApp().getAppPreferencesUtil().setValue("qiniu_token", model.getData().getToken());
                } else {
                    ToastUtils.showToast(model.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 10087 with data is handled. On Android Q and later the path is resolved
        // through FileUntil, and on earlier versions through Matisse. Just the first selected path
        // is uploaded, and cancelled picks are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (resultCode == RESULT_OK && requestCode == 10087 && data != null) {
                List<String> mSelected;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    mSelected = FileUntil.getAndroidQToPath(mActivity, data);
                } else {
                    mSelected = Matisse.obtainPathResult(data);
                }
                if (mSelected != null && !mSelected.isEmpty()) {
                    uploadImage(mSelected.get(0));
                }
            }
        }
    }

}
