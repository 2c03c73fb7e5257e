/*
 * Invite screen: loads the current user's profile, shows the avatar and account id, and draws a QR
 * code for an invite link built from that id. The WeChat and Moments buttons share the same link
 * through the Umeng share SDK. The save button draws the QR area to a bitmap and writes it to
 * storage once write permission is granted. mTvNum is the shared state: GetUserInfo fills it, and
 * both the QR code and toShare read the invite code from its text.
 */
package com.xy.sijiabox.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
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
import com.umeng.socialize.media.UMWeb;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.weight.MyStatusBarUtil;
import com.xy.sijiabox.ui.weight.dialog.JoinRankDialogFragment;
import com.xy.sijiabox.util.GlideRoundTransform;
import com.xy.sijiabox.util.ImageUtil;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtil;
import com.yxing.utils.QrCodeUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener, OnHttpListener {

    private LinearLayout mLLMain;
    private ImageView imgBack;
    private TextView tvRight;
    private ImageView mImgHead;
    private TextView mTvNum;
    private ImageView mImgQRCode;
    private TextView mTvShareNum;
    private TextView mTvIntergl;
    private LinearLayout mLLWxShare;
    private LinearLayout mLLQuanShare;
    private LinearLayout mLLDowmShare;
    /**
     * Container whose drawn contents become the saved image.
     */
    private RelativeLayout mRLQRCode;
    /**
     * Static, so the latest QR bitmap is shared by every instance of this screen.
     */
    private static Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false, 0.2f)
                .init();

        InitWeight();
    }

    private void InitWeight() {
        mLLMain = (LinearLayout) findViewById(R.id.mLLMain);
        imgBack = (ImageView) findViewById(R.id.img_back);
        tvRight = (TextView) findViewById(R.id.tv_right);
        mImgHead = (ImageView) findViewById(R.id.mImgHead);
        mTvNum = (TextView) findViewById(R.id.mTvNum);
        mImgQRCode = (ImageView) findViewById(R.id.mImgQRCode);
        mTvShareNum = (TextView) findViewById(R.id.mTvShareNum);
        mTvIntergl = (TextView) findViewById(R.id.mTvIntergl);
        mLLWxShare = (LinearLayout) findViewById(R.id.mLLWxShare);
        mLLQuanShare = (LinearLayout) findViewById(R.id.mLLQuanShare);
        mLLDowmShare = (LinearLayout) findViewById(R.id.mLLDowmShare);
        mRLQRCode = (RelativeLayout) findViewById(R.id.mRLQRCode);

        // The status bar is transparent, so content would sit under it; pushing mLLMain down by
        // its height keeps the top bar visible. The parent must be a RelativeLayout or this cast
        // fails.
        RelativeLayout.LayoutParams LPMain = (RelativeLayout.LayoutParams) mLLMain.getLayoutParams();
        LPMain.topMargin = MyStatusBarUtil.getStatusBarHeight(this);
        mLLMain.setLayoutParams(LPMain);

        imgBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        mLLWxShare.setOnClickListener(this);
        mLLQuanShare.setOnClickListener(this);
        mLLDowmShare.setOnClickListener(this);

        // The invite QR code is built once GetUserInfo has put the invite code into mTvNum.
        GetUserInfo();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_right: //显示排行榜
                showGridRank();
                break;
            case R.id.mLLDowmShare: //保存到本地

                // requestEachCombined emits one combined result for the requested permission;
                // saving happens only when it is granted.
                new RxPermissions(this)
                        // 申请单个权限
                        .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Observer<Permission>() {
                            //订阅
                            @Override
                            public void onSubscribe(@NonNull Disposable d) {

                            }

                            //接收
                            @Override
                            public void onNext(@NonNull Permission permission) {
                                if (permission.granted) {

                                    // Draws whatever mRLQRCode shows at that moment, so saving
                                    // before the profile loads captures an empty QR area.
                                    // createBitmap may return null.
                                    ImageUtil.saveImage(ShareActivity.this,"aa/bb/xiaoyi.png",createBitmap(mRLQRCode));
                                }

                            }

                            //错误
                            @Override
                            public void onError(@NonNull Throwable e) {
                                // 获取权限失败
                            }

                            //完成
                            @Override
                            public void onComplete() {

                            }


                        });

                break;
            case R.id.mLLWxShare: //微信分享
                // Both share buttons differ only in the target platform passed to toShare.
                toShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.mLLQuanShare: //朋友圈分享
                toShare(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    private void GetUserInfo() {
        // The user id stored in preferences selects whose profile is fetched.
        EasyHttp.get(this)
                .api(new GetUserInfoApi()
                        .setUserSystemId(PreferencesManager.getInstance().getAppUserId()))
                .request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {

                    @Override
                    public void onSucceed(HttpData<NewUserBeanEntity> result) {
                        // Any exception while filling the views, such as null data, is caught and
                        // dropped, leaving them unchanged.
                        try {
                            if (result.getCode() == 200) {
                                RequestOptions requestOptions = new RequestOptions().transform(new GlideRoundTransform(ShareActivity.this, 100));
                                // With no avatar URL, sex 1 gets the male default head and every
                                // other value the female one; a URL is loaded rounded through
                                // Glide.
                                if (result.getData().getAvatarUrl() == null || result.getData().getAvatarUrl().equals(""))
                                    if (result.getData().getSex() == 1)
                                        mImgHead.setImageResource(R.mipmap.user_head_nan);
                                    else
                                        mImgHead.setImageResource(R.mipmap.user_head_nv);
                                else
                                    Glide.with(ShareActivity.this).load(result.getData().getAvatarUrl()).apply(requestOptions).into(mImgHead);

                                mTvNum.setText(result.getData().getId() + "");
                                // The QR content is the invite link plus the id text just set, so
                                // the code and the shared link carry the same invite code.
                                mBitmap = QrCodeUtil.createQRCode("http://invite.example/xg-register?inviteCode=" + mTvNum.getText().toString());
                                Glide.with(ShareActivity.this).load(mBitmap).into(mImgQRCode);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * One static listener serves every share; it only shows toasts, and logs the error message
     * under tag "throw".
     */
    private static UMShareListener umShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("正在跳转分享...");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享取消");
        }
    };


    private void toShare(SHARE_MEDIA share_media) {
        // Reads the invite code from mTvNum, so sharing before the profile arrives uses that
        // view's initial text.
        UMWeb web = new UMWeb("http://invite.example/xg-register?inviteCode=" + mTvNum.getText().toString().trim());
        UMImage image = new UMImage(ShareActivity.this, R.mipmap.share_icon);
        web.setThumb(image);  //缩略图
        web.setDescription("有事儿找小哥");//描述
        web.setTitle("你的地盘你做主");//标题
        new ShareAction(ShareActivity.this)
                .setPlatform(share_media)
                .setCallback(umShareListener)
                .withMedia(web)
                .share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from the platform's screens back to the Umeng SDK so the share callback
        // is delivered.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSucceed(Object result) {

    }

    @Override
    public void onFail(Exception e) {
        // Failures from requests that use this activity as listener surface as a toast with the
        // exception message.
        ToastUtil.showShortToast(e.getMessage());
    }

    /**
     * 将控件绘制为位图，失败时返回 null
     */
    private Bitmap createBitmap(View view) {
        Bitmap bitmap = null;
        try {
            // 获取控件的宽和高
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // 制作“画板”，拿到view区域
            canvas.drawColor(Color.WHITE);
            // 将view绘图在“画板”上
            view.draw(canvas);

        } catch (Exception e) {
            return null;
        }
        return bitmap;
    }

    public void showGridRank() {
        // Shows the ranking dialog tagged "show" on top of this screen.
        JoinRankDialogFragment joinRankDialogFragment = new JoinRankDialogFragment(this);
        joinRankDialogFragment.show(getSupportFragmentManager(), "show");
    }


}
