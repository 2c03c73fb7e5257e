/*
 * Shows a card with the user's avatar, nickname and a QR code, and renders that card to an image
 * for sharing or saving. initData starts an asynchronous user-info request and immediately draws a
 * locally generated QR code into mIvCover. When the request returns with code 200, it fills
 * img_head and tv_name. onClick converts the rlPic container to a bitmap at the moment of the tap,
 * so the shared or saved image shows whatever the card displays then, even if the avatar is still
 * loading. Share outcomes are reported through the static umShareListener, and onActivityResult
 * passes results back to the share SDK.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.QrCodeContract;
import com.xy.sijiabox.api.QrCodePresenter;
import com.xy.sijiabox.api.UserQRCodeApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.QrCodeEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.net.RequestServer;
import com.xy.sijiabox.util.GlideRoundTransform;
import com.xy.sijiabox.util.ImageUtil;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.yxing.utils.QrCodeUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享二维码
 */
public class QrCodeActivity extends BaseActivity<QrCodeContract.View, QrCodeContract.Presenter> implements QrCodeContract.View, View.OnClickListener, OnHttpListener {

    /**
     * These fields are assigned by QrCodeActivity_ViewBinding, so they must stay non-private.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mIvCover)
    ImageView mIvCover;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * rlPic is the container that createBitmap draws for both sharing and saving.
     */
    @BindView(R.id.rl_pic)
    RelativeLayout rlPic;

    private String invite_qrcode="";

    /**
     * Static, so it is shared by every instance; each run of initData replaces it with a newly
     * generated code.
     */
    private static Bitmap mBitmap;
    /**
     * Holds no per-activity state and only shows toasts, so one static instance serves every share
     * call.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("正在跳转分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.showShortToast("分享失败");
            // Only logs when a throwable is actually supplied.
            if (throwable != null) {
                Log.d("throw", "throw:" + throwable.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.showShortToast("分享取消");
        }
    };

    @Override
    public QrCodeContract.Presenter createPresenter() {
        return new QrCodePresenter(mContext);
    }

    @Override
    public QrCodeContract.View createView() {
        return this;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Pads the toolbar below the status bar and keeps light status-bar icons to suit the white
        // title text set below.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("分享二维码");
        mTvTitle.setTextColor(Color.parseColor("#ffffff"));
    }


    @Override
    public void initData() {
        // The request returns later, so the QR code below can appear before the avatar and name.
        GetUserInfo();
        mBitmap = QrCodeUtil.createQRCode("http://download.example/static/m/app.html");
        // The bitmap kept in mBitmap is displayed through Glide in the cover view.
        Glide.with(QrCodeActivity.this).load(mBitmap).into(mIvCover);
    }

    private void InitData() {
        EasyHttp.get(this)
                .api(new UserQRCodeApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<String>(this) {
                    @Override
                    public void onSucceed(String result) {
                        Bitmap bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(result.getBytes()));
                        System.out.println("========"+bitmap);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    private void GetData() {
        JSONObject object = new JSONObject();
        try {
            object.put("userSystemId", PreferencesManager.getInstance().getAppUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), object.toString());
        Request request = new Request.Builder()
                .url(new RequestServer().getHost() + new RequestServer().getPath() + "sys/user/getUserQrCode")
                .addHeader("Authorization", PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", null))
                .addHeader("X-AUTH-CHANNEL", "APP")
                .addHeader("X-AUTH-SYSTEM-CODE", "APP_XY_DP")
                .post(body)
                .build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final byte[] image = response.body().bytes();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(QrCodeActivity.this).load(image).into(mIvCover);
                    }
                });
            }
        });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_qr_code;
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.mTvWeChat_friends://微信好友
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mTvWeChat_Circle:
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.mTvDownLoad://下载
                RxPermissions rxPermissions = new RxPermissions(this);
                // requestEachCombined emits one combined Permission for the requested set, so
                // onNext runs once per tap.
                rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Permission>() {
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }
                            @Override
                            public void onNext(@NonNull Permission permission) {
                                // If the permission is denied, nothing is saved and no message is
                                // shown.
                                if (permission.granted) {//是否已授予权限
                                    // The card is drawn at the moment permission is granted, after
                                    // any permission dialog has closed.
                                    ImageUtil.saveImage(mContext, "aa/bb/xiaoyi.png", createBitmap(rlPic));
                                }
                            }
                            @Override
                            public void onError(@NonNull Throwable e) {
                            }
                            @Override
                            public void onComplete() {
                            }
                        });
                break;

        }
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void user_get_invite_info(QrCodeEntity bean) {
        if (bean != null) {
            invite_qrcode = bean.getPic_url();
            RequestOptions.bitmapTransform(new RoundedCorners(40));
        }
    }

    @Override
    public void getError(int flag) {

    }

    private void GetUserInfo() {
        EasyHttp.get(this)
                .api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        try {
                            // Any code other than 200 leaves the avatar and name views unchanged.
                            if (result.getCode() == 200) {
                                RequestOptions options = new RequestOptions()
                                        .transform(new GlideRoundTransform(QrCodeActivity.this, 6));
                                Glide.with(QrCodeActivity.this)
                                        .load(result.getData().getAvatarUrl())
                                        .error(R.mipmap.icon_head)
                                        .placeholder(R.mipmap.icon_head)
                                        .apply(options)
                                        .into(img_head);
                                // For example, a nickname "A" produces the label "A的二维码".
                                tv_name.setText(result.getData().getNickName() + "的二维码");
                            }
                        } catch (Exception e) {
                            Log.e("QrCodeActivity", "user info update failed", e);

                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    @Override
    public void onFail(Exception e) {
    }

    private void toShare(SHARE_MEDIA platform) {
        // mContext is cast to Activity, so it must be the activity itself and not an application
        // context.
        new ShareAction((Activity) mContext).setPlatform(platform)
                .setCallback(umShareListener)
                .withMedia(new UMImage(mContext, createBitmap(rlPic)))
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share SDK, which uses it to finish shares started in
        // toShare.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return this.bindToLifecycle();
    }

    private Bitmap createBitmap(View view) {
        Bitmap bitmap;
        try {
            // A view that has not been laid out yet has width or height 0. Bitmap.createBitmap
            // throws on that, and the catch below makes the method return null.
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with white first means transparent parts of the card come out white in the
            // shared or saved image.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
        } catch (Exception e) {
            bitmap = null;
        }
        return bitmap;
    }
}
