package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every activity of the manifest opens without an exception (issue 6). */
public class ManifestActivitiesTest extends AppTest {
    @Test
    public void everyActivityOpens() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ActivityInfo[] all = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : all) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(info.name);
                Robolectric.buildActivity(cls, new Intent(app, cls)).setup();
            } catch (Throwable e) {
                Throwable root = e;
                while (root.getCause() != null) root = root.getCause();
                failed.add(info.name + ": " + root);
            }
        }
        System.out.println(String.join("\n", failed));
        assertEquals(0, failed.size());
    }
}
