/*
 * Collects a user's real name, ID number and three ID card photos, uploads each photo to Qiniu
 * storage, then submits the stored keys for identity verification. initView fetches an upload
 * token and saves it in app preferences. Tapping a photo slot sets uploadType, asks for camera and
 * storage permissions and opens a gallery-or-camera menu. The picked image returns through
 * onActivityResult; uploadImage maps uploadType to an ImageView and key prefix, and qiNiuUpLoad
 * previews it and, on success, stores the upload key as that view's tag, which upload() later
 * reads.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.QiNiuTokenBean;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.SmoothCheckBox;
import com.xy.sijiabox.ui.weight.dialog.BottomMenuDialog;
import com.xy.sijiabox.ui.weight.edit.ClearEditText;
import com.xy.sijiabox.util.SpannableTextUtils;
import com.xy.sijiabox.util.ToastUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 实名认证
 */
public class IdentityAuthActivity extends BaseActivity {
    @BindView(R.id.auth_real_name_edit)
    ClearEditText realNameEdit;
    @BindView(R.id.auth_id_num_edit)
    ClearEditText idNumEdit;
    @BindView(R.id.auth_identity_face_img)
    ImageView faceImg;
    @BindView(R.id.auth_identity_back_img)
    ImageView backImg;
    @BindView(R.id.auth_identity_hand_img)
    ImageView handImg;
    @BindView(R.id.auth_check)
    SmoothCheckBox checkBox;
    @BindView(R.id.tv_agreement)
    TextView agreement;
    @BindView(R.id.btn_save)
    Button saveBtn;

    /**
     * Photo slot codes held in uploadType; 0 means no slot has been tapped yet, which uploadImage
     * rejects with a toast.
     */
    private final static int TYPE_FACE = 1;
    private final static int TYPE_BACK = 2;
    private final static int TYPE_HAND = 3;
    /**
     * Set by onClickView before the picker opens and read only when the picture result comes back
     * in uploadImage, so it carries which slot the result belongs to across the picker screen; it
     * is never reset afterwards.
     */
    private int uploadType = 0;

    /**
     * Created on the first permission grant and reused for later taps.
     */
    private BottomMenuDialog bottomMenuDialog;


