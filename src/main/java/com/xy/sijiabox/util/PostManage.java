/*
 * Holds app-wide state and helpers behind a lazily created singleton: the print model, cached
 * courier lists and lookup maps, a daily position counter, and status-to-style tables for take
 * orders. Courier data comes from two server calls: allExpressCodes fills the full list and the
 * code-to-name map, and userExpressCodes then uses that map to name the station's own couriers.
 * Update checks run from appVersion through a dialog to uploadApk, which downloads into the app
 * file path, shows progress in the shared progressDialog and installs only an archive whose
 * package name and signatures match the running app. Other methods read app preferences to build
 * pickup-code prefixes, gate speech playback and restyle list-row tags, and logout wipes
 * preferences and returns to the login screen.
 */
package com.xy.sijiabox.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.tools.net.ApiCallback;
import com.tools.net.bean.MiddleResponse;
import com.tools.net.download.DownloadListener;
import com.tools.net.download.DownloadUtil;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.bean.AppVersionBean;
import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.bean.express.allExpressBean;
import com.xy.sijiabox.bean.print.PrintBean;
import com.xy.sijiabox.net.impl.ApiImpl;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.util.dialog.PostDialog;
import com.xy.sijiabox.util.jpush.PostJPushTool;
import com.xy.sijiabox.util.speach.SpeachTool;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostManage {

    /**
     * Volatile so the double-checked locking in shareInstance never hands another thread a
     * reference before construction is complete.
     */
    private volatile static PostManage instance;
    public PrintBean printModel;
    /**
     * Courier code to its index in the image array, built on first use by getExpressImageInfo.
     */
    public Map<String, Integer> expressImageInfo;
    public String[] expressImageArr;
    /**
     * Couriers bound to the user's first station, replaced on every userExpressCodes response.
     */
    public List<ExpressBean> expressDeliveryArr;
    public List<ExpressBean> expressAllList;
    /**
     * Courier code to display name, filled by allExpressCodes and read by userExpressCodes to name
     * each station courier.
     */
    public Map<String, String> expressDeliveryInfo;
    /**
     * Cached pickup position counter; getPositionNum refreshes it from preferences, while the
     * take-code builders read the field directly.
     */
    public int positionNum;
    /**
     * Preference key that stores the epoch second at which the user dismissed an optional update.
     */
    static final String AppCancel = "AppCancel";
    /**
     * Created by createProgress and updated or dismissed from the download callbacks in uploadApk.
     */
    public ProgressDialog progressDialog;
    public Map<Integer,Map> takeOrderInfo;
    public Map<Integer,Map> takeOrderScanInfo;

    /**
     * Take-order status codes; 0 through 8 are the keys of getTakeOrderInfo, while -1 has no entry
     * there.
     */
    public static final Integer PostTakeOrderAll = -1;
    public static final Integer PostTakeOrderWaitPay = 0;
    public static final Integer PostTakeOrderWaitOrder = 1;
    public static final Integer PostTakeOrderWaitConfirm = 2;
    public static final Integer PostTakeOrderWaitPick = 3;
    public static final Integer PostTakeOrderDelivery = 4;
    public static final Integer PostTakeOrderWaitSettlement = 5;
    public static final Integer PostTakeOrderFinish = 6;
    public static final Integer PostTakeOrderCancel = 7;
    public static final Integer PostTakeOrderWaitScanfirm = 8;

    private PostManage() {

    }

    /**
     * The instance is built and given its PrintBean before it is assigned to the field, so no
     * thread can observe it with a null print model.
     */
    public static PostManage shareInstance() {
        if (instance == null) {
            synchronized (PostManage.class) {
                if (instance == null) {
                    PostManage created = new PostManage();
                    created.setPrintModel(new PrintBean());
                    instance = created;
                }
            }
        }
        return instance;
    }

    public void setPrintModel(PrintBean printModel) {
        this.printModel = printModel;
    }

    public PrintBean getPrintModel() {
        return printModel;
    }

    /**
     * Built once from the current code array, so each code maps to its position, e.g. "JD" to 0
     * and "TEMP" to 10; later changes to the array do not reach this map.
     */
    public Map<String, Integer> getExpressImageInfo() {
        if (expressImageInfo == null) {
            expressImageInfo = new HashMap<>();
            for (Integer i = 0; i < getExpressImageArr().length; i++) {
                expressImageInfo.put(getExpressImageArr()[i], i);
            }
        }
        return expressImageInfo;
    }

    public void setExpressImageArr(String[] expressImageArr) {
        this.expressImageArr = expressImageArr;
    }

    /**
     * Reassigns the field with the fixed code list on every call, so an array passed to
     * setExpressImageArr is replaced the next time this getter runs.
     */
    public String[] getExpressImageArr() {
        expressImageArr = new String[]{"JD", "SF", "ZTO", "STO", "YD", "HTKY", "WPH", "YZPY", "EMS", "YTO", "TEMP"};
        return expressImageArr;
    }

    /**
     * 设置位置记忆数字
     *
     * @param positionNum
     */
    public void setPositionNum(int positionNum) {
        // Persists the number so getPositionNum, which always reloads from preferences, sees it.
        this.positionNum = positionNum;
        PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionValue", this.positionNum);
    }

    /**
     * 获取位置记忆数字
     *
     * @return
     */
    public int getPositionNum() {
        // Missing values default to 1 and non-positive values are clamped to 1, so the counter
        // never starts at zero.
        positionNum = PostApplication.getApp().getAppPreferencesUtil().getValue("PostPositionValue", 1);
        if (positionNum <= 0) {
            this.positionNum = 1;
        } else {
            this.positionNum = positionNum;
        }
        // A stored start time of 0 means no period has begun; the current epoch second is saved to
        // open one.
        int time = PostApplication.getApp().getAppPreferencesUtil().getValue("PostPositionTime", 0);
        if (time == 0) {
            Date date = new Date();
            time = (int) (date.getTime() / 1000);
            PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionTime", time);
        } else {
            Date date = new Date();
            int now_time = (int) (date.getTime() / 1000);
            // Whole days since the saved start, by integer division of seconds: 90000 seconds
            // elapsed gives 1, so the counter resets, while 86399 gives 0 and it is kept.
            int timeInter = (now_time - time) / (24 * 60 * 60);
            if (timeInter > 0) {
                this.positionNum = 1;
                // After a reset the counter returns to 1 and the start time to 0, so the next call
                // stamps a new 24-hour period from that moment rather than from midnight.
                PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionValue", this.positionNum);
                PostApplication.getApp().getAppPreferencesUtil().setValue("PostPositionTime", 0);
            }
        }
        return this.positionNum;
    }

    /**
     * APP升级
     *
     * @param context
     */
    public void appVersion(Context context) {
        String verionStr = PostManage.getVersionName(PostApplication.getApp());
        // If the user cancelled an optional update less than 4 hours (14400 seconds) ago, the
        // check is skipped; after that the stored time is removed and the server is asked again.
        int appCancelTime = PostApplication.getApp().getAppPreferencesUtil().getValue(AppCancel, 0);
        if (appCancelTime != 0) {
            Date date = new Date();
            int now_time = (int) (date.getTime() / 1000);
            int timeInter = now_time - appCancelTime;
            if (timeInter < 4 * 60 * 60) {
                return;
            } else {
                PostApplication.getApp().getAppPreferencesUtil().remove(AppCancel);
            }
        }

        ApiImpl apiImpl = new ApiImpl();
        // The first argument is a fixed platform value sent with the local version name.
        apiImpl.getAppVersion("2", verionStr, new ApiCallback<MiddleResponse<AppVersionBean>>() {
            @Override
            public void onSuccess(MiddleResponse<AppVersionBean> response) {
                if(!response.isSucceed()||response.getData()==null){
                    return;
                }
                Gson gson = new Gson();
                // Status 0 means no prompt; 1 makes the dialog non-cancelable with no cancel
                // button; 2 adds a cancel button that starts the 4-hour quiet period.
                if(response.getData().getStatus()==0){
                    return;
                } else {
                    if (!response.getData().getVersionNum().isEmpty()) {
                        // Prompts only when the local version is lower, e.g. local "1.2.0" against
                        // server "1.3" gives -1; equal or newer versions show nothing.
                        if (com.xy.sijiabox.util.PostManage.compareVersion(verionStr, response.getData().getVersionNum()) == -1) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("版本更新")
                                    .setMessage(response.getData().getUpdateContent())
                                    .setCancelable(response.getData().getStatus()==1?false:true)
                                    .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            if (response.getData().getUrl().isEmpty()) {
                                                ToastUtils.showToast("下载链接为空");
                                            } else {
                                                // Requires the context to be an Activity, since
                                                // uploadApk casts it for the permission request.
                                                PostManage.this.uploadApk(response.getData().getUrl(), context);
                                            }
                                        }
                                    });
                            if(response.getData().getStatus()==2){
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Date date = new Date();
                                        int seconds = (int) (date.getTime() / 1000);
                                        // Stores the dismissal time in epoch seconds, the value
                                        // compared against 4 hours at the top of this method.
                                        PostApplication.getApp().getAppPreferencesUtil().setValue(AppCancel, seconds);
                                    }
                                });
                            }
                            builder.create();
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                            // Button lookups and recoloring must follow show(), because the dialog
                            // creates its buttons only when it is shown.
                            Button button1 = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            Button button2 = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                            button1.setTextColor(Color.BLACK);
                            button2.setTextColor(Color.RED);
                        }
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
            }
        });
    }

    /**
     * The context must be an Activity; permissions are requested first, and the download only
     * starts once the permission callback reports granted ones.
     */
    public void uploadApk(String url, Context context) {
        XXPermissions.with((Activity) context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        PostManage.this.createProgress(context);
                        String appPath = FileUtils.getAppFilePath();
                        // A millisecond timestamp in the file name keeps each download distinct
                        // from earlier ones in the same folder.
                        String name = "post_" + System.currentTimeMillis() + ".apk";
                        String filePath = appPath + File.separator + name;
                        DownloadUtil.getInstance().download(url, filePath, new DownloadListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(long fileSize, long downLoadSize) {
                                // The bar's maximum is 100, so the downloaded share is passed as a percentage.
                                PostManage.this.progressDialog.setProgress((int) (downLoadSize * 100 / Math.max(fileSize, 1)));
                            }

                            @Override
                            public void onFinish(String path) {
                                PostManage.this.progressDialog.setProgress(100);
                                if (PostManage.this.progressDialog != null && PostManage.this.progressDialog.isShowing()){
                                    PostManage.this.progressDialog.dismiss();
                                }
                                File file = new File(path);
                                // A package whose name or signatures differ from the installed app
                                // is deleted and never handed to the installer.
                                if (!PostManage.isSignedLikeThisApp(context, file)) {
                                    file.delete();
                                    ToastUtils.showToast("安装包校验失败");
                                    return;
                                }
                                // The last argument is passed through to the install helper,
                                // presumably as a request code.
                                IntentUtils.install(context, file, 20002);
                            }

                            @Override
                            public void failure(String message) {
                                if (PostManage.this.progressDialog != null && PostManage.this.progressDialog.isShowing()){
                                    PostManage.this.progressDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
    }

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, has this
     * app's package name, and its signature array equals the installed app's element by element in
     * the same order.
     */
    private static boolean isSignedLikeThisApp(Context context, File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds a fresh horizontal bar with a maximum of 100 on each call, matching the percentages
     * sent by onProgress, and blocks dismissal until the download ends.
     */
    private void createProgress(Context context) {
        progressDialog = new ProgressDialog(context, R.style.progress);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    /**
     * 获取当前版本号
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        // Returns null when the package lookup throws, so callers must handle a missing version
        // name.
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
            //为你的版本号（例如：V1.0.1）
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Compares dot-separated numeric versions and returns -1, 0 or 1; every segment must parse as
     * an integer, or Integer.parseInt throws NumberFormatException.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }

        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");

        int minVersionLength = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        int i = 0;

        // Stops at the first differing segment, leaving diff holding that segment's difference:
        // "1.2.5" against "1.3" stops at index 1 with diff -1.
        while (i < minVersionLength &&
                (diff = Integer.parseInt(version1Array[i])
                        - Integer.parseInt(version2Array[i])) == 0) {
            i++;
        }

        // Trailing zero segments do not count, so "2.0.0" equals "2.0", while "2.0.1" beats "2.0"
        // because its extra segment is positive.
        if (diff == 0) {
            // A few first digits are equal. If versions have different length,
            // check the remaining digits. If any of the digits is greater then 0,
            // that is greater then its counterpart.
            // For example, 2.0.1 is greater then 2.0

            for (int j = i; j < version1Array.length; j++) {
                if (Integer.parseInt(version1Array[j]) > 0) {
                    return 1;
                }
            }
            for (int j = i; j < version2Array.length; j++) {
                if (Integer.parseInt(version2Array[j]) > 0) {
                    return -1;
                }
            }
            return 0;
        }

        return diff > 0 ? 1 : -1;
    }

    /**
     * 播放语音
     *
     * @param text
     * @param context
     * @param canPlay
     */
    public void playSound(String text, String key, Context context, boolean canPlay) {
        // canPlay is the global switch; a non-empty key that exists in preferences and is stored
        // false mutes only this message.
        if (canPlay) {//全局语音
            // A key missing from preferences counts as enabled, and nothing is written here for
            // it.
            if (key != null && !key.isEmpty() && PostApplication.getApp().getAppPreferencesUtil().contain(key)) {
                boolean canPlayInfo = PostApplication.getApp().getAppPreferencesUtil().getValue(key, true);
                if (!canPlayInfo) {
                    return;
                }
            }
            if (context != null && text != null && !text.isEmpty()) {
                SpeachTool.shareInstance().speakChina(context, text);
            }
        }
    }

    /**
     * 播放语音
     *
     * @param texts
     * @param context
     * @param canPlay
     */
    public void playSound(List<String> texts, List<String> keys, Context context, boolean canPlay) {
        if (canPlay) {//全局语音
            String text = "";
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                // Missing keys are written as true, so each listed message starts out enabled in
                // stored settings.
                if (!PostApplication.getApp().getAppPreferencesUtil().contain(key)) {//如果没有，就设为true
                    PostApplication.getApp().getAppPreferencesUtil().setValue(key, true);
                }
                boolean canPlayInfo = PostApplication.getApp().getAppPreferencesUtil().getValue(key, true);
                if (canPlayInfo) {//只记录可以播放的
                    // Each enabled text is prefixed with a comma, so texts "A" and "B" both
                    // enabled give ",A,B", with a leading comma before the first.
                    text = text + "," + texts.get(i);
                }
            }
            if (text.length() > 0) {
                if (context != null && text != null && !text.isEmpty()) {
                    SpeachTool.shareInstance().speakChina(context, text);
                }
            }
        }
    }

    /**
     * Returns without calling the callback when the user has no station; otherwise only the first
     * station's couriers are requested.
     */
    public void userExpressCodes(ApiCallback callbak) {
        if (PostApplication.getApp().getUserInfo().getStationIds().length <= 0) return;
        String stationId = PostApplication.getApp().getUserInfo().getStationIds()[0];
        new ApiImpl().requestsExpressRel(stationId, new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed() ) {
                    Gson gson = new Gson();
                    List<ExpressBean> expressBeans = new ArrayList<>();
                    List<String> codeList = null;
                    if (response.getData() != null) {
                        // The response data is turned back into a string and parsed as a JSON list
                        // of courier codes.
                        codeList = gson.fromJson(String.valueOf(response.getData()), new TypeToken<List<String>>() {
                        }.getType());
                    }
                    if (codeList != null) {
                        for (String code : codeList) {
                            ExpressBean expressBean = new ExpressBean();
                            expressBean.setCode(code);
                            // Reads the map filled by allExpressCodes; that call must have
                            // succeeded first, because the lookup dereferences the map.
                            expressBean.setName(PostManage.this.getExpressDeliveryInfo().get(code));
                            expressBean.setImage("http://staticimg.example/" + code);
                            expressBeans.add(expressBean);
                        }
                    }
                    PostManage.this.setExpressDeliveryArr(expressBeans);
                    if (callbak != null) {
                        callbak.onSuccess(response);
                    }
                }else {
                    // On an unsuccessful response the station list is emptied and the callback
                    // gets onSuccess(null), which callers must treat as failure.
                    List<ExpressBean> expressBeans = new ArrayList<>();

                    PostManage.this.setExpressDeliveryArr(expressBeans);
                    if (callbak != null) {
                        callbak.onSuccess(null);
                    }
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callbak != null) {
                    callbak.onError(code, error);
                }
            }
        });
    }


    /**
     * 所有快递公司
     */
    public void allExpressCodes(ApiCallback callbak) {
        // On success both the full list and the code-to-name map are replaced together; on failure
        // neither changes and the callback receives null.
        new ApiImpl().requestsExpressCodes(new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                if (response.isSucceed()) {
                    Gson gson = new Gson();
                    List<allExpressBean> allExpressBeans = gson.fromJson(String.valueOf(response.getData()), new TypeToken<List<allExpressBean>>() {
                    }.getType());
                    // A null parse result becomes an empty list, so an empty payload clears both
                    // caches instead of leaving old data.
                    if (allExpressBeans == null) {
                        allExpressBeans = new ArrayList<>();
                    }
                    List<ExpressBean> expressBeans = new ArrayList<>();
                    Map<String, String> info = new HashMap<>();
                    for (allExpressBean bean : allExpressBeans) {
                        ExpressBean expressBean = new ExpressBean();
                        expressBean.setName(bean.getExpressName());
                        expressBean.setCode(bean.getExpressCode());
                        expressBean.setImage("http://staticimg.example/" + bean.getExpressCode());
                        expressBeans.add(expressBean);
                        // Duplicate codes keep the last name in the map but still appear once each
                        // in the list.
                        info.put(bean.getExpressCode(), bean.getExpressName());
                    }
                    PostManage.this.setExpressAllList(expressBeans);
                    PostManage.this.setExpressDeliveryInfo(info);
                }
                if (callbak != null) {
                    callbak.onSuccess(response.isSucceed() ? response : null);
                }
            }

            @Override
            public void onError(int code, String error) {
                if (callbak != null) {
                    callbak.onError(code, error);
                }
            }
        });
    }

    public List<ExpressBean> getExpressAllList() {
        return expressAllList;
    }

    public void setExpressAllList(List<ExpressBean> expressAllList) {
        this.expressAllList = expressAllList;
    }

    public List<ExpressBean> getExpressDeliveryArr() {
        return expressDeliveryArr;
    }

    public void setExpressDeliveryArr(List<ExpressBean> expressDeliveryArr) {
        this.expressDeliveryArr = expressDeliveryArr;
    }

    public Map<String, String> getExpressDeliveryInfo() {
        return expressDeliveryInfo;
    }

    public void setExpressDeliveryInfo(Map<String, String> expressDeliveryInfo) {
        this.expressDeliveryInfo = expressDeliveryInfo;
    }

    /**
     * 设置云仓标记
     *
     * @param viewHolder
     * @param tagInfo
     */
    public void setParceImgTag(View viewHolder, final Integer tagInfo) {
        TextView wxi = viewHolder.findViewById(R.id.tag_ds);
        TextView fw = viewHolder.findViewById(R.id.tag_df);
        TextView waipai = viewHolder.findViewById(R.id.tag_waipai);
        waipai.setVisibility(View.GONE);
        fw.setVisibility(View.VISIBLE);
        wxi.setVisibility(View.VISIBLE);
        wxi.setText("");
        fw.setText("");
        // Text is cleared and both tags shown before the icon choice, since recycled row views may
        // carry earlier state.
        if (tagInfo == 3) {
            wxi.setBackgroundResource(R.mipmap.ic_wx_send);
            fw.setBackgroundResource(R.mipmap.ic_sms_send);
        } else if (tagInfo == 0) {
            wxi.setBackgroundResource(R.mipmap.ic_wx);
            fw.setBackgroundResource(R.mipmap.ic_sms);
        } else if (tagInfo == 1) {
            wxi.setBackgroundResource(R.mipmap.ic_wx_send);
            fw.setBackgroundResource(R.mipmap.ic_sms);
        } else if (tagInfo == 2) {
            wxi.setBackgroundResource(R.mipmap.ic_wx);
            fw.setBackgroundResource(R.mipmap.ic_sms_send);
        }
    }

    /**
     * 设置云仓标记
     *
     * @param viewHolder
     * @param tagInfo
     */
    public void setParceTag(View viewHolder, final Map<String, Integer> tagInfo) {
        TextView fw = viewHolder.findViewById(R.id.tag_df);
        TextView wxi = viewHolder.findViewById(R.id.tag_ds);
        TextView waipai = viewHolder.findViewById(R.id.tag_waipai);
        if (tagInfo.get("df") == 1) {  //仅代存
            fw.setTextColor(Color.parseColor("#FFFFFF"));
            shareInstance().setTextViewStyles(fw, Color.parseColor("#57B8FF"), Color.parseColor("#0279FF"));
        } else {
            GradientDrawable gd = new GradientDrawable();
            // A fresh, empty drawable clears any gradient left on a recycled row before the tag is
            // hidden.
            fw.setBackgroundDrawable(gd);
        }
        fw.setVisibility(tagInfo.get("df") == 1 ? View.VISIBLE : View.GONE);

        if (tagInfo.get("ds") == 1) {//已代寄
            wxi.setTextColor(Color.parseColor("#FFFFFF"));
            shareInstance().setTextViewStyles(wxi, Color.parseColor("#0254B4"), Color.parseColor("#458FEC"));
        } else {
            GradientDrawable gd = new GradientDrawable();
            wxi.setBackgroundDrawable(gd);
        }
        wxi.setVisibility(tagInfo.get("ds") == 1 ? View.VISIBLE : View.GONE);

        if (tagInfo.get("dataType") == 11) {//呼叫外派
            waipai.setTextColor(Color.parseColor("#FFFFFF"));
            shareInstance().setTextViewStyles(waipai, Color.parseColor("#05599C"), Color.parseColor("#1893CB"));
        } else {
            GradientDrawable gd = new GradientDrawable();
            waipai.setBackgroundDrawable(gd);
        }
        waipai.setVisibility(tagInfo.get("dataType") == 11 ? View.VISIBLE : View.GONE);
    }


    /**
     * Draws a left-to-right two-color gradient with corners rounded by 8 pixels as the view's
     * background.
     */
    public void setTextViewStyles(TextView tv, int beginColor, int endColor) {
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{beginColor, endColor});//着色方向 ，从左到右
        gd.setCornerRadius(8); //设置四个角的弧度
        tv.setBackgroundDrawable(gd);
    }

    /**
     * Previews the pickup-code prefix format kept in preferences, defaulting to date plus counter;
     * an unknown format leaves the views unchanged.
     */
    public void changeTakeCodeBeganDetail(View viewholderView) {
        TextView et_location_time = viewholderView.findViewById(R.id.et_location_time);
        View et_line = viewholderView.findViewById(R.id.et_line);
        TextView et_location_num = viewholderView.findViewById(R.id.et_location_num);
        //获取开头属性
        String beganType = PostApplication.getApp().getAppPreferencesUtil().getValue("PostPositionBeganType", "PostPositionBeganDateAdd");
        switch (beganType) {
            case "PostPositionBeganNone":
                et_location_num.setText("无编号");
                et_line.setVisibility(View.GONE);
                et_location_time.setVisibility(View.GONE);
                break;
            case "PostPositionBeganAdd":
                // Uses the cached field, not getPositionNum, so the preview shows the counter as
                // last loaded, zero-padded, e.g. 7 as "007".
                et_location_num.setText(String.format("%03d", shareInstance().positionNum));
                et_line.setVisibility(View.GONE);
                et_location_time.setVisibility(View.GONE);
                break;
            case "PostPositionBeganPhone":
                et_location_num.setText("手机号后4位");
                et_line.setVisibility(View.GONE);
                et_location_time.setVisibility(View.GONE);
                break;
            case "PostPositionBeganBacode":
                et_location_num.setText("运单号后4位");
                et_line.setVisibility(View.GONE);
                et_location_time.setVisibility(View.GONE);
                break;
            case "PostPositionBeganDateAdd":
                et_line.setVisibility(View.VISIBLE);
                et_location_time.setVisibility(View.VISIBLE);
                // The date part is today's day of the month as two digits, shown before the
                // separator line.
                et_location_time.setText(DateUtil.dateStr(new Date(), "dd"));
                et_location_num.setText(String.format("%03d", shareInstance().positionNum));
                break;
            case "PostPositionBeganDatePhone":
                et_line.setVisibility(View.VISIBLE);
                et_location_time.setVisibility(View.VISIBLE);
                et_location_time.setText(DateUtil.dateStr(new Date(), "dd"));
                et_location_num.setText("手机号后4位");
                break;
            case "PostPositionBeganDateBacode":
                et_line.setVisibility(View.VISIBLE);
                et_location_time.setVisibility(View.VISIBLE);
                et_location_time.setText(DateUtil.dateStr(new Date(), "dd"));
                et_location_num.setText("运单号后4位");
                break;
        }
    }

    /**
     * Builds the actual prefix for the same stored format; unknown formats and the none format
     * return an empty string.
     */
    public String changeTakeCodeBeganValue(String phone, String barcode) {
        String text = "";
        //获取开头属性
        String beganType = PostApplication.getApp().getAppPreferencesUtil().getValue("PostPositionBeganType", "PostPositionBeganDateAdd");
        switch (beganType) {
            case "PostPositionBeganAdd":
                text = String.format("%03d", shareInstance().positionNum);
                break;
            case "PostPositionBeganPhone":
                // Requires more than 4 characters, so a phone of exactly 4 characters yields an
                // empty prefix; "13800001234" yields "1234".
                if (phone != null && phone.length() > 4) {
                    text = phone.substring(phone.length() - 4);
                }
                break;
            case "PostPositionBeganBacode":
                if (barcode != null && barcode.length() > 4) {
                    text = barcode.substring(barcode.length() - 4);
                }
                break;
            case "PostPositionBeganDateAdd":
                // Day and zero-padded counter joined by a dash, e.g. the 5th with counter 12 gives
                // "05-012".
                text = DateUtil.dateStr(new Date(), "dd") + "-" + String.format("%03d", shareInstance().positionNum);
                break;
            case "PostPositionBeganDatePhone":
                if (phone != null && phone.length() > 4) {
                    text = DateUtil.dateStr(new Date(), "dd") + "-" + phone.substring(phone.length() - 4);
                } else {
                    text = DateUtil.dateStr(new Date(), "dd");
                }
                break;
            case "PostPositionBeganDateBacode":
                if (barcode != null && barcode.length() > 4) {
                    text = DateUtil.dateStr(new Date(), "dd") + "-" + barcode.substring(barcode.length() - 4);
                } else {
                    text = DateUtil.dateStr(new Date(), "dd");
                }
                break;
            case "PostPositionBeganNone":
                break;
        }
        return text;
    }


    /**
     * The success toast is shown only when the clipboard service is available.
     */
    public void copyAction(Context context, String content) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", content);
        if (cmb != null && clip != null) {
            cmb.setPrimaryClip(clip);
            ToastUtils.showToast("复制成功");
        }
    }

    /**
     * 退出登录
     *
     * @param activity
     */
    private void logOut(Activity activity) {
        PostDialog.shareInstance(activity).showDialog("你确定要退出吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutAction(activity);
            }
        });
    }

    public void logoutAction(Activity activity) {
        // Local data is cleared whether the server call succeeds or fails, so the user is always
        // logged out on this device.
        new ApiImpl().requestLoginOut(new ApiCallback<MiddleResponse<Object>>() {
            @Override
            public void onSuccess(MiddleResponse<Object> response) {
                clearData(activity);
            }

            @Override
            public void onError(int code, String error) {
                clearData(activity);
            }
        });
    }

    public void clearData(Activity activity) {
        List<String> strings = new ArrayList<>();
        // The one preserved key is the current mobile number followed by "address", so it must be
        // read before preferences are cleared.
        strings.add(PostApplication.getApp().getUserInfo().getMobile()+"address");
        // Every other preference is removed, including the position counter, update-cancel time
        // and speech settings.
        PostApplication.getApp().getAppPreferencesUtil().clearWithOutArr(strings);
        PostJPushTool.shareInstance().clearJPushConfig(activity);
        // Starts the login screen before finishing the current activity, so the app is never left
        // without a screen.
        LoginActivity.launch(activity);
        activity.finish();
    }

    public void setTakeOrderScanInfo(Map<Integer, Map> takeOrderScanInfo) {
        this.takeOrderScanInfo = takeOrderScanInfo;
    }

    /**
     * Scan status codes 1, 2, 6 and 7 map to a label and color on first use; any other code
     * returns null from the map.
     */
    public Map<Integer, Map> getTakeOrderScanInfo() {
        if(takeOrderScanInfo==null){
            takeOrderScanInfo = new HashMap<>();

            Map tips0 = new HashMap();
            tips0.put("name","派送中");
            tips0.put("color",Color.parseColor("#024596"));

            Map tips1 = new HashMap();
            tips1.put("name","已签收");
            tips1.put("color", Color.parseColor("#20CF6C"));

            Map tips2 = new HashMap();
            tips2.put("name","问题件");
            tips2.put("color",Color.parseColor("#E7435B"));

            Map tips3 = new HashMap();
            tips3.put("name","已入柜");
            tips3.put("color",Color.parseColor("#F7B500"));

            takeOrderScanInfo.put(1,tips0);
            takeOrderScanInfo.put(2,tips1);
            takeOrderScanInfo.put(6,tips2);
            takeOrderScanInfo.put(7,tips3);
        }
        return takeOrderScanInfo;
    }

    public Map<Integer, Map> getTakeOrderInfo() {
        if(takeOrderInfo==null){
            takeOrderInfo = new HashMap<>();

            // Order matters: each status here takes the tip map at the same index in the list
            // built below, so both sequences must change together.
            Integer[] takeOrders = new Integer[]{PostManage.PostTakeOrderWaitPay, PostManage.PostTakeOrderWaitOrder, PostManage.PostTakeOrderWaitConfirm, PostManage.PostTakeOrderWaitPick, PostManage.PostTakeOrderDelivery,
                    PostManage.PostTakeOrderWaitSettlement, PostManage.PostTakeOrderFinish, PostManage.PostTakeOrderCancel,PostManage.PostTakeOrderWaitScanfirm};
            List<Map> tips = new ArrayList<>();

            //待支付
            Map tip0 = new HashMap();
            tips.add(tip0);
            tip0.put("color", Color.parseColor("#F7B500"));
            tip0.put("confirmColor", Color.parseColor("#F7B500"));
            tip0.put("title", "待支付");
            tip0.put("confirm", "支付");
            tip0.put("detailTitle", "支付");

            //待接单
            Map tip1 = new HashMap();
            tips.add(tip1);
            tip1.put("color", Color.parseColor("#20CF6C"));
            tip1.put("confirmColor", Color.parseColor("#20CF6C"));
            tip1.put("title", "待接单");
            tip1.put("confirm", "接单");
            tip1.put("detailTitle", "接单");

            //待确认
            Map tip2 = new HashMap();
            tips.add(tip2);
            tip2.put("color", Color.parseColor("#FF7423"));
            tip2.put("confirmColor", Color.parseColor("#999999"));
            tip2.put("title", "待确认");
            tip2.put("confirm", "接单");
            tip2.put("detailTitle", "等待派单人确认");

            //待取件
            Map tip3 = new HashMap();
            tips.add(tip3);
            tip3.put("color", Color.parseColor("#FF7423"));
            tip3.put("confirmColor", Color.parseColor("#FF7423"));
            tip3.put("title", "待取件");
            tip3.put("confirm", "扫描取件");
            tip3.put("detailTitle", "确认接单");

            //配送中
            Map tip4 = new HashMap();
            tips.add(tip4);
            tip4.put("color", Color.parseColor("#024596"));
            tip4.put("confirmColor", Color.parseColor("#024596"));
            tip4.put("title", "配送中");
            tip4.put("confirm", "确认完成");
            tip4.put("detailTitle", "确认完成");

            //待结算
            Map tip5 = new HashMap();
            tips.add(tip5);
            tip5.put("color", Color.parseColor("#32C5FF"));
            tip5.put("confirmColor", Color.parseColor("#32C5FF"));
            tip5.put("title", "待结算");
            // An empty action label marks states with no action for the user.
            tip5.put("confirm", "");
            tip5.put("detailTitle", "等待派单人确认结算");

            //已结算
            Map tip6 = new HashMap();
            tips.add(tip6);
            tip6.put("color", Color.parseColor("#6DD400"));
            tip6.put("confirmColor", Color.parseColor("#6DD400"));
            tip6.put("title", "已结算");
            tip6.put("confirm", "");
            tip6.put("detailTitle", "");

            //已撤销
            Map tip7 = new HashMap();
            tips.add(tip7);
            tip7.put("color", Color.parseColor("#E7435B"));
            tip7.put("confirmColor", Color.parseColor("#E7435B"));
            tip7.put("title", "已撤销");
            tip7.put("confirm", "");
            tip7.put("detailTitle", "");

            //待确认
            Map tip8 = new HashMap();
            tips.add(tip8);
            tip8.put("color", Color.parseColor("#FF7423"));
            tip8.put("confirmColor", Color.parseColor("#999999"));
            tip8.put("title", "待确认");
            tip8.put("confirm", "待确认");
            tip8.put("detailTitle", "等待派单人确认");


            // Pairs the status array with the tips list by index, e.g. status 3 gets the fourth
            // tip; the list must be at least as long as the array.
            for (int index = 0; index < takeOrders.length; index++) {
                Integer key = takeOrders[index];
                Map tip = tips.get(index);
                takeOrderInfo.put(key, tip);
            }
        }
        return takeOrderInfo;
    }

    public void setTakeOrderInfo(Map<Integer, Map> takeOrderInfo) {
        this.takeOrderInfo = takeOrderInfo;
    }

    /**
     * Dials only after CALL_PHONE is granted; a denial does nothing and shows no message.
     */
    public void onCallPhone(final String phone, final Activity mContext) {
        XXPermissions.with(mContext)
                .permission(Manifest.permission.CALL_PHONE)
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        IntentUtils.callPhoneDIAL(mContext, phone);
                    }

                    @Override
                    public void noPermission(List<String> denied, boolean never) {
                    }
                });
    }
}
