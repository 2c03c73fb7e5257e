/*
 * Shows the signed-in user's profile and lets each field be edited, with every edit saved to the
 * server at once. GetUserInfo loads the profile and fills the views. It also records shared state
 * that later steps read: the avatar URL in pic_url, the bound account id in unionid, and the
 * identity-check status in attestation_status. Nickname and email come back as EdittextActivity
 * results, sex from the two pill rows, and the avatar from a cropped picture uploaded through a
 * token from GetQNCloudTokenApi. UpdateUserInfo then PUTs the whole profile, built from the
 * current view texts, pill tags and pic_url. Logout and account cancel, identity-check routing and
 * WeChat binding through UMShareAPI and BindingActivity are also handled here. Leaving by toolbar
 * or back key always sets result 1026.
 */
package com.xy.sijiabox.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.tools.weight.CircleImageView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.api.BaseActivity;
import com.xy.sijiabox.api.ChangePhoneActivity;
import com.xy.sijiabox.api.GetQNCloudTokenApi;
import com.xy.sijiabox.api.GetUserInfoApi;
import com.xy.sijiabox.api.PersonContract;
import com.xy.sijiabox.api.UpdateUserInfoApi;
import com.xy.sijiabox.api.UserInfoStatusApi;
import com.xy.sijiabox.bean.CategoryEntity;
import com.xy.sijiabox.bean.GetQNCloudTokenEntity;
import com.xy.sijiabox.bean.NewUserBeanEntity;
import com.xy.sijiabox.bean.UploadEntity;
import com.xy.sijiabox.bean.UserEntity;
import com.xy.sijiabox.bean.UserStatusEntity;
import com.xy.sijiabox.net.HttpData;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.weight.dialog.CheckDialog;
import com.xy.sijiabox.ui.weight.dialog.CheckFailDialog;
import com.xy.sijiabox.ui.weight.dialog.GoAuthenticationDialog;
import com.xy.sijiabox.ui.weight.dialog.InfoDialog;
import com.xy.sijiabox.ui.weight.pictureSelector.GlideEngine;
import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.StringUtils;
import com.xy.sijiabox.util.ToastUtil;
import com.xy.sijiabox.util.jpush.PostJPushTool;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Passed as the OnHttpListener to every HttpCallback below, so the activity's own onSucceed and
 * onFail overrides are the listener methods those callbacks are built with.
 */
