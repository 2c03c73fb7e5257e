/*
 * Collects a user's name, 18-character ID number and two ID card photos, uploads each photo to
 * cloud storage, and submits a real-name verification request. Tapping a photo slot records which
 * slot was tapped and opens a single-image picker. The picked file returns through
 * onActivityResult with request code 188, which fetches an upload token for the "station" bucket
 * and then uploads the file with Qiniu's UploadManager. A successful upload stores the resulting
 * URL in idCard1 or idCard2 and shows it in the tapped image view. Submit checks all four inputs,
 * posts them with the stored user id and phone, and on code 200 opens SignActivity.
 */
package com.xy.sijiabox.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.AuthenticationContract;
import com.xy.sijiabox.api.AuthenticationPresenter;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetQNCloudTokenApi;
import com.xy.sijiabox.api.RealNameAuthApi;
import com.xy.sijiabox.bean.EventMessageEntity;
import com.xy.sijiabox.bean.GetQNCloudTokenEntity;
import com.xy.sijiabox.bean.LGAuthenticationEntity;
import com.xy.sijiabox.bean.UploadEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.wallet.SignActivity;
import com.xy.sijiabox.ui.weight.dialog.SubSuccessDialog;
import com.xy.sijiabox.ui.weight.pictureSelector.GlideEngine;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ScreenUtils;
import com.xy.sijiabox.util.StringUtils;
import com.xy.sijiabox.util.ToastUtil;

import io.reactivex.ObservableTransformer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Serves as its own presenter view, receiving files_upload and user_authentication, and as the
 * EasyHttp listener. The anonymous HttpCallbacks are built with this listener, so their
 * super.onFail calls end in this class's onFail toast.
 */