    /**
     * Starts this screen from any Context without extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, IdentityAuthActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_identity_auth;
    }

    @Override
    public void initView() {
        initTitle("实名认证");
        setAgreement();

        // Toggles the box by hand on each tap; its checked state is the first thing upload()
        // checks before submitting.
        checkBox.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                // 取消选中
                checkBox.setChecked(false, false);
            } else {
                // 选中
                checkBox.setChecked(true, true);
            }
        });

        // The token must be stored before any photo is uploaded; qiNiuUpLoad reads it from
        // preferences and stops with a prompt to re-enter the page if it is still empty.
        getQiNiuToken();
    }

    @Override
    public void initEvents() {

    }

    /**
     * Photo taps record which slot is being filled before opening the source menu; the save button
     * goes straight to validation and submit.
     */
    @OnClick({R.id.auth_identity_face_img, R.id.auth_identity_back_img, R.id.auth_identity_hand_img, R.id.btn_save})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                upload();
                break;
            case R.id.auth_identity_face_img:
                uploadType = TYPE_FACE;
                selectOpenType();
                break;
            case R.id.auth_identity_back_img:
                uploadType = TYPE_BACK;
                selectOpenType();
                break;
            case R.id.auth_identity_hand_img:
                uploadType = TYPE_HAND;
                selectOpenType();
                break;
        }
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: agreement box,
     * logged-in user, trimmed name, trimmed ID number, then each photo tag. The tags hold Qiniu
     * keys set only by a finished, successful upload, so a photo still uploading or one that
     * failed counts as missing.
     */
    private void upload() {
        if (!checkBox.isChecked()) {
            ToastUtils.showToast("请勾选阅读协议");
            return;
        }
        UserInfoBean userInfo = PostApplication.getApp().getUserInfo();
        if (userInfo == null) {
            ToastUtils.showToast("请重新登陆");
            return;
        }
        String realName = realNameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils.showToast("请输入名字");
            return;
        }
        String idNum = idNumEdit.getText().toString().trim();
        if (TextUtils.isEmpty(idNum)) {
            ToastUtils.showToast("请输入身份证号");
            return;
        }
        // 正面
        String face = (String)faceImg.getTag();
        if (TextUtils.isEmpty(face)) {
            ToastUtils.showToast("请上传身份证人像面");
            return;
        }
        // 反面
        String back = (String)backImg.getTag();
        if (TextUtils.isEmpty(back)) {
            ToastUtils.showToast("请上传身份证国徽面");
            return;
        }
        // 手持
        String hand = (String)handImg.getTag();
        if (TextUtils.isEmpty(hand)) {
            ToastUtils.showToast("请上传手持身份证");
            return;
        }
        // A user record without a flag sends "0".
        String sfIdFlag = "0";
        if (userInfo.getSfIdFlag() != null) {
            sfIdFlag = userInfo.getSfIdFlag();
        }
        // The argument order is idNum, back, head (face), idCardUrl (hand).
        mApiImpl.requestIdcodeAuth(idNum, back, face, hand, realName, sfIdFlag, userInfo.getUserSystemId(), new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                // Only a succeeded response closes the screen; otherwise the server message is
                // shown and the form stays filled.
                if (response.isSucceed()) {
                    ToastUtils.showToast("上传成功");
                    mActivity.finish();
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * 获取七牛token
     */
    private void getQiNiuToken() {
        mApiImpl.requestQiNiuToken(new ApiCallback<MiddleResponse<QiNiuTokenBean>>() {
            @Override
            public void onSuccess(MiddleResponse<QiNiuTokenBean> response) {
                // The token is stored under "qiniu_token" only when the response succeeded and
                // carries data; on failure nothing is written, so whatever value was stored before
                // stays.
                if (response.isSucceed() && response.getData() != null) {
                    PostApplication.getApp().getAppPreferencesUtil().setValue("qiniu_token", response.getData().getToken());
                } else {
                    ToastUtils.showToast(response.message());
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }

    private void setAgreement() {
        // Builds the agreement text with a blue clickable span for the privacy policy label and
        // attaches it to the agreement TextView; tag 0 opens that policy in the in-app web view.
        SpannableTextUtils.getBuilder()
                .click(getResources().getString(R.string.auth_tips), getResources().getColor(R.color.login_agreement_blue), new SpannableTextUtils.OnClickListener() {
                    @Override
                    public void onClick(int tag) {
                        if (tag == 0) {
                            // 用户隐私协议
                            Intent intent = new Intent(IdentityAuthActivity.this, MyWebViewActivity.class);
                            intent.putExtra("url", "https://app.example/privacy-policy");
                            intent.putExtra("title", "用户隐私协议");
                            startActivity(intent);
                        }
                    }
                }, "《用户隐私协议》")
                .clickInto(agreement);
    }

    private void selectOpenType() {
        // Asks for camera and both storage permissions in one request; the source menu is shown
        // from the grant callback, so nothing opens until the request is answered.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        // Text and listener are set again on every show, so the reused dialog
                        // always starts in the same state.
                        if (bottomMenuDialog == null) {
                            bottomMenuDialog = new BottomMenuDialog(IdentityAuthActivity.this);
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

    /**
     * Position 1 opens the gallery for exactly one image and position 2 opens the camera; both ask
     * for compression, which onActivityResult relies on because it reads only the compressed path.
     * Both report back under PictureConfig.CHOOSE_REQUEST.
     */
    private BottomMenuDialog.onBottomMenuClick bottomMenuClick = new BottomMenuDialog.onBottomMenuClick() {
        @Override
        public void onClick(int position) {
            if (position == 1) {
                // 相册
                PictureSelector.create(IdentityAuthActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量
                        .minSelectNum(1)// 最小选择数量
                        .imageSpanCount(4)// 每行显示个数
                        .selectionMode(1)// 多选 or 单选
                        .isCamera(false)// 是否显示拍照按钮
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
            } else if (position == 2) {
                // 拍照
                PictureSelector.create(IdentityAuthActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);// 结果回调onActivityResult code
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled picker returns here with no effect, leaving the slot's previous image and
        // tag untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    // Only the first selected item is used, and only if it is compressed with a
                    // non-empty compressed path; any other result is ignored without a message.
                    if (selectList != null && !selectList.isEmpty()) {
                        LocalMedia media = selectList.get(0);
                        if (media.isCompressed()) {
                            String compressPath = media.getCompressPath();
                            if (!TextUtils.isEmpty(compressPath)) {
                                uploadImage(compressPath);
                            }
                        }
                    }
                    break;
                case 909:
                    PictureSelector.obtainMultipleResult(intent);
                    break;
            }
        }
    }

    /**
     * Maps the current uploadType to its ImageView and key prefix, e.g. TYPE_BACK gives backImg
     * and "idCardBackUrl". With uploadType 0 both stay empty, so a toast shows and no upload
     * starts.
     */
    private void uploadImage(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }
        ImageView imageView = null;
        String type = "";
        switch (uploadType) {
            case 0:
                ToastUtils.showToast("请选择要上传的类型");
                break;
            case TYPE_FACE:
                imageView = faceImg;
                type = "idCardHeadUrl";
                break;
            case TYPE_BACK:
                imageView = backImg;
                type = "idCardBackUrl";
                break;
            case TYPE_HAND:
                imageView = handImg;
                type = "idCardUrl";
                break;
        }
        if (imageView != null && !TextUtils.isEmpty(type)) {
            qiNiuUpLoad(imageView, url, type);
        }
    }

    /**
     * Shows the local file center-cropped, with the ID face icon as placeholder while it loads;
     * Glide's ALL strategy caches both the source and the transformed image on disk.
     */
    private void setImage(ImageView imgView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_identity_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this).load(url).apply(options).into(imgView);
    }

    /**
     * 七牛云upload
     */
    private void qiNiuUpLoad(ImageView imageView, String localUrl, String type) {
        if (TextUtils.isEmpty(localUrl)) {
            ToastUtils.showToast("获取图片地址出错");
            return;
        }
        // The preview is shown before the upload and the old tag is cleared, so until the new
        // upload completes, upload() treats this slot as empty even though an image is visible.
        showLoading();
        setImage(imageView, localUrl);
        imageView.setTag(null);
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("qiniu_token", "");
        if (TextUtils.isEmpty(token)) {
            dismissLoading();
            ToastUtils.showToast("请重新进入页面");
            return;
        }
        UploadManager uploadManager = PostApplication.getApp().getUploadManager();
        // The key is the field prefix, a dash and the current milliseconds, e.g. "idCardHeadUrl-"
        // followed by the time, so each upload to a slot gets its own key.
        String key = type + "-" + System.currentTimeMillis();
        uploadManager.put(localUrl, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                dismissLoading();
                // A missing info or any non-200 status leaves the tag null, so the user must pick
                // the photo again before saving; on 200 the returned key becomes the tag that
                // upload() submits.
                if (info == null || info.statusCode != 200) {
                    ToastUtils.showToast("上传图片失败，请重新上传");
                } else {
                    imageView.setTag(key);
                }
            }
        }, null);
    }

}