public class PersonActivity extends BaseActivity<PersonContract.View, PersonContract.Presenter>
        implements PersonContract.View, View.OnClickListener, OnHttpListener<Object> {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.mIvHead)
    CircleImageView mIvHead;   //头像
    @BindView(R.id.mTvNickname)
    TextView mTvNickname;  //昵称

    @BindView(R.id.mTvSex)
    TextView mTvSex;  //性别

    @BindView(R.id.mTvEmail)
    TextView mTvEmail;  //邮箱

    @BindView(R.id.mTvPhone)
    TextView mTvPhone; //手机号

    @BindView(R.id.mTvAge)
    TextView mTvAge;

    @BindView(R.id.mTvTime)
    TextView mTvTime;//注册时间

    @BindView(R.id.mTvStatus)
    TextView mTvStatus;  //认证状态

    @BindView(R.id.mTvBinding)
    TextView mTvBinding;  //微信绑定状态


 /**
  * Its view id is the one onClick maps to the account-cancel dialog, type "0".
  */
 @BindView(R.id.m_Tvzx)
 RelativeLayout  m_Tvzx;

    /**
     * The tags of these two pill rows hold the sex selection, "1" for the chosen pill and "0" for
     * the other. UpdateUserInfo reads only these tags, not the mTvSex label.
     */
    @BindView(R.id.ll_nan)
    LinearLayout mLLNan;
    @BindView(R.id.ll_nv)
    LinearLayout mLLNv;
    @BindView(R.id.img_nan)
    ImageView mImgNan;
    @BindView(R.id.img_nv)
    ImageView mImgNv;
    @BindView(R.id.tv_nan)
    TextView mTvNan;
    @BindView(R.id.tv_nv)
    TextView mTvNv;

    /**
     * The avatar URL last loaded or uploaded; it is re-sent with every UpdateUserInfo call, so
     * saving any other field keeps the current avatar.
     */
    private String pic_url = "";
    /**
     * Refreshed from the views at the start of each UpdateUserInfo call, so they hold the values
     * last sent.
     */
    private String nickname = "";

    private String email = "";
    /**
     * Rebuilt on each email or nickname click, carrying the edit type and current text to
     * EdittextActivity.
     */
    private Bundle mBundle;
    /**
     * Filled from the profile's openId; empty means no WeChat account is bound, and the binding
     * click checks it before starting OAuth.
     */
    private String unionid="";
    /**
     * Taken from the WeChat platform info and forwarded to BindingActivity as extras.
     */
    private String wxnickname="";
    private String head = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Same result code the back key sets in onKeyDown, so the caller sees 1026 however
               // this screen is left.
               setResult(1026);
                finish();
            }
        });
        mTvTitle.setText("个人资料");
    }


    /**
     * No presenter is built; every request in this class goes straight through EasyHttp.
     */
    @Override
    public PersonContract.Presenter createPresenter() {
        return null;
    }

    @Override
    public PersonContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_person;
    }

    @Override
    public void initViews() {

    }


    @Override
    public void initListeners() {
    }


    /**
     * Field initializers run at construction, so mSexList already exists here; the loop then
     * copies only the display names, giving index 0 "男" and index 1 "女".
     */
    @Override
    public void initData() {


        List<CategoryEntity> result = new ArrayList<>();
        result.add(new CategoryEntity("男", "1"));
        result.add(new CategoryEntity("女", "2"));

        for (int i = 0; i < result.size(); i++) {
            mSexList.add(result.get(i).getCategory_name());
        }

        // Started last, after the local list is ready; the request is asynchronous and its result
        // fills the views later.
        GetUserInfo();


    }
  /**
   * Fetches the profile for the stored app user id and fills every profile view from it. It is
   * called again after a successful status check, after any result code 1026, and after the
   * binding request 1002 returns. Processing stops at the first exception and the catch discards
   * it, so views set before that point keep their new values and the rest stay unchanged.
   */
  private void GetUserInfo(){
      EasyHttp.get(this).api(new GetUserInfoApi().setUserSystemId(PreferencesManager.getInstance().getAppUserId())).request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
          @Override
          public void onSucceed(HttpData<NewUserBeanEntity> data) {
              try {
                  if(data.getCode()==200){
                      // The profile's openId is kept as unionid; the label below and the binding
                      // click both key off whether it is empty.
                      unionid=data.getData().getOpenId();
                      if(TextUtils.isEmpty(unionid)){
                          mTvBinding.setText("去绑定");
                          mTvBinding.setTextColor(Color.parseColor("#bbbbbb"));
                      }else{
                          mTvBinding.setText("已绑定");
                          mTvBinding.setTextColor(Color.parseColor("#ffffff"));
                      }


                      // Keeps the first 10 characters of the creation time, the date part of a
                      // date-then-time string. A shorter value makes substring throw, which skips
                      // every later step of this block.
                      mTvTime.setText(""+data.getData().getCreateTime().substring(0, 10));
                      pic_url = data.getData().getAvatarUrl();  //头像地址

                      // If pic_url fails to load, Glide shows the icon_head resource instead.
                      RequestBuilder<Drawable> requestBuilder = Glide.with(PersonActivity.this.mContext).load(pic_url).error(R.mipmap.icon_head);
                      requestBuilder.into(mIvHead);
                      mTvNickname.setText(data.getData().getNickName());  //用户昵称
                      mTvSex.setText(data.getData().getSex()==1?"男":"女");      //用户性别

                      // Only 1 and 2 highlight a pill, while the label above shows 女 for any value
                      // other than 1. The highlighted pill also gets the tag UpdateUserInfo reads.
                      if (data.getData().getSex()==1) {
                          mLLNan.setTag("1");
                          mLLNan.setBackgroundResource(R.drawable.sex_s);
                          mImgNan.setImageResource(R.mipmap.nan_icon);
                          mTvNan.setTextColor(Color.parseColor("#ffffff"));
                      } else if(data.getData().getSex()==2){
                          mLLNv.setTag("1");
                          mLLNv.setBackgroundResource(R.drawable.sex_s);
                          mImgNv.setImageResource(R.mipmap.nan_icon);
                          mTvNv.setTextColor(Color.parseColor("#ffffff"));
                      }
                      // The mailbox can arrive as the literal text "null"; that and a real null
                      // both clear the email view.
                      if (data.getData().getMailbox() != null && !data.getData().getMailbox().equals("null")) {
                          mTvEmail.setText(data.getData().getMailbox());   //用户邮箱
                      } else {
                          mTvEmail.setText("");   //用户邮箱
                      }
                      // The view shows the number as returned by StringUtils.changPhoneNumber,
                      // while the raw number is stored in preferences, where the password row and
                      // UpdateUserInfo read it.
                      mTvPhone.setText(StringUtils.changPhoneNumber(data.getData().getMobile())); //用户手机号
                      PreferencesManager.getInstance().setUserPhone(data.getData().getMobile());
                      // Concatenation with "" turns the numeric flag into a string, e.g. 0 becomes
                      // "0". A value outside 0 to 3 leaves mTvStatus as it was.
                      attestation_status=""+data.getData().getSfIdFlag(); //用户认证状态  0 未认证 1 已认证 2、3 审核失败

                      if (attestation_status.equals("0")) {
                          mTvStatus.setText("未认证");
                          mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                      } else if (attestation_status.equals("1")) {
                          mTvStatus.setText("已认证");
                          mTvStatus.setTextColor(Color.parseColor("#BBBBBB"));
                      } else if (attestation_status.equals("2")) {
                          mTvStatus.setText("审核失败");
                          mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                      }else if (attestation_status.equals("3")) {
                          mTvStatus.setText("审核失败");
                          mTvStatus.setTextColor(Color.parseColor("#ff0000"));
                      }

                  }else{
                      ToastUtil.showShortToast(data.getMessage());
                  }
              }catch (Exception ex){

              }

          }

          @Override
          public void onFail(Exception e) {
              super.onFail(e);
          }
      });

  }

    @Override
    public void getError(int msg_what) {

    }

    /**
     * Routes each clickable profile row to its dialog, editor or request.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // "1" selects logout wording and "0" account-cancel wording in showLogoutDialog.
            case R.id.m_TvLogout:  //退出登录
                showLogoutDialog("1");
                break;
            case R.id.m_Tvzx:  //注销
                showLogoutDialog("0");
                break;
            case R.id.mTvChange_head: //更换头像
                openPic();

                break;

            // Both tags are set before UpdateUserInfo runs, because it decides the sex from them.
            // Here the male tag becomes "1" and the female tag "0", so the request sends sex 1.
            case R.id.ll_nan:
                mLLNan.setTag("1");
                mLLNv.setTag("0");
                mLLNan.setBackgroundResource(R.drawable.sex_s);
                mImgNan.setImageResource(R.mipmap.nan_icon);
                mTvNan.setTextColor(Color.parseColor("#ffffff"));
                mLLNv.setBackgroundResource(R.drawable.sex_u);
                mImgNv.setImageResource(R.mipmap.nan_icon_u);
                mTvNv.setTextColor(Color.parseColor("#bbbbbb"));
                UpdateUserInfo();
                break;
                case R.id.ll_nv:
                    mLLNan.setTag("0");
                    mLLNv.setTag("1");
                    mLLNan.setBackgroundResource(R.drawable.sex_u);
                    mImgNan.setImageResource(R.mipmap.nan_icon_u);
                    mTvNan.setTextColor(Color.parseColor("#bbbbbb"));
                    mLLNv.setBackgroundResource(R.drawable.sex_s);
                    mImgNv.setImageResource(R.mipmap.nan_icon);
                    mTvNv.setTextColor(Color.parseColor("#ffffff"));
                    UpdateUserInfo();
                break;

            // Opens the editor as type "2" with request 302. onActivityResult matches 301 and 302
            // against the result code, not the request code, so the editor's returned code decides
            // which view receives the text.
            case R.id.mLayEmail: //邮箱
                mBundle = new Bundle();
                mBundle.putString("type", "2");
                mBundle.putString("content", mTvEmail.getText().toString());
                startActivityForResult(EdittextActivity.class, 302, mBundle);
                break;
            // Nickname editing uses type "1" with request 301, mirroring the email case.
            case R.id.mLayNickname: //昵称
                mBundle = new Bundle();
                mBundle.putString("type", "1");
                mBundle.putString("content", mTvNickname.getText().toString());
                startActivityForResult(EdittextActivity.class, 301, mBundle);
                break;
            // A reload follows only if ChangePhoneActivity returns result code 1026.
            case R.id.mLayPhone: //手机号
                startActivityForResult(new Intent(mContext, ChangePhoneActivity.class),1026);
                break;
            // Type 2 routes a verified user to AuthenticationResultActivity.
            case R.id.mLayAuthentication:
                CheckStatus(2);
                break;
            case R.id.mLayUserPassword:
                startActivity(new Intent(this, SetPwdctivity.class)
                               .putExtra("phone", PreferencesManager.getInstance().getUserPhone())
                                .putExtra("type", "1"));
                break;
            // The return skips the break, which changes nothing since the switch ends here.
            case R.id.mLayBinding:
                // A non-empty unionid, set from the profile, means WeChat is already bound.
                if (!TextUtils.isEmpty(unionid)) {
                    ToastUtil.showShortToast("您已绑定微信");
                    return;}
                else{
                doOauth(SHARE_MEDIA.WEIXIN);}

                break;
            default:
                break;
        }
    }
    /**
     * Queries the identity status with the stored real name and ID code. On code 200 it saves the
     * returned values and starts a profile reload. That reload is asynchronous, so the routing
     * below still uses the attestation_status from the earlier load. Type 1 opens
     * ChangePhoneActivity for result, type 2 AuthenticationResultActivity, and type 3
     * ChangePhoneActivity without a result.
     */
    private void CheckStatus(int type){
        EasyHttp.get(this).api(new UserInfoStatusApi()
                .setUserName(PreferencesManager.getInstance().getRealName())
                .setIdCard(PreferencesManager.getInstance().getIDCode()))
                .request(new HttpCallback<HttpData<UserStatusEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<UserStatusEntity> data) {
                        if(data.getCode()==200){
                            GetUserInfo();
                            PreferencesManager.getInstance().setIDCode(data.getData().getIdcode());
                            PreferencesManager.getInstance().setRealName(data.getData().getRealName());
                        }
                        if(type==1){
                            // This test must come before the plain "0" test: a stored ID code with
                            // status "0" shows CheckDialog, while status "0" without one shows the
                            // go-authenticate prompt.
                            if(!PreferencesManager.getInstance().getIDCode().equals("")&& attestation_status.equals("0")){
                                showCheckDialog();
                            }else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            }else if (attestation_status.equals("1")) {
                                startActivityForResult(new Intent(mContext,ChangePhoneActivity.class),1026);
                            }else if (attestation_status.equals("2")) {
                                // Statuses 2 and 3 both show audit_remarks, which keeps the text
                                // set at its declaration in this code.
                                showFailDialog(audit_remarks);
                            }else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        }else if(type==2){
                            if(!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")){
                                showCheckDialog();
                            }
                            else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            }else if (attestation_status.equals("1")) {
                                startActivity(AuthenticationResultActivity.class);
                            }else if (attestation_status.equals("2")) {
                                showFailDialog(audit_remarks);
                            }else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        }else if(type==3){
                            if(!PreferencesManager.getInstance().getIDCode().equals("") && attestation_status.equals("0")){
                                showCheckDialog();
                            }
                            else if (attestation_status.equals("0")) {
                                showGoAuthenticationDialog();
                            }else if (attestation_status.equals("1")) {
                                startActivity(ChangePhoneActivity.class);
                            }else if (attestation_status.equals("2")) {
                                showFailDialog(audit_remarks);
                            }else if (attestation_status.equals("3")) {
                                showFailDialog(audit_remarks);
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }
    /**
     * Starts empty, so until the profile has loaded none of the status branches in CheckStatus
     * match and no dialog appears.
     */
    private String attestation_status = "";  //用户认证状态 0 未认证 1 已认证 2、3 审核失败
    private String audit_remarks="身份信息异常"; //认证失败时显示的说明

    /**
     * Both confirm paths call exitLogin; the only difference is the toast after it for account
     * cancel.
     */
    private void showLogoutDialog(String type) {
        InfoDialog logoutDialog = new InfoDialog(mContext, "", type.equals("1") ? "确认退出登录吗？" : "确认注销账号吗？");
        logoutDialog.setCancelButtonText("取消");
        logoutDialog.setConfirmButtonText("确认");
        logoutDialog.setCancelButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        logoutDialog.setConfirmButtonClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (type.equals("1")) {
                    exitLogin();
                } else {
                    exitLogin();
                    ToastUtil.showShortToast("申请注销成功，将在7个工作日内反馈结果");
                }
            }
        });
        logoutDialog.show();
    }

    //退出登录--清除用户信息
    private void exitLogin() {
        PreferencesManager.getInstance().setToken("");
        PreferencesManager.getInstance().setAppUserId("");
        PreferencesManager.getInstance().setUserId("");
        List<String> names = new ArrayList<String>();
        // The mobile is read from the application's user info, not from preferences, so this key
        // depends on that object being set.
        names.add(PostApplication.getApp().getUserInfo().getMobile() + "address");
        PostApplication.getApp().getAppPreferencesUtil().clearWithOutArr(names);
        PostJPushTool.shareInstance().clearJPushConfig(this);
        // MainActivity.getInstance() must return a live instance here, or this line throws before
        // login is opened.
        MainActivity.getInstance().finish();
        startActivity(LoginActivity.class);
        finish();
    }
    public void showCheckDialog(){
        CheckDialog checkDialog = new CheckDialog(mContext);
        checkDialog.show();
    }
    /**
     * Tapping the dialog opens AuthenticationActivity with request 1026 and then dismisses the
     * dialog; the profile reloads only if that screen returns result code 1026.
     */
    public void showFailDialog(String remarks){
        CheckFailDialog checkFailDialog = new CheckFailDialog(mContext,remarks);
        checkFailDialog.setClickListener(new CheckFailDialog.ClickListener() {
            @Override
            public void onClick(String date) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class),1026);
                checkFailDialog.dismiss();
            }
        });
        checkFailDialog.show();
    }
    /**
     * Same flow as the failure dialog: open AuthenticationActivity for request 1026, then dismiss.
     */
    public void showGoAuthenticationDialog(){
        GoAuthenticationDialog goAuthenticationDialog = new GoAuthenticationDialog(mContext);
        goAuthenticationDialog.setClickListener(new GoAuthenticationDialog.ClickListener() {
            @Override
            public void onClick(String date) {
                startActivityForResult(new Intent(mContext, AuthenticationActivity.class),1026);
                goAuthenticationDialog.dismiss();
            }
        });
        goAuthenticationDialog.show();
    }


    private List<String> mSexList = new ArrayList<>();

    /**
     * Shows a one-column picker over list. Confirming writes the chosen entry into textView and
     * saves the profile at once.
     */
    private void selectType(final TextView textView, final List<String> list) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 is the index into list, e.g. 1 picks "女" from mSexList.
                        String text = list.get(options1);
                        textView.setText(text);
                        UpdateUserInfo();
                    }
                })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("请选择")
                .setSubCalSize(15)
                .setTitleSize(15)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }


    /**
     * Builds the whole profile from current state and PUTs it: nickname and email from the trimmed
     * view text, avatar from pic_url, account from the stored phone, and id from the stored app
     * user id. The male tag "1" gives sex 1, otherwise the female tag "1" gives 2, otherwise 0.
     * For example, after a tap on ll_nv the tags are "0" and "1", so "2" is parsed and sent.
     */
    private void UpdateUserInfo() {
        nickname = mTvNickname.getText().toString().trim();
        email = mTvEmail.getText().toString().trim();
        String sex = "";
        if (mLLNan.getTag().equals("1")) {
            sex = "1";
        } else if(mLLNv.getTag().equals("1")){
            sex = "2";
        }else {
            sex = "0";
        }

        EasyHttp.put(this).api(new UpdateUserInfoApi()
                .setUserLoginAccount(PreferencesManager.getInstance().getUserPhone())
                .setAvatarUrl(pic_url)
                .setMailbox(email)
                .setNickName(nickname)
                .setSex(Integer.parseInt(sex))
                .setUserSystemId(PreferencesManager.getInstance().getAppUserId())
        ).request(new HttpCallback<HttpData<NewUserBeanEntity>>(this) {
            @Override
            public void onSucceed(HttpData<NewUserBeanEntity> data) {
                    // A code of 200 is silent; any other code shows the server's message.
                    if (data.getCode() != 200) {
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
    public void onSucceed(Object data) {

    }

    @Override
    public void onFail(Exception e) {

    }


    /**
     * First asks the server for an upload token for bucket "station" and key fileName, then
     * uploads the file at filepath with that token. The same fileName serves as the token key and
     * the upload key. On a successful upload the new avatar is shown and saved; a failed upload is
     * only logged.
     */
    private void UpdateToQN(String filepath,String fileName){
        EasyHttp.get(this).api(new GetQNCloudTokenApi().setBucket("station").setKey(fileName)).request(new HttpCallback<HttpData<GetQNCloudTokenEntity>>(this) {
            @Override
            public void onSucceed(HttpData<GetQNCloudTokenEntity> data) {
                if(data.getCode()==200){
                    // Connect and response timeouts of 90 seconds, https upload, and resumable
                    // upload split across 3 concurrent tasks.
                    Configuration config = new Configuration.Builder()
                            .connectTimeout(90)           // 链接超时
                            .useHttps(true)               // 是否使用https上传域名
                            .useConcurrentResumeUpload(
                                    true)    // 大文件是否使用并发上传
                            .concurrentTaskCount(3)       // 并发上传线程数量
                            .responseTimeout(90)          // 服务器响应超时
                            .build();

            //2.创建上传对象
            UploadManager uploadManager = new UploadManager(config);

            //3.调用put方法上传
            uploadManager.put(filepath, fileName, data.getData().getToken(),
                    new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if(info.isOK()) {
                                Log.i("qiniu", "Upload Success");
                                // The saved avatar URL is the fixed host prefix plus the upload
                                // key, so it points at the object just stored.
                                pic_url="http://static-images.example/"+key;
                                Glide.with(mContext).load(pic_url).into(mIvHead);
                                UpdateUserInfo();
                            } else {
                                Log.i("qiniu", "Upload Fail");
                            }
                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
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
    /**
     * Takes an uploaded avatar URL, shows it and saves the profile, the same steps as a successful
     * upload in UpdateToQN.
     */
    @Override
    public void files_upload(UploadEntity entity) {
        pic_url = entity.getPic_url();
        Glide.with(mContext).load(pic_url).into(mIvHead);
        UpdateUserInfo();
    }

    @Override
    public void user_get_data(UserEntity entity) {

    }

    @Override
    public void user_updata_data() {

    }

    /**
     * Hands the view's lifecycle binding to the base activity's bindToLifecycle.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }


    /**
     * Opens the library picker for exactly one image, with camera and preview on, crop forced to a
     * 1:1 ratio and output compressed. Its result returns to onActivityResult under request code
     * 188.
     */
    private void openPic() {
        PictureSelector.create(PersonActivity.this)
                .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(GlideEngine.createGlideEngine())
                .isUseCustomCamera(false)
                .isWithVideoImage(false)// 图片和视频是否可以同选
                .maxSelectNum(1)
                .minSelectNum(1)
                .maxVideoSelectNum(1) // 视频上限
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定横竖屏
                .selectionMode(2)// 多选 or 单选
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(false)// 是否可预览视频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .imageFormat(getImageFormat())//拍照保存图片格式后缀
                .isEnableCrop(true)// 是否裁剪
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例
                .recordVideoSecond(60)//录制视频秒数
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .videoQuality(1) // 视频录制质量 0 or 1
                .forResult(188);//结果回调onActivityResult code


    }
    /**
     * 图片类型
     */
    private String getImageFormat() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return "image/png";
        }
        return ".png";
    }

    /**
     * Only RESULT_OK with data is checked for the picker. Result codes 301 and 302 carry edited
     * text, and 1026 reloads the profile. Request 1002, the binding screen, is checked separately
     * afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK&&data!=null) {
            if(requestCode==188) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // Uploads the cropped file from the first selection. The key adds "-" and the
                // current milliseconds to the file name, e.g. "a.jpg" at 1000 ms gives
                // "a.jpg-1000", so each upload of the same file gets its own key.
                UpdateToQN(selectList.get(0).getCutPath(),selectList.get(0).getFileName()+"-"+System.currentTimeMillis());

            }
        }else if(resultCode==301&&data!=null) {
            mTvNickname.setText(data.getStringExtra("content"));
            UpdateUserInfo();

        }else if (resultCode==302&&data!=null) {
            mTvEmail.setText(data.getStringExtra("content"));
            UpdateUserInfo();
        }
        else if (resultCode==1026) {
            GetUserInfo();
        }
        // Reloads after the binding screen returns whatever its result, so the binding label and
        // unionid reflect the server's state.
        if(requestCode==1002) {
            GetUserInfo();
        }
        if(requestCode==1002&&resultCode==RESULT_OK) {
            String referral_user_id=data.getStringExtra("referral_user_id");

        }



    }

    /**
     * Back is consumed here and sets result 1026 like the toolbar arrow, instead of the default
     * back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(1026);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode,event);
        }
    }
    /**
     * Starts OAuth for the given platform; the outcome arrives in authListener.
     */
    private void doOauth(SHARE_MEDIA shareMedia) {
        UMShareAPI.get(mContext).doOauthVerify(this,shareMedia,authListener);
    }

    /**
     * On successful authorization it fetches the platform profile, then opens BindingActivity for
     * request 1002 with the profile's openid, icon URL and name. Every authorization error,
     * whatever its cause, shows the same not-installed toast, and a cancel shows its own toast.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // The inner listener's error and cancel handlers are empty, so a failed profile fetch
            // leaves the screen as it was.
            UMShareAPI.get(mContext).getPlatformInfo(PersonActivity.this, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {

                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e("unionid",map.get("unionid"));
                    // The "unionid" extra holds the "openid" value, the same field GetUserInfo
                    // reads with getOpenId(); the unionid field is only set from the profile.
                    String openid=map.get("openid");
                    wxnickname=map.get("name");
                    head=map.get("iconurl");
                    startActivityForResult(new Intent(mContext, BindingActivity.class)
                            .putExtra("unionid", openid)
                            .putExtra("head", head)
                            .putExtra("nickname", wxnickname), 1002);
               }
                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {

                }
            });

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.showShortToast("您的手机没有安装该应用");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.showShortToast("您取消了授权");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };
}
