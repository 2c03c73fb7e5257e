/*
 * Robolectric tests that drive the profile screens through taps, typed text, picked images and
 * dialogs, then check both what the screens show and what the test server stored. Each test starts
 * from a logged-in main screen, or builds a screen directly after logging in. It then moves from
 * screen to screen with next(), which hands over the activity the previous one started. Helpers
 * handle the plumbing: idling the main looper after clicks, faking picker results, returning
 * activity results, laying out lists and finding fragments. Server state is read back through
 * server.table(...), and the logged-in user's record is found by matching the id kept in
 * PreferencesManager.
 */
package com.xy.sijiabox;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.xy.sijiabox.api.ChangePhoneActivity;
import com.xy.sijiabox.ui.activity.AddUserDistanceActivity;
import com.xy.sijiabox.ui.activity.AuthenticationActivity;
import com.xy.sijiabox.ui.activity.AuthenticationResultActivity;
import com.xy.sijiabox.ui.activity.BindingActivity;
import com.xy.sijiabox.ui.activity.EdittextActivity;
import com.xy.sijiabox.ui.activity.FeedbackActivity;
import com.xy.sijiabox.ui.activity.IntegralActivity;
import com.xy.sijiabox.ui.activity.IntegralDetailActivity;
import com.xy.sijiabox.ui.activity.IntrgalInfoActivity;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.PersonActivity;
import com.xy.sijiabox.ui.activity.QrCodeActivity;
import com.xy.sijiabox.ui.activity.ShareActivity;
import com.xy.sijiabox.ui.activity.SkillTrainActivity;
import com.xy.sijiabox.ui.activity.UserDistanceActivity;
import com.xy.sijiabox.ui.activity.UserSkillActivity;
import com.xy.sijiabox.ui.activity.WorkFromActivity;
import com.xy.sijiabox.ui.activity.XGSettiongActivity;
import com.xy.sijiabox.ui.activity.personal.IdentityAuthActivity;
import com.xy.sijiabox.ui.activity.wallet.SignActivity;
import com.xy.sijiabox.ui.fragment.UserFragment;
import com.xy.sijiabox.ui.weight.dialog.ChangePhoneSuccessDialog;
import com.xy.sijiabox.ui.weight.dialog.SubSuccessDialog;
import com.xy.sijiabox.util.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screens, reached from the "me" tab of the main screen. */
public class ProfileTest extends AppTest {

    /** The user has granted the permissions the screens ask for (camera, photos, location, calls). */
    @Before
    public void grantPermissions() {
        // Runs before every test, so screens that check these permissions find them already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE);
    }

    // ---- helpers ----

