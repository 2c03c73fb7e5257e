/*
 * Lets the user attach a photo to one parcel from a list passed in the intent, upload it to Qiniu,
 * and then submit a batch sign scan for every parcel in the list. Clicking an item stores its
 * index and asks for permissions. A bottom menu then opens the gallery or the camera through
 * PictureSelector. onActivityResult takes the compressed path and uploads it with a token read
 * from preferences. On success the uploaded key is mapped to the parcel's order number, and
 * scanUpload(203) posts one record per parcel, closing the screen when the server accepts it.
 * mPicPosition and mSignPicList carry the state between these asynchronous steps.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tools.adapter.BaseRecyclerAdapter;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.ParcelRecordsBean;
import com.xy.sijiabox.bean.SignParamModel;
import com.xy.sijiabox.ui.adapter.ExpressSignAdapter;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.dialog.BottomMenuDialog;
import com.xy.sijiabox.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 合并拍照
 **/
public class MergePhotoSignActivity extends BaseActivity {

    @BindView(R.id.tv_sign_info)
    TextView tvSignInfo;

    @BindView(R.id.rv_express)
    LRecyclerView rvExpress;

    private ExpressSignAdapter expressSignAdapter;
    private BottomMenuDialog bottomMenuDialog;

    /**
     * Filled from the intent and also handed to the adapter, so its indexes match adapter
     * positions once the header offset is removed.
     */
    private List<ParcelRecordsBean> mParcelRecordsBeanList;
    /**
     * Maps an order number to its uploaded Qiniu key; parcels with no entry are submitted with
     * null pics.
     */
    private ArrayMap<String, String> mSignPicList;
    /**
     * Stays -1 until an item is clicked and keeps its last value if picking is cancelled.
     */
    private int mPicPosition = -1;

    /**
     * The "parcel_list" key must match the one initView reads.
     */
    public static void startActivity(Activity baseActivity, ArrayList<ParcelRecordsBean> bundle) {
        Intent intent = new Intent(baseActivity, MergePhotoSignActivity.class);
        intent.putParcelableArrayListExtra("parcel_list", bundle);
        baseActivity.startActivity(intent);
    }

    @Override
    public void initView() {
        StatusNavBarUtils.setStatusBarFullColor(getWindow(), Color.WHITE);
        initTitle(R.string.merge_photo_sign);
        // getParcelableArrayListExtra gives null when the extra is absent, and scanUpload checks
        // for that.
        mParcelRecordsBeanList = getIntent().getParcelableArrayListExtra("parcel_list");
        mSignPicList = new ArrayMap<>();
        expressSignAdapter = new ExpressSignAdapter(mActivity);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(expressSignAdapter);
        DividerDecoration.Builder builder = new DividerDecoration.Builder(mActivity);
        builder.setHeight(20);
        rvExpress.addItemDecoration(builder.build());
        rvExpress.setAdapter(lRecyclerViewAdapter);
        setRecyclerBasicParam(mActivity, rvExpress);
        expressSignAdapter.setItems(mParcelRecordsBeanList);
        // Refresh and load-more are turned off because the list is fixed for this screen.
        rvExpress.setPullRefreshEnabled(false);
        rvExpress.setLoadMoreEnabled(false);
    }

    @Override
    public void initEvents() {

        expressSignAdapter.setOnRecyclerItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Stored now because the picked image only arrives later, in onActivityResult.
                // position includes the list header, hence the offset
                mPicPosition = position - 1;
                selectOpenType();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_merge_photo_sign;
    }

