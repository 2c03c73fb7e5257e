/*
 * Toolbox tab whose tiles open other apps, mini programs, web pages, a dialog or the order screen.
 * onCreateView inflates the layout, and InitWeight makes this fragment the click listener of every
 * tile and styles a white status bar with dark text. onHiddenChanged applies that style again each
 * time the tab is shown. onClick dispatches by view id. App tiles start the installed app through
 * its launch intent or else view a download URL. Mini program tiles send a launch request through
 * the WeChat SDK, and the scan tile chooses its target from the phone number and order counts kept
 * in PreferencesManager.
 */
package com.xy.sijiabox.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.BindingActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.NewOrderFragmentActivity;
import com.xy.sijiabox.ui.weight.dialog.ZNGDialogFragment;
import com.xy.sijiabox.util.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BoxFragment extends Fragment implements View.OnClickListener {
    /**
     * Looked up in InitWeight and used to fit the title bar under the status bar.
     */
    RelativeLayout rl_top;
    LinearLayout ll_box;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // With a null root, the layout_* attributes of the layout's root are not applied from a
        // container.
        View view = inflater.inflate(R.layout.toolbox_fragment_layout,null );
        InitWeight(view);
        return view;
    }

    private void InitWeight(View view) {
        rl_top = view.findViewById(R.id.rl_top);
        ll_box = view.findViewById(R.id.ll_box);
        view.findViewById(R.id.ll_ToPublic).setOnClickListener(this);
        view.findViewById(R.id.ll_JoinUs).setOnClickListener(this);
        view.findViewById(R.id.ll_ToCabinet).setOnClickListener(this);
        view.findViewById(R.id.ll_OpenStation).setOnClickListener(this);
        view.findViewById(R.id.ll_ToMD).setOnClickListener(this);
        view.findViewById(R.id.ll_ToQuan).setOnClickListener(this);
        view.findViewById(R.id.ll_security).setOnClickListener(this);
        view.findViewById(R.id.ll_todayMessage).setOnClickListener(this);
        view.findViewById(R.id.ll_scan).setOnClickListener(this);
        // Pads rl_top for the status bar height so the title is not drawn beneath it.
        ImmersionBar.setTitleBar(getActivity(), rl_top);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = new Date(System.currentTimeMillis());
        // Dark font on a white bar; the 0.2f is the alpha the library applies when a dark font is
        // unsupported.
        ImmersionBar.with(this)
                .statusBarColor("#ffffff")
                .statusBarDarkFont(true,0.2f)
                .init();
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing does not recreate the view, so the status bar style is applied again
        // each time the tab becomes visible.
        if(!hidden) {
            ImmersionBar.with(this)
                    .statusBarColor("#ffffff")
                    .statusBarDarkFont(true,0.2f)
                    .init();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_ToPublic:
                // The launch intent can be null when the package has no launcher activity, and
                // then the tap does nothing.
                if(isApkInstalled(getActivity(),"com.gp.android.copal")){
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.gp.android.copal");
                    if(intent != null) {
                        // NEW_TASK starts the other app in its own task rather than on this app's
                        // back stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else {
                    // When the app is not installed, the download page is opened through an
                    // ACTION_VIEW intent.
                    launchAppDetail("http://download.example/download/downloads.html");
                }
                break;
            case R.id.ll_JoinUs:
                //加入我们
                JumpMiniProPath("YOUR_MINI_PROGRAM_ID_A","3");
                break;
            case R.id.ll_OpenStation:
                //开站点
                if(isApkInstalled(getActivity(),"com.xy.sijiabox")){
                    Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage("com.xy.sijiabox");
                    if(intent != null) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                }else {
                    launchAppDetail("https://app.example/app.apk");
                }
                break;
            case R.id.ll_ToCabinet:
                //智能柜
                ZNGDialogFragment dialogFragment = new ZNGDialogFragment(getActivity());
                // Shown in the child fragment manager under the tag "zhinenggui".
                dialogFragment.show(getChildFragmentManager(),"zhinenggui");
                break;
            case R.id.ll_ToMD:
                JumpMiniPro("YOUR_MINI_PROGRAM_ID_B");
                break;
            case R.id.ll_ToQuan:
                JumpMiniProPath("YOUR_MINI_PROGRAM_ID_A","1");
                break;
           case R.id.ll_scan:
                // A stored phone that is null or empty sends the user to BindingActivity first.
                if(PreferencesManager.getInstance().getUserPhone()==null||PreferencesManager.getInstance().getUserPhone().equals("")){
                    startActivity(new Intent(getActivity(), BindingActivity.class));

                }else {
                    // The pickup count is checked before the delivery count, and either one above
                    // zero opens NewOrderFragmentActivity with type "1". With both at zero, a
                    // centered toast reports that there are no orders.
                    if (PreferencesManager.getInstance().getOrderNumberQu() > 0) {
                        //去取件
                        startActivity(new Intent(getActivity(), NewOrderFragmentActivity.class).putExtra("type", "1"));

                    } else if (PreferencesManager.getInstance().getOrderNumberPai() > 0) {
                        //去派件
                        startActivity(new Intent(getActivity(), NewOrderFragmentActivity.class).putExtra("type", "1"));

                    } else {
                        Toast toast = Toast.makeText(getActivity(), "当前暂无待取待派订单", Toast.LENGTH_SHORT);
                        //设置显示的位置
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        //显示Toast
                        toast.show();
                    }
                }
                break;
            case R.id.ll_security:
                // MyWebViewActivity receives the page to load in the "url" extra.
                startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", "https://insurance.example/mobile.html?channelCode=CHANNEL_CODE&productCode=PRODUCT_CODE"));
                break;
            case R.id.ll_todayMessage:
                startActivity(new Intent(getActivity(), MyWebViewActivity.class).putExtra("url", "https://news.example/home/index.html"));

                break;
            }
    }

    private void JumpMiniPro(String userName){
        // A new IWXAPI is created on each tap, and sendReq hands the request to the SDK.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");//初始化一个WXAPI对象
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // Always opens the release build of the mini program.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版


        api.sendReq(req);
    }

    private void JumpMiniProPath(String userName,String path){
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");//初始化一个WXAPI对象
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        // The argument is appended as the type query value, so "1" gives
        // pages/activity/to_other?type=1.
        req.path ="pages/activity/to_other?type="+path;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * 判断是否安装目标应用
     */
    public static boolean isApkInstalled(Context context, String packageName){
        // An empty or null name is reported as not installed, without asking PackageManager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Only apps that are currently installed are matched. Apps that were removed while
            // their data was kept do not count as installed.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // A missing package throws NameNotFoundException, which is turned into false after its
            // stack trace is printed.
            return false;
        }
    }
    //未安装时打开下载地址
    public void launchAppDetail(String appPkg){
        // The argument is parsed as a URI and viewed. startActivity throws
        // ActivityNotFoundException if no app can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(Uri.parse(appPkg));
        startActivity(intent);
    }
}