public class AuthenticationActivity extends BaseActivity<AuthenticationContract.View, AuthenticationContract.Presenter> implements AuthenticationContract.View, View.OnClickListener, OnHttpListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvBg)
    ImageView mIvBg;
    @BindView(R.id.mEtName)
    EditText mEtName;
    @BindView(R.id.mEtIdCardNo)
    EditText mEtIdCardNo;
    @BindView(R.id.mIvIdCard1)
    ImageView mIvIdCard1;
    @BindView(R.id.mIvIdCard2)
    ImageView mIvIdCard2;
    @BindView(R.id.mEtBankNumber)
    EditText mEtBankNumber;

    /**
     * Stays empty until an upload to the first slot succeeds, then holds the image URL sent as the
     * head-side URL on submit.
     */
    private String idCard1=""; //身份证正面
    /**
     * Stays empty until an upload to the second slot succeeds, then holds the image URL sent as
     * the back-side URL on submit.
     */
    private String idCard2="";  //身份证反面

    /**
     * Holds "1" or "2", set by the tapped image view and captured when the upload starts, so a
     * result lands in the slot tapped for that pick. Any value other than "1" fills the second
     * slot.
     */
    private String select_type="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_authentication;
    }

    @Override
    public AuthenticationContract.Presenter createPresenter() {
        return new AuthenticationPresenter(mContext);
    }

    @Override
    public AuthenticationContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Registration is needed for onEventMainThread to receive the close message, and onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .init(); //设置共同沉浸式样式
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 1026 is set on each exit this screen handles (toolbar back, hardware
                // back, close event, success dialog), so the caller gets the same code whichever
                // way the user leaves.
                setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("实名认证");
    }



    @Override
    public void initViews() {
        ViewGroup.LayoutParams lp = mIvBg.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        // Keeps a 1125:480 aspect at full screen width, using integer division, e.g. width 1080
        // gives 1080*480/1125 = 460.8, stored as 460.
        lp.height = (lp.width * 480) / 1125;
        mIvBg.setLayoutParams(lp);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessageEntity content) {
        // Only this exact message text closes the screen; other EventMessageEntity posts are
        // ignored. MAIN thread mode means finish runs on the UI thread.
        if (content.getMsg().equals("关闭认证")){
            setResult(1026);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        // select_type must be set before openPic, because the picker result arrives later and
        // reads it to choose the slot.
        switch (view.getId()){
            case R.id.mIvIdCard1:
                select_type="1";
                openPic();
                break;
            case R.id.mIvIdCard2:
                select_type="2";
                openPic();
                break;
            case R.id.mTvSubmit:
                String name=mEtName.getText().toString().trim();
                String idCardNo=mEtIdCardNo.getText().toString().trim();
                if (TextUtils.isEmpty(name)){
                    ToastUtil.showShortToast("请输入您的真实姓名");
                    return;
                }
                // Only the trimmed length is checked, so exactly 18 characters of any kind pass
                // and 17 or 19 are rejected.
                if (TextUtils.isEmpty(idCardNo)||idCardNo.length()!=18){
                    ToastUtil.showShortToast("请输入正确的身份证号码");
                    return;
                }
                // The checks run in order and stop at the first failure, so only one toast shows:
                // name, then ID number, then the front photo, then the back photo.
                if (TextUtils.isEmpty(idCard1)){
                    ToastUtil.showShortToast("请上传身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(idCard2)){
                    ToastUtil.showShortToast("请上传身份证国徽面");
                    return;
                }
                RealNameAuth(name,idCardNo,idCard1,idCard2);
                break;
        }
    }

    /**
     * 实名认证
     */
    private void RealNameAuth(String name, String idCardNo,String idCard1,String idCard2) {
        // Builds the request from the stored user id and phone plus the form values, with idCard1
        // as the head URL and idCard2 as the back URL. A body code of 200 opens SignActivity
        // without finishing this screen; any other code shows the server message.
        RealNameAuthApi api = new RealNameAuthApi();
        api.setUserSystemId(PreferencesManager.getInstance().getAppUserId())
                .setName(name)
                .setIdCard(idCardNo)
                .setIdCardBackUrl(idCard2)
                .setIdCardHeadUrl(idCard1)
                .setMobile(PreferencesManager.getInstance().getUserPhone());
        EasyHttp.post(this).api(api).request(new HttpCallback<HttpData<LGAuthenticationEntity>>(this) {
            @Override
            public void onSucceed(HttpData<LGAuthenticationEntity> data) {
                // This is the code in the response body; transport errors go to onFail instead.
                if (data.getCode()==200) {
                    // Passes on the values that were sent for verification.
                    Intent intent = new Intent(AuthenticationActivity.this, SignActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("idnumber",idCardNo);
                    startActivity(intent);
                }else {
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
     * Opens the gallery for images only, with exactly one pick required (min and max 1), a camera
     * button and no cropping. Compression runs asynchronously at quality 60 and skips images under
     * 100 KB. The result comes back to onActivityResult under request code 188.
     */
    private void openPic() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .isUseCustomCamera(false)// 是否使用自定义相机
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1)// 最大视频选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
                .setRequestedOrientation(-1)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(2)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频 ,也能预览但视频不能同时选
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(getImageFormat())// 拍照保存图片格式后缀
                .isEnableCrop(false)// 是否裁剪
                .compressQuality(60)// 图片压缩后输出质量
                .synOrAsy(false)//同步true或异步false 压缩
                .recordVideoSecond(60)//视频秒数录制
                .cutOutQuality(90)	// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1)// 视频录制质量 0 or 1
                .forResult(188);
    }

    private String getImageFormat() {
        // Returns a MIME type on Android 10 (Q) and above and a file suffix below it, for the
        // picker's camera output format.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? "image/png" : ".png";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a null Intent does nothing, leaving both slots and select_type
        // unchanged.
        if (resultCode == RESULT_OK&&data != null) {
            switch (requestCode) {
                case 1001:
                    break;
                case 188:
                    // Reads only the first item, which relies on the picker returning one image as
                    // set by minSelectNum(1) and isReturnEmpty(false).
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    StringUtils.imageToBase64(selectList.get(0).getRealPath());
                    // The object key is the file name plus "-" and the current millisecond time,
                    // e.g. "card.png-" followed by the clock value, so picking the same file twice
                    // gives two different keys.
                    UpdateToQN(selectList.get(0).getRealPath(), selectList.get(0).getFileName() + "-" +  System.currentTimeMillis());
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Works in two steps: a GET for an upload token for the same bucket and key, then an upload of
     * the local file under that key. A non-200 token response shows the server message and nothing
     * is uploaded.
     */
    private void UpdateToQN(String filepath, String fileName) {
        String bucket="station";
        final String type=select_type;
        GetQNCloudTokenApi getQNCloudTokenApi=new GetQNCloudTokenApi();
        getQNCloudTokenApi.setBucket(bucket)
                .setKey(fileName);
        EasyHttp.get(AuthenticationActivity.this)
                .api(getQNCloudTokenApi)
                .request(new HttpCallback<HttpData<GetQNCloudTokenEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetQNCloudTokenEntity> data) {
                        if (data.getCode()==200){
                            Configuration cfg = new Configuration.Builder()
                                    .connectTimeout(90)           // 链接超时
                                    .useHttps(true)               // 是否使用https上传域名
                                    .useConcurrentResumeUpload(true) // 使用并发上传
                                    .concurrentTaskCount(3)       // 并发上传线程数量
                                    .responseTimeout(90)          // 服务器响应超时
                                    .build();
                            // A new UploadManager is built for each upload, and nothing is kept
                            // between picks.
                            UploadManager uploadManager = new UploadManager(cfg);
                            // Passing null for the options leaves the upload on the library
                            // defaults.
                            uploadManager.put(filepath, fileName, data.getData().getToken(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject response) {
                                            // On failure the upload is only logged, so the slot
                                            // keeps its earlier URL, or stays empty and submit
                                            // keeps refusing.
                                            if (info.isOK()) {
                                                Log.i("qiniu", "Upload Success");
                                                if (type.equals("1")){
                                                    // The stored URL is a fixed host prefix plus the key
                                                    // the upload returned. Glide shows the slot's
                                                    // default card image while loading and if loading
                                                    // fails.
                                                    idCard1="http://images.example/"+key;
                                                    Glide.with(mContext).load(idCard1).placeholder(R.mipmap.icon_idcard1).error(R.mipmap.icon_idcard1).into(mIvIdCard1);

                                                }else{
                                                    idCard2="http://images.example/"+key;
                                                    Glide.with(mContext).load(idCard2).placeholder(R.mipmap.icon_idcard2).error(R.mipmap.icon_idcard2).into(mIvIdCard2);

                                                }
                                            } else {
                                                Log.i("qiniu", "Upload Fail");
                                            }
                                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                                        }
                                    }, null);
                        }else{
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
    public void files_upload(UploadEntity data) {
        if (data!=null){
            if (select_type.equals("1")){
                idCard1=data.getPic_url();
                Glide.with(mContext).load(idCard1).placeholder(R.mipmap.icon_idcard1).error(R.mipmap.icon_idcard1).into(mIvIdCard1);
            }else{
                idCard2=data.getPic_url();
                Glide.with(mContext).load(idCard2).placeholder(R.mipmap.icon_idcard2).error(R.mipmap.icon_idcard2).into(mIvIdCard2);
            }


        }

    }

    @Override
    public void user_authentication() {
        SubSuccessDialog subSuccessDialog=new SubSuccessDialog(mContext);
        subSuccessDialog.setCancelable(false);
        subSuccessDialog.setCanceledOnTouchOutside(false);
        subSuccessDialog.setClickListener(new SubSuccessDialog.ClickListener() {
            @Override
            public void onClick(String text) {
                subSuccessDialog.dismiss();
                setResult(1026);
                finish();
            }
        });
        subSuccessDialog.show();
    }

    @Override
    public void getError(int code) {

    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        ToastUtil.showShortToast("网络请求失败，请稍后重试");
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returning true) so result 1026 is set before finishing; other
        // keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(1026);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