    private BottomMenuDialog.onBottomMenuClick bottomMenuClick = new BottomMenuDialog.onBottomMenuClick() {
        @Override
        public void onClick(int type) {
            // Type 1 opens the gallery for exactly one image and type 2 opens the camera. Both use
            // CHOOSE_REQUEST, so onActivityResult handles them the same way, and both compress
            // because only compressed images are uploaded.
            if (type == 1) {
                PictureSelector.create(mActivity).openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1).minSelectNum(1).imageSpanCount(4).selectionMode(PictureConfig.SINGLE)
                        .isCamera(false).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
            } else if (type == 2) {
                PictureSelector.create(mActivity).openCamera(PictureMimeType.ofImage()).compress(true).forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    };

    private void selectOpenType() {
        // The photo menu opens only from the hasPermission callback; when permission is denied,
        // nothing happens.
        XXPermissions.with(mActivity)
                // 申请单个权限
                .permission(Manifest.permission.CAMERA)
                // permission-group.STORAGE 存储权限组
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {

                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // The dialog is created once and reused on later clicks.
                        if (bottomMenuDialog == null) {
                            bottomMenuDialog = new BottomMenuDialog(mActivity);
                        }
                        bottomMenuDialog.setTextData("相册", "拍照");
                        bottomMenuDialog.setOnClickListener(bottomMenuClick);
                        bottomMenuDialog.showDialog();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data does nothing, and no upload starts.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                //图片、视频、音频选择结果回调
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                        if (mediaList != null && !mediaList.isEmpty()) {
                            LocalMedia localMedia = mediaList.get(0);
                            // A result that is not compressed is dropped without a message.
                            if (localMedia.isCompressed()) {
                                String path = localMedia.getCompressPath();//压缩后的路径
                                if (!TextUtils.isEmpty(path)) {
                                    uploadImage(path);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    private void uploadImage(String imgId) {
        if (TextUtils.isEmpty(imgId)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }
        // "avatarUrl" becomes the prefix of the upload key.
        qiNiuUpLoad(null, imgId, "avatarUrl");
    }

    /**
     * 加载图片
     *
     * @param mImageView 设置图片
     * @param imgUrl     图片地址
     */
    private void setImage(ImageView mImageView, String imgUrl) {
        RequestOptions options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.icon_identity_face).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(imgUrl).apply(options).into(mImageView);
    }


    private void qiNiuUpLoad(ImageView mImageView, String imgId, String bizType) {
        if (TextUtils.isEmpty(imgId)) {
            ToastUtils.showToast("获取图片地址出错");
            return;
        }
        showLoading();
        // The token comes from app preferences under "qiniu_token". If it is empty, the loading
        // view is closed and the user is told to re-enter the screen.
        String token = "";
        token = PostApplication.getApp().getAppPreferencesUtil().getValue("qiniu_token", "");
        if (TextUtils.isEmpty(token)) {
            dismissLoading();
            ToastUtils.showToast("请重新进入页面");
            return;
        }
        // The key is the biz type, a dash and the current millisecond count, for example
        // "avatarUrl-" followed by that number.
        String key = bizType + "-" + System.currentTimeMillis();
        // The final null passes no upload options.
        PostApplication.getApp().getUploadManager().put(imgId, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                // Loading is dismissed before the status check, so it closes on both success and
                // failure.
                dismissLoading();
                if (!(info != null && info.statusCode == 200)) {
                    //上传失败
                    ToastUtils.showToast("上传图片失败，请重新上传");
                    return;
                }
                // The key from the callback is the parameter, which shadows the outer one. Each
                // successful upload submits the whole list at once, so parcels not photographed
                // earlier are sent with null pics.
                mSignPicList.put(mParcelRecordsBeanList.get(mPicPosition).getOrderNo(), key);
                scanUpload(203);
            }
        }, null);
    }

    /**
     * 批量扫描接口
     */
    private void scanUpload(int type) {
        // One record is built per parcel, with scanDataType fixed at 2 and dataType taken from the
        // argument (203 from the upload path).
        List<SignParamModel> signParamModelList = new ArrayList<>();
        if (mParcelRecordsBeanList != null && mParcelRecordsBeanList.size() > 0) {
            for (ParcelRecordsBean item : mParcelRecordsBeanList) {
                SignParamModel signParamModel = new SignParamModel();
                signParamModel.setOrderNo(item.getOrderNo());
                signParamModel.setScanDataType(2);
                signParamModel.setDataType(type);
                signParamModel.setBooksNo(item.getBooksNo());
                signParamModel.setScanTime(item.getScanTime());
                signParamModel.setExpressCode(item.getExpressCode());
                signParamModel.setExpressName(item.getExpressName());
                signParamModel.setMobile(item.getMobile());
                signParamModel.setTakeNum(item.getTakeNum());
                // noticeStatu is sent as a string.
                signParamModel.setNoticeStatu(String.valueOf(item.getNoticeStatu()));
                signParamModel.setRemarks(item.getRemarks());
                signParamModel.setScanPeopleId(item.getScanPeopleId());
                signParamModel.setScanPeopleName(item.getScanPeopleName());
                // A parcel that has no uploaded photo gets null here.
                signParamModel.setPics(mSignPicList.get(item.getOrderNo()));
                signParamModelList.add(signParamModel);
            }
        }
        Map<String, Object> mParamsMap = new HashMap<>();
        // The request body is the JSON object {"orderScanVos": [...]}.
        mParamsMap.put("orderScanVos", signParamModelList);

        showLoading();
        mApiImpl.scansBatch(new Gson().toJson(mParamsMap), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> model) {
                // On success the server's message is shown and the screen closes; on error it
                // stays open, so another photo can be uploaded, which resubmits the list.
                ToastUtils.showToast(model.message());
                dismissLoading();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
                dismissLoading();
            }
        });
    }
}
