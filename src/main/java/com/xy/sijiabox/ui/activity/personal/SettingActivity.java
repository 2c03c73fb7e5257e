/*
 * Shows the station settings screen. It sets the header title and makes four rows each open
 * another screen: personal info, station info in show mode, the express rule screen and the sound
 * tip screen. Each launch passes mActivity as the starting context.
 */
package com.xy.sijiabox.ui.activity.personal;

import android.app.Activity;
import android.content.Intent;

import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.activity.personal.expressregular.ExpressRegularActivity;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.base.BaseActivity;

/**
 * The station owner's settings hub ("我的驿站"): entries to the personal info, the station info,
 * the take-code numbering rule and the voice prompts.
 */
public class SettingActivity extends BaseActivity {

    /**
     * A static entry point, so callers do not build the Intent themselves. No extras are attached.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        initTitle("驿站设置");
    }

    @Override
    public void initEvents() {
        // Rows are looked up by id in activity_setting. If an id is missing, findViewById returns
        // null and setting the listener throws.
        findViewById(R.id.setting_personal_info_layout).setOnClickListener(v -> PersonalInfoActivity.launch(mActivity));
        findViewById(R.id.setting_station_info_layout).setOnClickListener(v ->
                StationInformationActivity.startActivity(mActivity, StationInformationActivity.STATAION_TYPE_SHOW));
        findViewById(R.id.setting_express_regular_layout).setOnClickListener(v -> ExpressRegularActivity.startActivity(mActivity));
        findViewById(R.id.setting_sound_tip_layout).setOnClickListener(v -> SoundTipActivity.startActivity(mActivity));
    }
}
