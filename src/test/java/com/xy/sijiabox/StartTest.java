package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;

import com.xy.sijiabox.ui.activity.SplashActivity;
import com.xy.sijiabox.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The launcher screen routes a fresh install to the login screen. Also the README's start command. */
public class StartTest extends AppTest {
    @Test
    public void freshInstallReachesLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        Activity reached = next(splash);
        System.out.println("Reached: " + reached.getClass().getName());
        assertEquals(LoginActivity.class, reached.getClass());
    }
}
