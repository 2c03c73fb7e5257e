/*
 * Single-method callback interface: onCancelProgress takes no arguments and returns nothing.
 */
package com.xy.sijiabox.ui.weight;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.xy.sijiabox.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ScreenPopupWindow extends PopupWindow {

    private Context context;
    /**
     * Holds the most recently built picker; the custom layout's button handlers read this field
     * when clicked, so it must be assigned before show.
     */
    private TimePickerView mTimePickerView;
    public static final String FORMAT_TEMPLATE = "yyyy-MM-dd";

    public ScreenPopupWindow(Context context) {
        super(context);
        this.context = context;
        //设置宽高的布局
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置点击外部消失并可以获取焦点
        this.setOutsideTouchable(true);
        // Being focusable lets a tap outside close the popup instead of passing the touch through
        // to the views underneath.
        this.setFocusable(true);
        //设置弹窗的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置弹窗的布局界面
        View contentView = LayoutInflater.from(context).inflate(R.layout.screen_popup_window, null, false);
        this.setContentView(contentView);
        initView(contentView);
    }

    private void initView(View contentView) {
        RadioButton[] rds1 = {contentView.findViewById(R.id.tv_thirty_day),
                contentView.findViewById(R.id.tv_seven_day),
                contentView.findViewById(R.id.tv_today),
                contentView.findViewById(R.id.tv_custom_day),
                contentView.findViewById(R.id.tv_start_day),
                contentView.findViewById(R.id.tv_end_day)};
        // Only this first group passes true, so its buttons at indices 3, 4 and 5 get date-picker
        // behaviour.
        initClick(rds1, true);

        RadioButton[] rds2 = {contentView.findViewById(R.id.tv_state_all),
                contentView.findViewById(R.id.tv_state_success),
                contentView.findViewById(R.id.tv_state_faile),
                contentView.findViewById(R.id.tv_state_unkown)};
        initClick(rds2, false);
        RadioButton[] rds3 = {contentView.findViewById(R.id.tv_express_jd),
                contentView.findViewById(R.id.tv_express_sf),
                contentView.findViewById(R.id.tv_express_zt),
                contentView.findViewById(R.id.tv_express_yt),
                contentView.findViewById(R.id.tv_express_st),
                contentView.findViewById(R.id.tv_express_bs),
                contentView.findViewById(R.id.tv_express_wph),
                contentView.findViewById(R.id.tv_express_yz),
                contentView.findViewById(R.id.tv_express_ems),
                contentView.findViewById(R.id.tv_express_yto),
                contentView.findViewById(R.id.tv_express_temp)};
        initClick(rds3, false);

        // Only the checked state is cleared; dates already written into the date buttons' text
        // stay and seed the next picker.
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            resetClick(rds1);
            resetClick(rds2);
            resetClick(rds3);
        });
    }

    /**
     * Indices 3 and above in a date group keep their own index, and every other button gets -1,
     * which selects the plain single-choice branch in onClick.
     */
    private void initClick(RadioButton[] radioButtons, boolean isDayType) {
        for (int index = 0; index < radioButtons.length; index++) {
            if (isDayType && index > 2) {
                radioButtons[index].setOnClickListener(new RadioClickListener(radioButtons[index], radioButtons, index));
            } else {
                radioButtons[index].setOnClickListener(new RadioClickListener(radioButtons[index], radioButtons, -1));
            }
        }
    }

    private void resetClick(RadioButton[] radioButtons) {
        for (RadioButton radioButton : radioButtons) {
            if (radioButton.isChecked()) {
                radioButton.setChecked(false);
            }
        }
    }

    /**
     * One instance per button; the shared array lets a click uncheck the group's other buttons,
     * because these buttons are not managed by a RadioGroup here.
     */
    private class RadioClickListener implements View.OnClickListener {
        private RadioButton radioButton;
        private RadioButton[] radioButtons;
        private int index = -1;

        private RadioClickListener(RadioButton radioButton, RadioButton[] radioButtons, int index) {
            this.radioButton = radioButton;
            this.radioButtons = radioButtons;
            this.index = index;
        }

        @Override
        public void onClick(View view) {
            // Only the date buttons 3, 4 and 5 get here. The custom button at index 3 ends up
            // checked, and the clicked button 4 or 5 is unchecked by the loop below.
            if (index > 0) {
                radioButtons[3].setChecked(true);
                for (int i = 0; i < radioButtons.length; i++) {
                    if (i == 3) {
                        continue;
                    }
                    if (radioButtons[i].isChecked()) {
                        radioButtons[i].setChecked(false);
                    }
                }
                onClick(index);
            } else {
                // Re-asserted because a click on a checked button should still leave it selected,
                // and then every other button in the group is cleared.
                radioButton.setChecked(true);
                for (RadioButton rd : radioButtons) {
                    if (rd == radioButton) {
                        continue;
                    }
                    if (rd.isChecked()) {
                        rd.setChecked(false);
                    }
                }
            }
        }

        private void onClick(int index) {
            // Index 5 gets the end-time title, while 3 and 4 get the start-time title and write
            // into their own button.
            if (index == 5) {
                showDate(radioButtons, radioButtons[index], "结束时间");
            } else {
                showDate(radioButtons, radioButtons[index], "开始时间");
            }
        }
    }

    /**
     * Opens a picker for targetRB. A successful submit writes the day into targetRB, and if
     * targetRB is not radioButtons[5], it immediately opens a second picker for radioButtons[5].
     */
    private void showDate(RadioButton[] radioButtons, RadioButton targetRB, String title) {
        //定时器选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();

        //显示进来时的时间，没有设置时间时选择结束时间（当前时间）
        Date parsedDate = string2Date(targetRB.getText().toString());
        if (parsedDate != null) {
            currentDate.setTime(parsedDate);
        }
        // If the button text does not parse, selectedDate aliases endDate, so setting endDate to
        // now on the next line also makes today the initial selection.
        Calendar selectedDate = parsedDate == null ? endDate : currentDate;
        endDate.setTime(new Date());
        //设置起始时间
        startDate.set(2010, 1, 1);


        // The listener fires only when returnData is called from the custom submit button below.
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, (date, v) -> {
            //时间选择后回调
            targetRB.setText(date2String(date));
        });
        timePickerBuilder.setTitleBgColor(context.getResources().getColor(R.color.color_text_light));
        timePickerBuilder.setLineSpacingMultiplier(1.8f);
        timePickerBuilder.setSubmitColor(context.getResources().getColor(R.color.main_color));
        timePickerBuilder.setCancelColor(context.getResources().getColor(R.color.main_color));
        timePickerBuilder.setDividerColor(context.getResources().getColor(R.color.main_color));
        timePickerBuilder.isCyclic(false);
        timePickerBuilder.setDate(selectedDate);
        timePickerBuilder.setTitleText(title);
        timePickerBuilder.setRangDate(startDate, endDate);
        //设置自定义布局
        timePickerBuilder.setLayoutRes(R.layout.pickerview_time, v -> {
            // These lambdas read mTimePickerView at click time, so they act on the picker built at
            // the end of this call.
            v.findViewById(R.id.btnCancel).setOnClickListener(view -> mTimePickerView.dismiss());
            v.findViewById(R.id.btnSubmit).setOnClickListener(view -> {
                // Dismissed before any chained call, because showDate replaces mTimePickerView
                // with the end-time picker.
                mTimePickerView.returnData();
                mTimePickerView.dismiss();
                //选择完毕后 再执行下一步的结束时间选择操作
                if (targetRB != radioButtons[5]) {
                    showDate(radioButtons, radioButtons[5], "结束时间");
                }
            });

        });
        //设置显示年 月 日，不显示时 分 秒
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false});
        timePickerBuilder.isCenterLabel(false);
        // Assigned before show so the submit and cancel handlers never see a null field on the
        // first call.
        mTimePickerView = timePickerBuilder.build();
        mTimePickerView.show();
    }

    /**
     * Date 转String
     *
     * @param date Date
     * @return String
     */
    public static String date2String(Date date) {
        // Any exception, including one from a null date, is printed and turned into a null return.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TEMPLATE, Locale.getDefault());
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * String 转 Date
     *
     * @param dateStr String
     * @return Date
     */
    public static Date string2Date(String dateStr) {
        // Text that does not start with a yyyy-MM-dd date makes parse throw; the resulting null is
        // how showDate falls back to today.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_TEMPLATE, Locale.getDefault());
            return sdf.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
