package com.xy.sijiabox.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JudgeUtil {


    public static boolean checkPhone(String phone) {
        // Null input, or input with no digits or '-', gets the empty-number toast; everything else
        // goes on to the format check.
        if (TextUtils.isEmpty(filterPhone(phone))) {
            ToastUtils.showToast("请输入手机号码");
            return false;
        } else if (!isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return false;
        } else
            return true;
    }

    private static boolean isPhone(String mblno) {
        // 过滤掉所有字符，只保留数字和'-'
        mblno = filterPhone(mblno);
        if (TextUtils.isEmpty(mblno)) {
            return false;
        }
        Pattern p1;
        Pattern p2;
        Pattern p3;
        boolean isMatch = false;
        // 大陆手机号
        p1 = Pattern.compile("^[1][3,4,5,6,7,8,9][0-9]{9}$");
        Matcher m1 = p1.matcher(mblno);
        // 港澳手机号
        p2 = Pattern.compile("^[0][0][8][5][2,3][0-9]{8}$");
        Matcher m2 = p2.matcher(mblno);
        // 台湾手机号
        p3 = Pattern.compile("^[0][0][8][8][6][0-9]{8,10}$");
        Matcher m3 = p3.matcher(mblno);

        // No pattern allows '-', so "138-1234-5678" fails even after filtering, while "138 1234
        // 5678" passes because spaces are removed.
        if (m1.matches() || m2.matches() || m3.matches()) {
            isMatch = true;
        }
        return isMatch;
    }

    /**
     * 过滤掉所有字符，只保留数字和'-'
     */
    private static String filterPhone(String ph) {
        // Null maps to "", so callers never get null back.
        if (TextUtils.isEmpty(ph)) {
            return "";
        }
        return ph.replaceAll("[^0-9\\-]", "");
    }


}