    /** Opens the "me" tab of the main screen and returns its view once the user info has arrived. */
    private static View mine(Activity main) {
        // Opening the tab only posts work, so the main looper is idled before the fragment is
        // looked up.
        main.findViewById(R.id.fl_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tab's fragment is looked up by a tag equal to its class name.
        Fragment f = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(UserFragment.class.getName());
        View v = f.getView();
        // A non-empty name shows the user info has been loaded, so callers can tap views that
        // depend on it.
        await(() -> ((TextView) v.findViewById(R.id.tv_name)).length() > 0);
        return v;
    }

    /** Taps a view of the "me" tab and returns the screen it opens. */
    private static Activity open(Activity main, int id) {
        // mine() waits for the user info first, so the tapped view already has its data when the
        // click fires.
        mine(main).findViewById(id).performClick();
        return next(main);
    }

    private static void click(Activity a, int id) {
        // Idles the main looper after the click, so handlers the click posted have run when this
        // returns.
        click(a.findViewById(id));
    }

    private static void click(View v) {
        // performClick runs the listener at once, and idling then runs whatever the listener
        // posted to the main thread.
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires any text watchers, but no looper idle follows, so posted work waits for the
     * next click().
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is not on the screen.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) {
        // Compares only the latest toast, so an earlier toast with the same text does not satisfy
        // the wait.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stored record of the logged-in user. */
    private JsonObject user() {
        // Scans the users table in order and returns the first row whose userSystemId equals the
        // stored app user id.
        for (int i = 0; i < server.table("users").size(); i++) {
            JsonObject u = server.table("users").get(i).getAsJsonObject();
            if (u.get("userSystemId").getAsString().equals(PreferencesManager.getInstance().getAppUserId())) return u;
        }
        // Fails the test when no row matches, for example when no login has stored an app user id.
        throw new AssertionError("no logged-in user");
    }

    /** Hands the result of {@code to}, which {@code from} started for a result, back to {@code from}. */
    private static void handBack(Activity from, Activity to) {
        // The intent that started `to` is what the shadow of `from` uses to find the matching
        // request code.
        Intent req = to.getIntent();
        // `to` must have been started by `from` for a result; the result code and data come from
        // what `to` set before finishing.
        shadowOf(from).receiveResult(req, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        // Idling lets onActivityResult and any reload it posts run before the caller checks the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the picture picker that {@code a} opened with one picked image file, a second later. */
    private static File pick(Activity a, String name) throws Exception {
        // getNextStartedActivity consumes the intent, so a second pick() call needs a new picker
        // to have been opened.
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertNotNull("no picture picker opened", picker);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The file holds "image " plus its name, so tests can later compare uploaded bytes with
        // the text they expect.
        Files.write(f.toPath(), ("image " + name).getBytes());
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setRealPath(f.getPath());
        // Every path field points to the same file, so the screen finds it whichever path it
        // reads, cropped or compressed.
        m.setCutPath(f.getPath());
        m.setCompressPath(f.getPath());
        m.setCompressed(true);
        m.setFileName(name);
        // PictureSelector.putIntentResult wraps the list in the same form the picker returns, so
        // the screen parses it as a real pick.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Arrays.asList(m))));
        // A user takes a second before the next tap: screens and the picker ignore a repeated open within
        // 500 ms (the looper's clock) and 800 ms (the wall clock) of the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // idleFor moves only the looper clock; the 800 ms wall-clock guard lives in the static
        // DoubleUtils.lastClickTime, so zeroing it lets the next tap through.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.set(null, 0L);
        return f;
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        // A RecyclerView that has never been measured and laid out binds no rows, so it gets a
        // fixed 1080 x 4000 size first.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Returns null for a position that is not bound within that size; the assertion turns this
        // into a clear failure.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        assertNotNull("no row " + i, h);
        return h;
    }

    /**
     * Collects matches depth-first in child order with the root first, so index 0 is the first
     * matching view in the layout.
     */
    private static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), type));
        return out;
    }

    // ---- profile ----

    @Test
    public void profileNicknameAndAvatarReachTheServer() throws Exception {
        // The ll_toinfo entry of the me tab opens the person screen.
        Activity person = open(login(), R.id.ll_toinfo);
        assertEquals(PersonActivity.class, person.getClass());
        // The nickname arrives from the server after the screen opens, so the test waits for it
        // before reading the e-mail.
        await(() -> text(person, R.id.mTvNickname).equals("示范站长"));
        assertEquals("owner@example.com", text(person, R.id.mTvEmail));

        click(person, R.id.mLayNickname);
        Activity edit = next(person);
        assertEquals(EdittextActivity.class, edit.getClass());
        assertEquals("示范站长", text(edit, R.id.mEditText));
        type(edit, R.id.mEditText, "小王");
        // Submitting finishes the edit screen with the text as its result, and handBack passes
        // that result to the person screen, which saves it.
        click(edit, R.id.mTvSubmit);
        handBack(person, edit);
        await(() -> "小王".equals(user().get("nickName").getAsString()));
        // The stored sex must still be 1 after the nickname change, so the nickname save must not
        // overwrite it.
        assertEquals("saving the nickname keeps the sex", 1, user().get("sex").getAsInt());

        click(person, R.id.mTvChange_head);
        File photo = pick(person, "head.png");
        // The stored avatar URL holds the picked file name followed by a hyphen, and the wait ends
        // when the upload is recorded.
        await(() -> user().get("avatarUrl").getAsString().contains("head.png-"));
        String url = user().get("avatarUrl").getAsString();
        // The last path segment of the URL is the server's file key, and the stored bytes must
        // equal the picked file byte for byte.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.uploadedFile(url.substring(url.lastIndexOf('/') + 1)));
    }

