/*
 * Opens every activity the app's manifest declares, after logging in and loading the wallet, and
 * collects the failures instead of stopping at the first one. The activity list comes from the
 * package manager. Each class is loaded by name and built with Robolectric's setup, using an
 * intent that callersIntent fills with the extras that activity reads. Each failure is reduced to
 * its root cause, and all failures are reported together in one assertion message.
 */
package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

import com.google.gson.Gson;
import com.xy.sijiabox.bean.parce.ParcelDetailBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest opens without an exception, logged in, with the extras its callers put. */
public class ManifestActivitiesTest extends AppTest {
    @Test
    public void everyActivityOpens() throws Exception {
        // the user tab loads the wallet that the wallet screens show, as before a user reaches them
        Activity main = login();
        // The wallet screens read the wallet held by the application, which the user tab loads, so
        // the test waits for it before opening them.
        main.findViewById(R.id.fl_mine).performClick();
        await(() -> PostApplication.getApp().getWalletInfo() != null);
        // Registers one back-facing camera at id 0, so that screens which open a camera find one
        // under Robolectric.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                // setup runs create, start, postCreate and resume and then makes the window
                // visible, so an error in any of these steps lands in the catch.
                Robolectric.buildActivity(cls, callersIntent(new Intent(app, cls))).setup();
                await(() -> true);
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failed.add(info.name + ": " + root);
            }
        }
        // The message lists one failed class and its root cause per line. With no failures the
        // list is empty and the test passes.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The extras that the screens opening each activity put. */
    private static Intent callersIntent(Intent intent) {
        // Only EdittextActivity receives this bundle, nested under the "bundle" extra.
        Bundle edit = new Bundle();
        edit.putString("type", "1");
        edit.putString("content", "示范站长");
        // Strips everything up to the last dot, so both ".ui.activity.WorkFromActivity" and a
        // fully qualified name give "WorkFromActivity".
        switch (intent.getComponent().getShortClassName().replaceAll(".*\\.", "")) {
            case "AddBankTwoActivity":
                return intent.putExtra("bank_card", "6222020000000000000").putExtra("code", "ICBC").putExtra("bank_name", "工商银行")
                        .putExtra("card_type", "DC").putExtra("realname", "张三");
            case "AddUserDistanceActivity":
                return intent.putExtra("add", "1");
            case "SkillTrainActivity":
                return intent.putExtra("position", "1");
            case "WorkFromActivity":
                return intent.putExtra("position", "1").putExtra("aoiId", "AOI001");
            case "AddDoorActivity":
            case "AddGridMsgDetailActivity":
                return intent.putExtra("type", "add");
            case "AddGateActivity":
            case "AddStationActivity":
                return intent.putExtra("add", "add");
            case "EdittextActivity":
                return intent.putExtra("bundle", edit);
            case "GridMessageActivity":
                return intent.putExtra("aoiForm", "{\"aoiId\":\"AOI001\",\"aoiName\":\"示范网格\"}");
            case "NewTxResultActivity":
                return intent.putExtra("money", "1000").putExtra("bank", "工商银行").putExtra("time", "2025-01-01").putExtra("num", "1");
            case "NoticeDetailActivity":
                return intent.putExtra("parcelDetailBean", new Gson().fromJson("{\"id\":\"1\",\"expressCode\":\"YT\",\"tagInfo\":{\"df\":0,\"ds\":0,\"dataType\":0}}", ParcelDetailBean.class));
            case "ProblemExpressActivity":
                return intent.putExtra("jump_type", "jump_type0");
            case "SetPwdctivity":
            case "UnPwdActivity":
                // Both password screens take a type and the shared PHONE constant of the base
                // class.
                return intent.putExtra("type", "0").putExtra("phone", PHONE);
            // Activities not listed here open with the bare intent.
            default:
                return intent;
        }
    }
}
