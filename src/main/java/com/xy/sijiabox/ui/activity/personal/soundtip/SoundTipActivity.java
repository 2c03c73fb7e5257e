/*
 * Shows a settings screen of eight switches, each tied to one boolean preference key, so single
 * voice prompts can be turned on or off. initView pairs each bound SwitchButton with its key by
 * array position. For any key not yet stored it writes true, then sets the switch from the stored
 * value. addEvnent then attaches a listener that writes every later toggle back under the same
 * key. The key strings are public static, so other classes can reach the same preference names.
 */
package com.xy.sijiabox.ui.activity.personal.soundtip;

import android.app.Activity;
import android.content.Intent;

import butterknife.BindView;

import com.suke.widget.SwitchButton;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;

public class SoundTipActivity extends BaseActivity {

    @BindView(R.id.sound_waresuccess)
    SwitchButton sound_waresuccess;
    @BindView(R.id.sound_signsuccss)
    SwitchButton sound_signsuccss;
    @BindView(R.id.sound_warerxpress)
    SwitchButton sound_warerxpress;
    @BindView(R.id.sound_warephone)
    SwitchButton sound_warephone;
    @BindView(R.id.sound_signpay)
    SwitchButton sound_signpay;
    @BindView(R.id.sound_scanerror)
    SwitchButton sound_scanerror;
    @BindView(R.id.sound_signManyParcel)
    SwitchButton sound_signManyParcel;
    @BindView(R.id.sound_scanisstar)
    SwitchButton sound_scanisstar;

    /**
     * Preference keys, one per switch. Which switch uses which key is decided by the order of the
     * views array in initView, not by the order of these declarations.
     */
    public static String WareSuccess="WareSuccess";//入库成功
    public static String SignSuccss="SignSuccss";//签收成功
    public static String WareExpress="WareExpress";//入库快递短信
    public static String WarePhone="WarePhone";//入库电话短信
    public static String SignPay="SignPay";//签收快递费
    public static String ScanError="ScanError";//扫码失败
    public static String SignManyParcel="SignManyParcel";//多个包裹需签收
    public static String ScanIsStar="ScanIsStar";//扫码自动入库

    /**
     * Plain launcher that passes no extras, because the screen reads all its state from
     * preferences.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity,SoundTipActivity.class));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initView() {
        initTitle("语音提示");
        // The two arrays are matched by index, so a new switch needs its key at the same position
        // in views. The loop runs over switchButtons.length, so if views were shorter it would
        // index past its end.
        SwitchButton[] switchButtons={sound_waresuccess,sound_signsuccss,sound_warerxpress,sound_warephone,
                sound_signpay,sound_scanerror,sound_signManyParcel,sound_scanisstar};
        String views[]={WareSuccess,SignSuccss,WareExpress,WarePhone,SignPay,ScanError,SignManyParcel,ScanIsStar};
        for (int i=0;i<switchButtons.length;i++){
            SwitchButton switchButton = switchButtons[i];
            String string = views[i];
            // Seeding true on first open makes a missing key default to on. It also leaves a
            // stored value behind for any other reader of the same key, and the getValue default
            // of true below agrees with it.
            if (!PostApplication.getApp().getAppPreferencesUtil().contain(string))
                PostApplication.getApp().getAppPreferencesUtil().setValue(string,true);
            switchButton.setChecked(PostApplication.getApp().getAppPreferencesUtil().getValue(string,true));
            // The listener is attached only after setChecked, so setting the initial state does
            // not fire a write back to preferences.
            addEvnent(switchButton,string);
        }
    }

    /**
     * Each listener captures its own key, so a toggle writes only that key, and it writes at once
     * with no separate save step.
     */
    public void addEvnent(SwitchButton switchButton, String string){
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                PostApplication.getApp().getAppPreferencesUtil().setValue(string,isChecked);
            }
        });
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting_soundtip;
    }
}
