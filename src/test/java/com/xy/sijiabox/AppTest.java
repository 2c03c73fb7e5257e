package com.xy.sijiabox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tools.net.InterfaceParameters;
import com.xy.sijiabox.server.Server;
import com.xy.sijiabox.ui.activity.login.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.xy.sijiabox.util.PreferencesManager;
import com.xy.sijiabox.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the backend stand-in, started on the port the manifest's CSRV_ENV names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The account of the stand-in's seed (stubs/server/seed.json). */
    protected static final String PHONE = "13800000000", PASSWORD = "123456";
    protected Server server;

    static {
        // Retrofit answers on the main thread only on Android's VM, as the app expects.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServer() throws Exception {
        // ButterKnife ignores clicks until the main looper runs after the last one; a test that ended right after a
        // click would leave every later click ignored.
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // The app's singletons outlive a test as they would not outlive a process: they start again with this test's app.
        java.lang.reflect.Field prefs = PreferencesManager.class.getDeclaredField("sInstance");
        prefs.setAccessible(true);
        prefs.set(null, null);
        PreferencesManager.initializeInstance(RuntimeEnvironment.getApplication());
        // The toast the app keeps in a static belongs to the previous test's application.
        java.lang.reflect.Field toast = ToastUtils.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
        // The screens subscribe anonymous BaseActivity.EventHandler subclasses. ART lets EventBus call their public
        // onEvent (it checks only the method's access); the JVM also wants the class to be public. This default
        // EventBus finds the same @Subscribe methods and makes them callable, as on a device.
        EventBus.clearCaches();
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, EventBus.builder().addIndex(AppTest::subscribers).build());
        server = Server.start(Integer.getInteger("server.port", 8089));
        // The manifest points the app at port 8089; a run on another port points these settings at it.
        android.app.Application app = RuntimeEnvironment.getApplication();
        Bundle settings = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        settings.putString("CSRV_ENV", server.baseUrl());
        settings.putString("QINIU_ENV", server.baseUrl() + "api/");
        settings.putString("GRID_H5_ENV", server.baseUrl() + "h5/");
        settings.putString("CSRV_SITE_ENV", server.baseUrl() + "h5/site");
        InterfaceParameters.BASE_HTTP_URL = server.baseUrl();
    }

    private static SubscriberInfo subscribers(Class<?> cls) {
        List<SubscriberMethod> found = new ArrayList<>();
        for (Method m : cls.getDeclaredMethods()) {
            Subscribe s = m.getAnnotation(Subscribe.class);
            int mod = m.getModifiers();
            if (s == null || !Modifier.isPublic(mod) || Modifier.isStatic(mod) || Modifier.isAbstract(mod) || m.isBridge()
                    || m.isSynthetic() || m.getParameterTypes().length != 1) continue;
            m.setAccessible(true);
            found.add(new SubscriberMethod(m, m.getParameterTypes()[0], s.threadMode(), s.priority(), s.sticky()));
        }
        if (found.isEmpty()) return null;
        return new SubscriberInfo() {
            public Class<?> getSubscriberClass() { return cls; }
            public SubscriberMethod[] getSubscriberMethods() { return found.toArray(new SubscriberMethod[0]); }
            public SubscriberInfo getSuperSubscriberInfo() { return null; }
            public boolean shouldCheckSuperclass() { return true; }
        };
    }

    @After
    public void stopServer() {
        // the frames the screens still have pending run now, with this test's application, not at the next test's start
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        server.stop();
    }

    /** One GET to the backend stand-in with this token, as the app's stacks send it; returns its envelope. */
    protected JsonObject call(String path, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestProperty("Authorization", token);
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Posts JSON to the stand-in as the signed-in user and expects code 200. */
    protected void post(String path, JsonObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", PreferencesManager.getInstance().getToken());
        c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"code\":200"));
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;    // a loaded machine can stall an answer for seconds
        while (!done.getAsBoolean()) {
            assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), System.currentTimeMillis() < end);
            // the app's clock runs with the waiting, as on a device (animations, delayed posts)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for half a second, so that the answers to requests still under way arrive. */
    protected static void awaitPendingAnswers() {
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    /** Logs in with the seed account on the login screen, as a user does, and returns the screen it opens. */
    protected Activity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.tv_agreement_default)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Logs in with an SMS code on the login screen, as a user does; a phone the server does not know gets a new, unverified account. */
    protected Activity loginBySms(String phone) {
        // the preferences outlive a test, so an earlier test's verified user may have left an ID number
        PreferencesManager.getInstance().setIDCode("");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_switch_login_mode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.et_login_name)).setText(phone);
        login.findViewById(R.id.login_verify_tv).performClick();
        await(() -> server.lastSmsCode(phone) != null);
        ((EditText) login.findViewById(R.id.et_login_verify)).setText(server.lastSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.tv_agreement_default)).setChecked(true);
        login.findViewById(R.id.btn_login).performClick();
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Creates and shows the activity that {@code from} started last, as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}