    /**
     * Three submits are tried in turn: empty text and a malformed address each leave a toast and
     * keep the edit screen open; only the valid address is saved.
     */
    @Test
    public void profileEmailIsCheckedAndSexIsSaved() {
        Activity person = open(login(), R.id.ll_toinfo);
        await(() -> text(person, R.id.mTvNickname).length() > 0);
        click(person, R.id.mLayEmail);
        Activity edit = next(person);
        type(edit, R.id.mEditText, "");
        click(edit, R.id.mTvSubmit);
        assertEquals("请先输入内容再点击提交", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.mEditText, "not-an-email");
        click(edit, R.id.mTvSubmit);
        assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
        // A rejected address must not close the screen, or the result would return with a bad
        // value.
        assertFalse(edit.isFinishing());
        type(edit, R.id.mEditText, "wang@example.com");
        click(edit, R.id.mTvSubmit);
        handBack(person, edit);
        await(() -> "wang@example.com".equals(user().get("mailbox").getAsString()));

        // Tapping ll_nv saves sex 2 at once, with no submit step.
        click(person, R.id.ll_nv);
        await(() -> user().get("sex").getAsInt() == 2);
    }

    // ---- real-name verification ----

    @Test
    public void verifiedUserSeesTheVerificationResult() {
        Activity person = open(login(), R.id.ll_toinfo);
        // For the seeded account the status reads as verified, so the verification entry opens the
        // result screen and not the form.
        await(() -> text(person, R.id.mTvStatus).equals("已认证"));
        click(person, R.id.mLayAuthentication);
        // The result screen is started after an asynchronous step, so the test waits for the start
        // intent before taking it.
        await(() -> shadowOf(person).peekNextStartedActivity() != null);
        Activity result = next(person);
        assertEquals(AuthenticationResultActivity.class, result.getClass());
        await(() -> text(result, R.id.mTvPhone).equals(PHONE));
        assertEquals("张三", text(result, R.id.mTvRealname));
        assertEquals("11010519491231002X", text(result, R.id.mTvIdCard));
    }

    /**
     * Covers every submit check on the form in order: name, front photo, back photo and the
     * server's ID check. It ends with the agreement on the sign screen.
     */
    @Test
    public void realNameVerificationUploadsBothSidesThenSigns() throws Exception {
        Activity person = open(loginBySms("13900000009"), R.id.ll_toinfo);    // a new account is not verified
        await(() -> text(person, R.id.mTvStatus).equals("未认证"));
        click(person, R.id.mLayAuthentication);
        // Several dialogs may appear, so the wait holds out for the one that contains mIvBg, the
        // prompt whose confirm opens the form.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mIvBg) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm));
        Activity auth = next(person);
        assertEquals(AuthenticationActivity.class, auth.getClass());

        // With nothing filled in, the first check to fail is the name.
        click(auth, R.id.mTvSubmit);
        assertEquals("请输入您的真实姓名", ShadowToast.getTextOfLatestToast());
        type(auth, R.id.mEtName, "李四");
        // This number has the right length but is rejected later by the server.
        type(auth, R.id.mEtIdCardNo, "110105194912310021");
        click(auth, R.id.mTvSubmit);
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.mIvIdCard1);
        pick(auth, "front.png");
        // The front photo uploads asynchronously, so submit is tapped on every poll until the
        // toast moves on to asking for the back side.
        await(() -> { click(auth, R.id.mTvSubmit); return "请上传身份证国徽面".equals(ShadowToast.getTextOfLatestToast()); });
        click(auth, R.id.mIvIdCard2);
        pick(auth, "back.png");
        // the server checks the ID number the screen only counts
        await(() -> { click(auth, R.id.mTvSubmit); return "身份证号码不正确".equals(ShadowToast.getTextOfLatestToast()); });

        // A number ending in X is accepted, and the submit then saves the name and both photo URLs
        // before the sign screen starts.
        type(auth, R.id.mEtIdCardNo, "11010519491231002X");
        click(auth, R.id.mTvSubmit);
        await(() -> shadowOf(auth).peekNextStartedActivity() != null);
        JsonObject u = user();
        assertEquals("李四", u.get("realname").getAsString());
        // Each photo URL must contain the name of the file picked for that side, so swapped sides
        // would fail.
        assertTrue(u.get("idCardHeadUrl").getAsString().contains("front.png"));
        assertTrue(u.get("idCardBackUrl").getAsString().contains("back.png"));

