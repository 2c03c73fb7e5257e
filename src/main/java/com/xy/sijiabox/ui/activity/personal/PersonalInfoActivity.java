/*
 * Shows the logged-in user's profile from the application's cached user info and lets each row be
 * edited in ModifyUserInfoActivity. The request codes 1001 to 1004 go out as both the edit type
 * and the result code, and onActivityResult copies the returned "data" text back into the matching
 * row. Changing the avatar first asks for camera and storage permissions, then offers gallery or
 * camera through PictureSelector. The chosen file is uploaded to Qiniu cloud storage with a token.
 * initView fetches that token early and keeps it in preferences under "qiniu_token", and the
 * upload reads it from there. A successful upload saves the returned key into the user info and
 * posts a "headUrl" event.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.weight.CircleImageView;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.QiNiuTokenBean;
import com.xy.sijiabox.bean.UserInfoBean;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.ui.weight.dialog.BottomMenuDialog;
import com.xy.sijiabox.ui.weight.pictureSelector.GlideEngine;
import com.xy.sijiabox.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * description: 个人信息
 */
public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.user_portrait_img)
    CircleImageView portraitImg;
    @BindView(R.id.user_name_tv)
    TextView       nameTv;
    @BindView(R.id.user_sex_tv)
    TextView       sexTv;
    @BindView(R.id.user_phone_tv)
    TextView       phoneTv;
    @BindView(R.id.user_email_tv)
    TextView       emailTv;
    @BindView(R.id.user_tel_tv)
    TextView       telTv;
    private int record = 0;
    /**
     * Created on the first permission grant and reused afterwards. Each showing re-applies its
     * texts and listener.
     */
    private BottomMenuDialog bottomMenuDialog;

    public static void launch(Context context){
        Intent intent = new Intent(context,PersonalInfoActivity.class);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        initTitle("个人信息");
        // The token request is started on screen entry because it is asynchronous. An upload
        // attempted before it succeeds finds no stored token and aborts with a prompt.
        initData();
        getQiNiuToken();

    }

    @Override
    public void initEvents() {

    }


    @OnClick({R.id.user_portrait_img, R.id.user_name_layout, R.id.user_sex_layout,
            R.id.user_phone_tv, R.id.user_email_layout, R.id.user_email_tv,
            R.id.user_tel_layout})
    public void onClickView(View view) {
        // The phone text view is listed among the click targets but has no branch here, so a tap
        // on it does nothing.
        switch (view.getId()) {
            case R.id.user_portrait_img://头像
                selectOpenType();
                break;
            case R.id.user_name_layout://昵称
                // The current text is sent as the starting content. The request code chosen here
                // is the same number that onActivityResult switches on to pick which TextView gets
                // the reply.
                jumpModify(1001, nameTv.getText().toString());
                break;
            case R.id.user_sex_layout://性别
                jumpModify(1002, sexTv.getText().toString());
                break;
            case R.id.user_email_layout:
            // Both the email row and its text view open the same email editor.
            case R.id.user_email_tv://邮箱
                jumpModify(1003, emailTv.getText().toString());
                break;
            case R.id.user_tel_layout://电话
                jumpModify(1004, telTv.getText().toString());
                break;
        }
    }

    /**
     * One number acts as both the "type" extra and the request code, so the editor and
     * onActivityResult must use the same values 1001 to 1004.
     */
    private void jumpModify(int record ,String content) {
        this.record = record;
        Intent intent = new Intent(this, ModifyUserInfoActivity.class);
        intent.putExtra("type", record);
        intent.putExtra("content", content);
        startActivityForResult(intent, record);
    }

    private void initData() {
        UserInfoBean bean = PostApplication.getApp().getUserInfo();
        nameTv.setText(bean.getNickName());
        phoneTv.setText(bean.getMobile());
        // The stored sex code maps "0" to unknown, "1" to male and "2" to female. Any other value,
        // including empty or null, leaves the layout's default text in place.
        if (!TextUtils.isEmpty(bean.getSex()) && TextUtils.equals(bean.getSex(), "0")){
            sexTv.setText("未知");
        }else if (!TextUtils.isEmpty(bean.getSex()) && TextUtils.equals(bean.getSex(), "1")){
            sexTv.setText("男");
        }else if (!TextUtils.isEmpty(bean.getSex()) && TextUtils.equals(bean.getSex(), "2")){
            sexTv.setText("女");
        }
        emailTv.setText(bean.getMailbox());
        telTv.setText(bean.getTelephone());
        // The avatar URL comes from preferences under "heard_url", not from the user bean. An
        // empty value keeps whatever image the layout supplies.
        String url = PostApplication.getApp().getAppPreferencesUtil().getValue("heard_url", "");
        if (!TextUtils.isEmpty(url)){
            Glide.with(this).load(url).into(portraitImg);
        }

    }

    /**
     * 获取七牛云token
     */
    private void getQiNiuToken() {
        mApiImpl.requestQiNiuToken(new ApiCallback<MiddleResponse<QiNiuTokenBean>>() {
            @Override
            public void onSuccess(MiddleResponse<QiNiuTokenBean> data) {
                // A reply counts as success only when the response says so and carries a body.
                // Otherwise the server message is shown and no token is stored.
                if (data.isSucceed() && data.getData() != null) {
                    //获取token成功之后需要保存本地，因为上传图片之前需要先通过接口获取token  然后上传图片到七牛云
                    PostApplication.getApp().getAppPreferencesUtil().setValue("qiniu_token", data.getData().getToken());
                } else {
                    ToastUtils.showToast(data.message());
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and editors, or results without an intent, change nothing on screen.
        if (resultCode == RESULT_OK){
            List<LocalMedia> selectImages;
            if (data != null){
                // The "data" extra is read for every request code but only used by the four text
                // rows. The picture branch reads its own result from the same intent.
                String content = data.getStringExtra("data");
                switch (requestCode){
                    case 1001://修改昵称

                        nameTv.setText(content);
                        break;

                    case 1002://修改性别
                        sexTv.setText(content);
                        break;

                    case 1003://修改邮箱
                        emailTv.setText(content);
                        break;

                    case 1004://修改联系电话
                        telTv.setText(content);
                        break;

                    // Java rejects duplicate case labels, so this library constant cannot equal
                    // any of 1001 to 1004.
                    case PictureConfig.CHOOSE_REQUEST://修改头像
                        selectImages = PictureSelector.obtainMultipleResult(data);
                        if (selectImages != null && !selectImages.isEmpty()) {
                            // Only the first selected item is uploaded. A missing real path is
                            // caught by uploadImage.
                            uploadImage(selectImages.get(0).getRealPath());
                        }
                        break;

                }



            }

        }
    }

    /**
     * 选择拍照/相册
     */
    private void selectOpenType(){
        // All three permissions are requested together. The menu opens whenever hasPermission
        // fires, without checking isAll.
        XXPermissions.with(this)
                .permission(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean isAll) {
                        if (bottomMenuDialog == null){
                            bottomMenuDialog = new BottomMenuDialog(PersonalInfoActivity.this);
                        }
                        // Item order sets the type passed back. The first entry (gallery) arrives
                        // as 1 and the second (camera) as 2.
                        bottomMenuDialog.setTextData("相册","拍照");
                        bottomMenuDialog.setOnClickListener(bottomMenuClick);
                        bottomMenuDialog.showDialog();
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean quick) {

                    }
                });


    }

    private BottomMenuDialog.onBottomMenuClick bottomMenuClick = new BottomMenuDialog.onBottomMenuClick() {
        @Override
        public void onClick(int type) {
            if (type == 1){//相册
                // Exactly one image may be picked even though multiple-selection mode is set, so
                // the result list holds one item. Cropping is off and compression quality is 60.
                PictureSelector.create(PersonalInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(GlideEngine.createGlideEngine())
                        .isUseCustomCamera(false)
                        .isWithVideoImage(false)
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .maxVideoSelectNum(1)
                        .imageSpanCount(4)
                        .isReturnEmpty(false)
                        .closeAndroidQChangeWH(true)
                        .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isPreviewVideo(false)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .imageFormat(getImageFormat())
                        .isEnableCrop(false)
                        .compressQuality(60)
                        .synOrAsy(false)
                        .recordVideoSecond(60)
                        .cutOutQuality(90)
                        .minimumCompressSize(100)
                        .videoQuality(1)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }else if (type == 2){//拍照
                // The camera path uses the same request code as the gallery, so both end in the
                // same result branch and upload the same way.
                PictureSelector.create(PersonalInfoActivity.this)
                        .openCamera(PictureMimeType.ofImage())
                        .compress(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }

    };

    /**
     *  图片格式
     */
    private String getImageFormat(){
        String imageFormat;
        // On Android Q and later a literal MIME string is passed. Earlier versions use the
        // library's PNG constant.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            imageFormat = "image/png";
        }else{
            imageFormat = PictureMimeType.PNG;
        }
        return imageFormat;
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("请选择图片地址");
            return;
        }

        qiNiuUpLoad(portraitImg, path, "avatarUrl");
    }

    /**
     * 上传图片到七牛云
     */
    private void qiNiuUpLoad(final ImageView imageView, String filePath, String prefix) {
        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast("获取图片地址出错");
            return;
        }
        // Loading starts here. Every later early return and the upload callback call
        // dismissLoading to close it.
        showLoading();

        // The picked file is shown at once, before the upload result is known. Only the stored
        // avatar key waits for success.
        setImage(imageView, filePath);
        // Empty if the token request from initView has not finished or failed. Leaving and
        // re-entering the screen repeats that request.
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("qiniu_token", "");
        if (TextUtils.isEmpty(token)) {
            dismissLoading();
            ToastUtils.showToast("请重新进入页面");
            return;
        }
        //上传使用的key：前缀-时间戳
        String key = prefix + "-" + System.currentTimeMillis();
        PostApplication.getApp().getUploadManager().put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Dismissed before checking the result, so loading ends on both success and
                // failure.
                dismissLoading();

                if (info == null || info.statusCode != 200) {
                    ToastUtils.showToast("上传图片失败，请重新上传");
                    // A failed upload keeps the old avatar instead of storing a key that holds no image.
                    return;
                }
                //保存七牛云返回的key
                imageView.setTag(key);
                // The bean is updated and written back through putUserInfo, so later reads of the
                // user info see the new key as avatarUrl.
                UserInfoBean userInfo = PostApplication.getApp().getUserInfo();
                userInfo.setAvatarUrl(key);
                PostApplication.getApp().putUserInfo(userInfo);
                //头像
                EventBus.getDefault().post("headUrl");

            }
        }, null);


    }

    /**
     * Centre-crops the image and shows a placeholder while it loads. DiskCacheStrategy.ALL caches
     * both the source and the transformed result.
     */
    private void setImage(final ImageView img, String url) {
        //使用GLide加载图片显示到用户界面
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.icon_identity_face)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(img);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_personal;
    }
}
