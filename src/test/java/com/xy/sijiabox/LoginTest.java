package com.xy.sijiabox;

import android.app.Activity;

import com.xy.sijiabox.ui.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Logging in with phone and password opens the main screen and keeps the session. */
public class LoginTest extends AppTest {
    @Test
    public void passwordLoginOpensMain() {
        Activity main = login();
        assertEquals(MainActivity.class, main.getClass());
        assertTrue(PostApplication.getApp().isLogin());
    }
}
