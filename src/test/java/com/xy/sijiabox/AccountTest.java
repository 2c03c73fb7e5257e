/*
 * Robolectric tests that drive the account screens the way a user would. They fill fields, click
 * and let the main looper run, and wait for a toast or a started activity. They then check the
 * screen that opened, the app's login state and stored token, and the user records on the test
 * server. The helpers type, keys, click, awaitToast and user build on the base class's server,
 * await, next and login.
 */
package com.xy.sijiabox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.PersonActivity;
import com.xy.sijiabox.ui.activity.SetPwdctivity;
import com.xy.sijiabox.ui.activity.SplashActivity;
import com.xy.sijiabox.ui.activity.UnPwdActivity;
import com.xy.sijiabox.ui.activity.login.LoginActivity;
import com.xy.sijiabox.ui.activity.login.ResetPassActivity;
import com.xy.sijiabox.ui.activity.login.ResetPassPhoneActivity;
import com.xy.sijiabox.ui.fragment.MineFragment;
import com.xy.sijiabox.ui.fragment.UserFragment;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start routing, logging in (password, SMS code), registering, resetting the password, logout, update, push. */
public class AccountTest extends AppTest {
    /**
     * A number the registration test creates an account for; its record is looked up afterwards
     * with user.
     */
    private static final String NEW_PHONE = "13900000001";