        Activity sign = next(auth);
        assertEquals(SignActivity.class, sign.getClass());
        assertEquals("李四", text(sign, R.id.sign_name_tv));
        // answers to the repeated submits above may still arrive with their own message
        await(() -> { click(sign, R.id.sign_submit_tv); return "请先阅读并同意协议".equals(ShadowToast.getTextOfLatestToast()); });
        click(sign, R.id.sign_agree_cb);
        // Once the box is ticked, the submit shows SubSuccessDialog and stores a signed flag on
        // the user.
        click(sign, R.id.sign_submit_tv);
        await(() -> ShadowDialog.getLatestDialog() instanceof SubSuccessDialog);
        assertTrue(user().has("signed"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm));
        // signing closes the verification form too, and the profile shows the new state without reopening
        assertTrue(sign.isFinishing() && auth.isFinishing());
        // The form was started for a result by the person screen, and returning that result is
        // what refreshes the status.
        handBack(person, auth);
        await(() -> text(person, R.id.mTvStatus).equals("已认证"));
    }

    /**
     * For each of the three slots the flow is: tap the image, choose the first option in the
     * bottom dialog, then answer the picker. Each uploaded file must end up in its own field.
     */
    @Test
    public void identityAuthSendsEachPhotoInItsOwnSlot() throws Exception {
        login();
        // Built directly after login(), so the screen reads the stored user; no menu path opens it
        // here.
        Activity auth = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        type(auth, R.id.auth_real_name_edit, "李四");
        type(auth, R.id.auth_id_num_edit, "11010519491231002X");
        int[] slots = {R.id.auth_identity_face_img, R.id.auth_identity_back_img, R.id.auth_identity_hand_img};
        String[] files = {"face.png", "back.png", "hand.png"};
        for (int i = 0; i < 3; i++) {
            View img = auth.findViewById(slots[i]);
            img.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // bottom_select_tv1 is the first option of the bottom dialog, and it leads to the
            // picker that pick() answers.
            ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_tv1).performClick();
            pick(auth, files[i]);
            // The image view gets a tag once its upload is done; the loop waits for it so uploads
            // never overlap and each result lands in its slot.
            await(() -> img.getTag() != null);
        }
        click(auth, R.id.btn_save);
        // All fields and photos are set, so the only failing check left is the unticked agreement.
        assertEquals("请勾选阅读协议", ShadowToast.getTextOfLatestToast());
        click(auth, R.id.auth_check);
        click(auth, R.id.btn_save);
        await(auth::isFinishing);
        JsonObject u = user();
        // These URLs serve as file keys as they are, and each slot's content must match its own
        // file, such as "image face.png" for the face field.
        assertEquals("image face.png", new String(server.uploadedFile(u.get("idCardHeadUrl").getAsString())));
        assertEquals("image back.png", new String(server.uploadedFile(u.get("idCardBackUrl").getAsString())));
        assertEquals("image hand.png", new String(server.uploadedFile(u.get("idCardUrl").getAsString())));
    }

    // ---- bind or change the phone ----

    @Test
    public void bindingAPhoneNeedsTheAgreementAndTheCode() {
        Activity main = login();
        View me = mine(main);
        // the tab asks for the user twice; both answers store the phone
        awaitPendingAnswers();
        // an account with no phone stored is sent to bind one before the feedback page
        PreferencesManager.getInstance().setUserPhone("");
        // A plain performClick is enough here; next(main) picks up the settings screen this
        // starts.
        me.findViewById(R.id.img_setting).performClick();
        Activity settings = next(main);
        click(settings, R.id.rl_message);
        Activity bind = next(settings);
        assertEquals(BindingActivity.class, bind.getClass());
        type(bind, R.id.mEtPhone, "13900000009");
        click(bind, R.id.mTvSendCode);
        await(() -> server.lastSmsCode("13900000009") != null);
        // The code is read from what the server recorded for that number, so the test needs no
        // fixed code.
        type(bind, R.id.mEtCode, server.lastSmsCode("13900000009"));
        click(bind, R.id.mTvSubmit);
        // The correct code alone is refused while the privacy box is unticked.
        assertEquals("请先阅读隐私政策并且勾选", ShadowToast.getTextOfLatestToast());
        click(bind, R.id.mIvAgree);
        click(bind, R.id.mTvSubmit);
        await(() -> shadowOf(bind).peekNextStartedActivity() != null);
        // A successful bind restarts the main screen, and the bound number is stored both on the
        // server and in preferences.
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertEquals("13900000009", user().get("userLoginAccount").getAsString());
        assertEquals("13900000009", PreferencesManager.getInstance().getUserPhone());
    }

    /**
     * A wrong code is refused first, then a second code is requested after the countdown, and the
     * correct one changes the stored mobile and the shown number.
     */
    @Test
    public void changingThePhoneUpdatesTheProfile() {
        Activity person = open(login(), R.id.ll_toinfo);
        await(() -> text(person, R.id.mTvPhone).length() > 0);
        click(person, R.id.mLayPhone);
        Activity change = next(person);
        assertEquals(ChangePhoneActivity.class, change.getClass());
        // Fields and buttons are found by layout order rather than id: index 0 is the phone field
        // and send button, index 1 the code field and submit.
        List<EditText> fields = all(change.getWindow().getDecorView(), EditText.class);
        List<android.widget.Button> buttons = all(change.getWindow().getDecorView(), android.widget.Button.class);
        fields.get(0).setText("13900000008");
        buttons.get(0).performClick();
        await(() -> server.lastSmsCode("13900000008") != null);
        // This picks a code sure to be wrong: if the real code is "000000" it types "111111",
        // otherwise "000000".
        fields.get(1).setText("000000".equals(server.lastSmsCode("13900000008")) ? "111111" : "000000");
        buttons.get(1).performClick();
        awaitToast("验证码错误");
        // a new code can be asked for once the 60 s countdown has run out
        String first = server.lastSmsCode("13900000008");
        // The send button is disabled while the countdown runs; waiting for that makes sure the 61
        // s jump below covers the full countdown.
        await(() -> !buttons.get(0).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        buttons.get(0).performClick();
        // Waits until the server has recorded a code that differs from the first, which proves the
        // second request went out.
        await(() -> !first.equals(server.lastSmsCode("13900000008")));
        fields.get(1).setText(server.lastSmsCode("13900000008"));
        buttons.get(1).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ChangePhoneSuccessDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("13900000008", user().get("mobile").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        handBack(person, change);
        // Waits until the shown number ends in the new digits and no longer starts with "1380", so
        // the old number still showing cannot pass.
        await(() -> text(person, R.id.mTvPhone).endsWith("0008") && !text(person, R.id.mTvPhone).startsWith("1380"));
    }

    // ---- QR code, share, invite ranking ----

    @Test
    public void inviteQrCarriesTheInviteCodeAndRankingShows() throws Exception {
        // img_info on the me tab opens the share screen, whose mTvNum shows the invite code.
        Activity share = open(login(), R.id.img_info);
        assertEquals(ShareActivity.class, share.getClass());
        await(() -> text(share, R.id.mTvNum).equals("10001"));
        // mBitmap is read with get(null), so it is a static field holding the generated QR image.
        Field f = ShareActivity.class.getDeclaredField("mBitmap");
        f.setAccessible(true);
        Bitmap qr = (Bitmap) f.get(null);
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        // ZXing decodes the ARGB pixels through a luminance source and a hybrid binarizer; the
        // content must end with the invite code parameter.
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertTrue(content, content.endsWith("inviteCode=10001"));

        click(share, R.id.mLLWxShare);
        // The WeChat share button shows the failure toast in this test.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());

        click(share, R.id.tv_right);
        // tv_right opens the ranking dialog, whose list is filled by a later server answer.
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Whole years are the days since a fixed start date divided by 365, using integer
        // division; for example 800 days gives 2, matching the row's label.
        long years = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2024, 1, 1), java.time.LocalDate.now()) / 365;
        assertEquals("注册时长：" + years + "年", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_gridjz)).getText().toString());

        // the app's download QR screen (its only opener, CreateIncomeActivity, is opened by nothing)
        Activity app = Robolectric.buildActivity(QrCodeActivity.class).setup().get();
        // The title is built from the nickname; the test waits because the nickname comes from the
        // server.
        await(() -> text(app, R.id.tv_name).equals("示范站长的二维码"));
        click(app, R.id.mTvWeChat_friends);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    // ---- feedback ----

    @Test
    public void feedbackReachesTheServer() {
        // Covers the empty-submit check, the saved feedback with the user's phone, and the dial
        // intent from the customer-service dialog.
        Activity main = login();
        mine(main).findViewById(R.id.img_setting).performClick();
        Activity settings = next(main);
        assertEquals(XGSettiongActivity.class, settings.getClass());
        click(settings, R.id.rl_message);
        Activity feedback = next(settings);
        assertEquals(FeedbackActivity.class, feedback.getClass());
        click(feedback, R.id.mTvSubmit);
        assertEquals("请输入您的意见反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.mEtContents, "扫码有点慢");
        click(feedback, R.id.mTvSubmit);
        awaitToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
        // Assumes the feedback table was empty before, so row 0 is this submission.
        JsonObject saved = server.table("feedback").get(0).getAsJsonObject();
        assertEquals("扫码有点慢", saved.get("content").getAsString());
        assertEquals(PHONE, saved.get("mobile").getAsString());

        Activity again = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(again, R.id.ll_ToKF);
        // The call dialog is a DialogFragment added with the tag "call", and requireDialog gives
        // its dialog so the dial button can be tapped.
        DialogFragment call = (DialogFragment) ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("call");
        click(call.requireDialog().findViewById(R.id.tv_call));
        assertEquals("tel:5550100000", shadowOf(again).getNextStartedActivity().getDataString());    // customer service
    }

    // ---- points ----

    @Test
    public void pointsShowScoreHistoryAndRules() {
        // Signing in on the me tab should bring the stored score to 25; the detail screen, its
        // log, the rules levels and the exchange screen all reflect it.
        Activity main = login();
        View me = mine(main);
        me.findViewById(R.id.mTvSign).performClick();
        // Sign-in is asynchronous, so the test polls the stored score rather than the screen.
        await(() -> user().get("score").getAsInt() == 25);
        me.findViewById(R.id.ll_intengerl).performClick();
        Activity detail = next(main);
        assertEquals(IntegralDetailActivity.class, detail.getClass());
        await(() -> text(detail, R.id.tv_num).equals("25"));
        RecyclerView log = detail.findViewById(R.id.mRecyclerView);
        // The log should hold one entry, from the sign-in just made.
        await(() -> log.getAdapter().getItemCount() == 1);
        click(detail, R.id.ll_gz);
        Activity rules = next(detail);
        assertEquals(IntrgalInfoActivity.class, rules.getClass());
        RecyclerView levels = rules.findViewById(R.id.mRecyclerView);
        // The rules screen lists three levels.
        await(() -> levels.getAdapter().getItemCount() == 3);

        Activity exchange = Robolectric.buildActivity(IntegralActivity.class).setup().get();
        await(() -> text(exchange, R.id.tv_num).equals("25"));
        click(exchange, R.id.mTvConfirm);
        // The confirm button on the exchange screen opens the points detail screen.
        assertEquals(IntegralDetailActivity.class, next(exchange).getClass());
    }

    // ---- skill tags, work history ----

    @Test
    public void skillTagsAreSaved() {
        // Tapping the first tag row selects it, and confirming saves it together with the free
        // text; a new instance of the screen must show that free text again.
        login();
        Activity skill = Robolectric.buildActivity(UserSkillActivity.class).setup().get();
        RecyclerView grid = skill.findViewById(R.id.mRecyclerView);
        await(() -> grid.getAdapter().getItemCount() == 2);
        // Taking row 0 lays out the grid first, so its item view can be tapped.
        row(grid, 0).itemView.performClick();
        type(skill, R.id.et_Skill, "修自行车");
        click(skill, R.id.mTvConfirm);
        awaitToast("操作成功");
        String tags = user().get("tags").toString();
        // The tags are checked as raw JSON text, so the test does not depend on how the server
        // stores them.
        assertTrue(tags, tags.contains("家政保洁") && tags.contains("修自行车"));
        Activity again = Robolectric.buildActivity(UserSkillActivity.class).setup().get();    // the free text comes back
        await(() -> text(again, R.id.et_Skill).equals("修自行车"));
    }

    @Test
    public void workHistoryCanBeAddedAndDeleted() {
        // The list starts with six entries, and adding one brings it to seven; the new one is the
        // last row. Deleting it after confirmation brings the list back to six and the processes
        // table to empty.
        Activity main = login();
        Activity history = open(main, R.id.mRLDistance);
        assertEquals(UserDistanceActivity.class, history.getClass());
        RecyclerView list = history.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 6);
        click(history, R.id.tv_right);
        Activity add = next(history);
        assertEquals(AddUserDistanceActivity.class, add.getClass());
        type(add, R.id.mEtStatus, "全职");
        type(add, R.id.mEtTime, "3");
        type(add, R.id.mEtAddress, "示范路");
        click(add, R.id.tv_right);
        await(add::isFinishing);
        // The processes table is assumed empty before, so row 0 is the added entry; the tag value
        // comes from the screen, not from a typed field.
        JsonObject p = server.table("processes").get(0).getAsJsonObject();
        assertEquals("快递员", p.get("tagValue").getAsString());
        assertEquals("3", p.get("serviceYear").getAsString());

        // back on the list, it reloads and shows the new entry; deleting it asks first
        new android.app.Instrumentation().callActivityOnStart(history);
        await(() -> list.getAdapter().getItemCount() == 7);
        // Row 6 is the seventh and newest entry, and its delete icon opens the confirmation
        // dialog.
        row(list, 6).itemView.findViewById(R.id.mTvDel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The confirmation dialog reuses the id mTvDel for its delete button.
        ask.findViewById(R.id.mTvDel).performClick();
        await(() -> list.getAdapter().getItemCount() == 6);
        assertEquals(0, server.table("processes").size());
    }

    // ---- skill training, grid work offers ----

    /** The page of a tab pager whose argument {@code key} is {@code value}, once its list has loaded. */
    private static RecyclerView page(Activity a, String key, String value) {
        // Scans every fragment of the activity and returns the list of the first one whose string
        // argument `key` equals `value` and whose view exists. It returns null while no such page
        // exists yet.
        for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
            if (f.getArguments() != null && value.equals(f.getArguments().getString(key)) && f.getView() != null)
                return f.getView().findViewById(R.id.mRecyclerView);
        return null;
    }

    private static int count(RecyclerView rv) {
        // -1 means no list or no adapter yet, so a wait for 0 only passes on a page that exists
        // and has loaded empty.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    @Test
    public void trainingAndWorkOffersOpenFromTheHomeTab() {
        Activity main = login();
        // Both home lists fill from separate server answers, so the test waits for the two counts
        // together.
        await(() -> count(main.findViewById(R.id.rv_train)) == 2 && count(main.findViewById(R.id.rv_work)) == 3);

        row(main.findViewById(R.id.rv_train), 0).itemView.performClick();
        Activity train = next(main);
        assertEquals(SkillTrainActivity.class, train.getClass());
        RecyclerView list = train.findViewById(R.id.mRecyclerView);
        await(() -> count(list) == 1);
        row(list, 0).itemView.findViewById(R.id.ll_call).performClick();
        // The call link dials the number from the training entry.
        assertEquals("tel:13600000001", shadowOf(train).getNextStartedActivity().getData().toString());
        // the tab of the tapped type ("快递员") lists its trainings; another type has none
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return count(page(train, "typeId", "快递员")) == 1; });
        await(() -> count(page(train, "typeId", "站长")) == 0);

        row(main.findViewById(R.id.rv_work), 0).itemView.performClick();
        Activity work = next(main);
        assertEquals(WorkFromActivity.class, work.getClass());
        // mTopTabRecyclerView holds the type tabs, and there are four of them.
        await(() -> count(work.findViewById(R.id.mTopTabRecyclerView)) == 4);
        await(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return count(page(work, "typeValue", "保洁")) == 1; });
        await(() -> count(page(work, "typeValue", "")) == 2);
        // The age label is shown as "年龄：" followed by the age and "岁", here 25 for the single
        // cleaning offer.
        assertEquals("年龄：25岁", ((TextView) row(page(work, "typeValue", "保洁"), 0).itemView.findViewById(R.id.tv_age)).getText().toString());
    }
}