    /**
     * setText skips the field's input type and key handling, so it can place any text, even into a
     * number field.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types as a keyboard does: key by key through the field's input type (a number pad takes no letters). */
    private static void keys(Activity a, int id, String text) {
        // The field is focused first, as a user's tap would do.
        EditText field = a.findViewById(id);
        field.requestFocus();
        // The virtual keyboard map turns each character into its key events, with shift for
        // capitals.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
        }
    }

    /** Clicks as a user does and lets the screen settle (ButterKnife takes the next click only after that). */
    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void click(View v) {
        v.performClick();
        // Runs the main-thread tasks queued by the click before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so a matching toast followed by another one does not
        // count.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static LoginActivity loginScreen() {
        // setup() takes the screen through create, start and resume. The agreement box is ticked,
        // since login is refused without it, as passwordLoginRefusals shows.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.tv_agreement_default)).setChecked(true);
        return login;
    }

    /** The stored user record of the stand-in for a phone. */
    private JsonObject user(String phone) {
        // Scans the users table and returns the first record whose login account equals phone, or
        // null.
        for (int i = 0; i < server.table("users").size(); i++) {
            JsonObject u = server.table("users").get(i).getAsJsonObject();
            if (phone.equals(u.get("userLoginAccount").getAsString())) return u;
        }
        return null;
    }

    private static List<String> push() {
        // Messages logged under the tag "JPushInterface", in the order they were logged.
        return ShadowLog.getLogsForTag("JPushInterface").stream().map(l -> l.msg).collect(Collectors.toList());
    }


    @Test
    public void restartWithStoredSessionOpensMainAndKeepsTheToken() {
        login();
        // Running onCreate again makes the app reload its state from what it stored.
        PostApplication.getApp().onCreate();    // the app starts again from what it stored
        Activity main = next(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertEquals(MainActivity.class, main.getClass());
        // The "me" tab's profile comes through EasyHttp, which must still send the stored token.
        click(main.findViewById(R.id.fl_mine));
        TextView name = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(UserFragment.class.getName()).getView().findViewById(R.id.tv_name);
        await(() -> "示范站长".contentEquals(name.getText()));
        assertEquals("示范站长", name.getText().toString());
    }


    @Test
    public void passwordLoginRefusals() {
        // The agreement is left unticked here, so the first click meets that check before any
        // other.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_name, PHONE);
        type(login, R.id.et_login_pwd, "wrong1");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_toast_agreement), ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.tv_agreement_default)).setChecked(true);
        // With the agreement ticked, an empty password gives the password prompt and sends no
        // request.
        type(login, R.id.et_login_pwd, "");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.login_pass), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_pwd, "wrong1");
        click(login, R.id.btn_login);
        awaitToast("账号或密码错误");
        // After a wrong password, no screen is opened and the app is not logged in.
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(PostApplication.getApp().isLogin());
    }


    @Test
    public void smsCodeLoginOpensMain() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_switch_login_mode);
        type(login, R.id.et_login_name, PHONE);
        click(login, R.id.login_verify_tv);
        awaitToast("已发送验证码");
        String code = server.lastSmsCode(PHONE);
        // Uses a code that surely differs from the one sent: "111111" when the real code is
        // "000000", otherwise "000000".
        type(login, R.id.et_login_verify, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_login);
        awaitToast("验证码错误");
        type(login, R.id.et_login_verify, code);
        click(login, R.id.btn_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next(login).getClass());
        assertTrue(PostApplication.getApp().isLogin());
        // An SMS login leaves the stored password unchanged.
        assertEquals(PASSWORD, user(PHONE).get("password").getAsString());    // the password stays
    }


    @Test
    public void registerBySmsThenSetPassword() {
        // Nothing in the app opens the registration screen: its manifest entry does, without extras.
        Activity reg = Robolectric.buildActivity(UnPwdActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        assertEquals("注册", ((TextView) reg.findViewById(R.id.mTvTitle)).getText().toString());
        click(reg, R.id.mTvSendCode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(reg, R.id.mEtPhone, NEW_PHONE);
        click(reg, R.id.mTvSendCode);
        awaitToast("已发送验证码");
        type(reg, R.id.mEtCode, server.lastSmsCode(NEW_PHONE));
        click(reg, R.id.mTvSubmit);
        await(() -> shadowOf(reg).peekNextStartedActivity() != null);
        Activity set = next(reg);
        assertEquals(SetPwdctivity.class, set.getClass());
        assertEquals("登陆并注册", ((TextView) set.findViewById(R.id.mTvSubmit)).getText().toString());
        // mEtPhone takes the password and mEtCode its repeat. First "123456" is refused as too
        // weak, then a mismatch is refused, and then matching "abc1234" values are accepted.
        type(set, R.id.mEtPhone, "123456");
        type(set, R.id.mEtCode, "123456");
        click(set, R.id.mTvSubmit);
        assertEquals("密码强度太弱", ShadowToast.getTextOfLatestToast());
        type(set, R.id.mEtCode, "abc1234");
        click(set, R.id.mTvSubmit);
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(set, R.id.mEtPhone, "abc1234");
        click(set, R.id.mTvSubmit);
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next(set).getClass());
        assertEquals("abc1234", user(NEW_PHONE).get("password").getAsString());
        // The session of the new account reaches the Retrofit calls too (the "app_token" they send).
        assertFalse(PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", "").isEmpty());
    }

    @Test
    public void forgottenPasswordBySmsThenSetPasswordLeadsToLogin() {
        // Opened with type "0" and a phone number, the same screen runs the forgotten-password
        // flow.
        Activity un = Robolectric.buildActivity(UnPwdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UnPwdActivity.class).putExtra("type", "0").putExtra("phone", PHONE)).setup().get();
        assertEquals("忘记密码", ((TextView) un.findViewById(R.id.mTvTitle)).getText().toString());
        click(un, R.id.mTvSendCode);
        awaitToast("已发送验证码");
        type(un, R.id.mEtCode, "000000".equals(server.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(un, R.id.mTvSubmit);
        awaitToast("验证码错误");
        type(un, R.id.mEtCode, server.lastSmsCode(PHONE));
        click(un, R.id.mTvSubmit);
        await(() -> shadowOf(un).peekNextStartedActivity() != null);
        Activity set = next(un);
        // keys is used so the mixed-case password goes through the fields' input types, as real
        // typing would.
        keys(set, R.id.mEtPhone, "Abc12345");
        keys(set, R.id.mEtCode, "Abc12345");
        click(set, R.id.mTvSubmit);
        await(() -> shadowOf(set).peekNextStartedActivity() != null);
        Activity login = next(set);
        assertEquals(LoginActivity.class, login.getClass());    // no session yet: log in with it
        assertEquals("Abc12345", user(PHONE).get("password").getAsString());
        type(login, R.id.et_login_name, PHONE);
        keys(login, R.id.et_login_pwd, "Abc12345");
        ((CheckBox) login.findViewById(R.id.tv_agreement_default)).setChecked(true);
        click(login, R.id.btn_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class, next(login).getClass());
    }


    @Test
    public void resetPasswordFromLogin() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        // The first option of the bottom dialog opens the phone-number step of the reset.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_tv1));
        Activity phone = next(login);
        assertEquals(ResetPassPhoneActivity.class, phone.getClass());
        // A 7-digit number fails the number check before any code is sent.
        type(phone, R.id.reset_edit, "1380000");
        click(phone, R.id.btn_send);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.reset_edit, PHONE);
        click(phone, R.id.btn_send);
        await(() -> shadowOf(phone).peekNextStartedActivity() != null);
        Activity reset = next(phone);
        assertEquals(ResetPassActivity.class, reset.getClass());
        assertEquals("验证码已发送至" + PHONE + "，请注意查收", ((TextView) reset.findViewById(R.id.pass_show_phone)).getText().toString());
        type(reset, R.id.pass_verify_edit, server.lastSmsCode(PHONE));
        type(reset, R.id.reset_old_pass, "reset99");
        type(reset, R.id.reset_new_pass, "reset98");
        click(reset, R.id.btn_send);
        // reset_old_pass and reset_new_pass hold the new password and its repeat, so different
        // values are refused.
        assertEquals("请输入相同的密码", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.reset_new_pass, "reset99");
        click(reset, R.id.btn_send);
        await(() -> shadowOf(reset).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, next(reset).getClass());
        // The success toast is still the latest one after the login screen has been started.
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("reset99", user(PHONE).get("password").getAsString());
    }


    @Test
    public void logoutFromProfileReturnsToLoginWithPrefsCleared() {
        Activity main = login();
        click(main.findViewById(R.id.fl_mine));
        View mine = ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(UserFragment.class.getName()).getView();
        // The profile header opens the person screen, where logout is offered.
        click(mine.findViewById(R.id.ll_toinfo));
        Activity person = next(main);
        assertEquals(PersonActivity.class, person.getClass());
        click(person, R.id.m_TvLogout);
        // Confirms the logout in the dialog it shows.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        assertEquals(LoginActivity.class, next(person).getClass());
        // The main screen is finished too, so going back does not return into the old session.
        assertTrue(main.isFinishing());
        assertFalse(PostApplication.getApp().isLogin());
        assertEquals("", PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", ""));
    }

    @Test
    public void logoutFromTheOlderMinePageEndsTheServerSession() {
        FragmentActivity main = (FragmentActivity) login();
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", "");
        MineFragment mine = new MineFragment();    // nothing in the code hosts it: shown over the main screen
        main.getSupportFragmentManager().beginTransaction().add(R.id.container_frame_layout, mine).commitNow();
        // On this page the button with id btn_login starts the logout.
        click(mine.requireView().findViewById(R.id.btn_login));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The activities queued so far were drained first, so the next started activity can only
        // come from the logout.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, next(main).getClass());
        assertFalse(PostApplication.getApp().isLogin());
        // The old token is refused with 40102 after logout, so the session also ended on the
        // server.
        assertEquals(40102, call("api/sys/user/info", token).get("code").getAsInt());
    }

    @Test
    public void olderMinePageShowsVerificationUnderReview() {
        FragmentActivity main = (FragmentActivity) loginBySms("13900000009");    // a new account is not verified (flag "0")
        PreferencesManager.getInstance().setIDCode("11010519491231002X");    // as a status check caches it once the details are in
        MineFragment mine = new MineFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.container_frame_layout, mine).commitNow();
        // The label is awaited because the status is filled in after the page has loaded.
        await(() -> ((TextView) mine.requireView().findViewById(R.id.tv_sm)).getText().toString().equals("审核中"));
    }


    @Test
    public void pushAliasSetAtLoginAndClearedWithTheServerSessionAtLogout() {
        Activity main = login();
        String uid = PostApplication.getApp().getUserInfo().getUserSystemId();
        // The assertion message prints all push log lines when the alias or tags are missing.
        assertTrue(push().toString(), push().contains("setAlias seq=1 alias=" + uid));
        assertTrue(push().toString(), push().contains("setTags seq=1 tags=[station001]"));
        String token = PostApplication.getApp().getAppPreferencesUtil().getValue("app_token", "");
        while (shadowOf(main).getNextStartedActivity() != null) ;    // what the main screen opened so far
        // Logout is run directly on the main screen, after draining what that screen had already
        // started.
        PostManage.shareInstance().logoutAction(main);
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class, next(main).getClass());
        // containsAll does not check the order of the clearing calls.
        assertTrue(push().containsAll(List.of("cleanTags seq=1", "deleteAlias seq=1")));
        assertFalse(PostApplication.getApp().isLogin());
        assertEquals(40102, call("api/sys/user/info", token).get("code").getAsInt());
    }


    @Test
    public void forcedUpdateIsOfferedAndAPackageFailingTheSignatureCheckIsNotInstalled() {
        // Advertises a version above the app's, with the message the update dialog must show.
        server.setLatestVersion("9.0.0", 1, "必须升级到9.0.0");
        Activity main = login();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("必须升级到9.0.0", shadowOf(dialog).getMessage().toString());
        // The offered update cannot be dismissed: the dialog is not cancelable and has no visible
        // negative button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        // The permissions are granted up front, so the download step is not stopped by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.READ_EXTERNAL_STORAGE);
        while (shadowOf(main).getNextStartedActivity() != null) ;    // the main screen's own permission requests
        // The main screen's earlier starts were drained, so the peek below sees only what this
        // click starts.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitToast("安装包校验失败");
        // After the check fails, no installer or other activity is started.
        assertNull(shadowOf(main).peekNextStartedActivity());    // no installer was started
    }
}
