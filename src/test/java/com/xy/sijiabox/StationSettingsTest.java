/*
 * Robolectric tests drive the station-management screens reached from MineFragment and from the
 * station settings hub. They click views, fill forms and pick entries from list dialogs, then
 * check toasts, on-screen text, preferences, PostManage state and the rows of the server tables
 * the base class exposes. The helpers chain together: fromMine attaches a MineFragment to a host
 * and clicks one entry, open clicks an entry of the SettingActivity this reaches, and next from
 * the base class yields each screen that follows. The list helpers first force a measure and
 * layout pass so rows exist as child views before they are read or clicked. Server replies arrive
 * asynchronously, so tests wait for them with await rather than asserting straight away.
 */
package com.xy.sijiabox;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.xy.sijiabox.ui.activity.custommanage.CustomAddActivity;
import com.xy.sijiabox.ui.activity.custommanage.CustomManageActivity;
import com.xy.sijiabox.ui.activity.ExpressMoreFragmentActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.XGSettiongActivity;
import com.xy.sijiabox.ui.activity.personal.ModifyUserInfoActivity;
import com.xy.sijiabox.ui.activity.personal.PersonalInfoActivity;
import com.xy.sijiabox.ui.activity.personal.SettingActivity;
import com.xy.sijiabox.ui.activity.personal.StationInformationActivity;
import com.xy.sijiabox.ui.activity.personal.expressregular.ExpressRegularActivity;
import com.xy.sijiabox.ui.activity.personal.soundtip.SoundTipActivity;
import com.xy.sijiabox.ui.activity.sitemanage.SiteAddActivity;
import com.xy.sijiabox.ui.activity.sitemanage.SiteManageActivity;
import com.xy.sijiabox.ui.fragment.MineFragment;
import com.xy.sijiabox.util.AppPreferencesUtil;
import com.xy.sijiabox.util.PostManage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Station settings and customers. */
public class StationSettingsTest extends AppTest {

    /** MineFragment (which nothing in the code hosts yet) over the main screen; clicks one of its entries. */
    private Activity fromMine(int entry) {
        // The result of login() is cast to FragmentActivity because the fragment is added through
        // its support fragment manager, into container_frame_layout on that screen.
        FragmentActivity main = (FragmentActivity) login();
        return fromMine(main, R.id.container_frame_layout, entry);
    }

    /**
     * The static overload lets a test choose another host and container, as courierCompanies does
     * with the workbench activity and R.id.container.
     */
    private static Activity fromMine(FragmentActivity host, int container, int entry) {
        MineFragment mine = new MineFragment();
        // commitNow creates the fragment's view synchronously, so requireView on the next line
        // finds a view instead of throwing an IllegalStateException.
        host.getSupportFragmentManager().beginTransaction().add(container, mine).commitNow();
        mine.requireView().findViewById(entry).performClick();
        return next(host);
    }

    /** "我的驿站" (MineFragment) -> the station settings hub (SettingActivity) -> one of its entries. */
    private Activity fromSettings(int entry) {
        // There are two hops here: my_station_layout in MineFragment opens the hub, then open
        // clicks the wanted entry on it.
        return open(fromMine(R.id.my_station_layout), entry);
    }

    private static Activity open(Activity settings, int entry) {
        // Checking the class here makes a wrong route fail at this point rather than later, as a
        // null view at the click.
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(entry).performClick();
        return next(settings);
    }

    /**
     * Rows of the customer and site lists show their heading in custom_title.
     */
    private static List<String> titles(RecyclerView list) {
        return texts(list, R.id.custom_title);
    }

    /** The texts of one view of each row (rows that hold it). */
    private static List<String> texts(RecyclerView list, int id) {
        // A RecyclerView that has never been laid out has no children, so the list is measured at
        // exactly 1080 by 5000 px first; only rows that fit in those 5000 px become children and
        // are read. Rows without the given view are skipped, so the result counts only rows that
        // hold it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The row of the list that shows this text. */
    private static View row(RecyclerView list, String text) {
        // This call is made only for its layout pass; a lookup of NO_ID finds no view, so the list
        // it returns is empty and ignored.
        texts(list, View.NO_ID);
        // hasText searches each row's whole view tree, and the first match in layout order wins,
        // so with duplicate texts the upper row is returned.
        for (int i = 0; i < list.getChildCount(); i++) if (hasText(list.getChildAt(i), text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Pulls the list down as a finger does, to reload it. */
    private static void pull(RecyclerView list) {
        // The layout pass comes first so the list has a size and rows to receive the touches.
        texts(list, View.NO_ID);
        // Every event carries this one timestamp. The finger goes down at x 500, y 10, then moves
        // in 60 px steps through 25 positions from 60 to 1500, and lifts at 1500, a drag of 1490
        // px. Callers then await the reloaded rows.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 10, 0));
        for (int y = 60; y <= 1500; y += 60) list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 500, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 1500, 0));
    }

    /** Runs the main looper on for a while (switch animations). */
    private static void settle() {
        // idleFor moves the main looper's clock 2 seconds ahead and runs the tasks due in that
        // time, so a SwitchButton's animation has ended before its state is read or saved.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * This returns the first row whose key holds a non-null value equal to value as a string, or
     * null. Missing keys and JSON nulls are skipped, so getAsString is never called on them. The
     * null result is what assertNull relies on after a delete.
     */
    private static JsonObject byKey(JsonArray table, String key, String value) {
        for (int i = 0; i < table.size(); i++) {
            JsonObject o = table.get(i).getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
        }
        return null;
    }

    /**
     * This gives the running application's preferences, where tests read back what the screens
     * saved.
     */
    private static AppPreferencesUtil prefs() {
        return PostApplication.getApp().getAppPreferencesUtil();
    }

    /** Picks the entry with this text in the list dialog that is showing. */
    private static void pick(String text) {
        // List dialogs are found as the latest shown dialog, with their list under rv_list; the
        // list is laid out at 1080 by 2000 px so its rows exist.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                row.performClick();
                return;
            }
        }
        // When no row matches, the test fails and the message names the text, instead of going on
        // without a click.
        throw new AssertionError("no entry " + text);
    }

    /**
     * The search is depth first over the whole tree. contentEquals requires the whole text to
     * match exactly; a substring is not enough.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView) return text.contentEquals(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * This works like hasText but returns the first matching view itself, or null, so a button
     * found by its label can be clicked. The area picker's confirm button, "确定", is found this
     * way.
     */
    private static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = viewWithText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The customer list with its counts, search and star filter. */
    @Test
    public void customersListSearchAndStarFilter() {
        // custom_manage_layout opens the customer list.
        Activity list = fromMine(R.id.custom_manage_layout);
        assertEquals(CustomManageActivity.class, list.getClass());
        TextView all = list.findViewById(R.id.custom_allcount), star = list.findViewById(R.id.custom_starcount);
        RecyclerView rv = list.findViewById(R.id.custom_list);
        // Both the count header and the rows come from server replies, so the test waits for both.
        // Each count is shown as a label, a newline and a number; the seeded data has one
        // customer, 李四, who is also starred.
        await(() -> all.getText().toString().startsWith("全部客户") && !titles(rv).isEmpty());
        assertEquals("全部客户\n1", all.getText().toString());
        assertEquals("星标客户\n1", star.getText().toString());
        assertEquals(List.of("李四"), titles(rv));

        // custom_select opens a filter list. Choosing "非星标" (not starred) empties the list,
        // because the only customer is starred; choosing "星标" brings that customer back.
        list.findViewById(R.id.custom_select).performClick();
        pick("非星标");
        await(() -> titles(rv).isEmpty());
        list.findViewById(R.id.custom_select).performClick();
        pick("星标");
        await(() -> titles(rv).size() == 1);

        EditText search = list.findViewById(R.id.custom_search);
        // The search runs through the IME search action, as pressing the keyboard's search key
        // would. A name with no match empties the list, while the phone prefix 1390000 finds the
        // one customer, so the search covers phone numbers too.
        search.setText("王五");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(rv).isEmpty());
        search.setText("1390000");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> titles(rv).size() == 1);
    }

    /** Add a customer (with the form's own checks), open and edit it, delete it. */
    @Test
    public void customerAddEditDelete() {
        Activity list = fromMine(R.id.custom_manage_layout);
        RecyclerView rv = list.findViewById(R.id.custom_list);
        await(() -> !titles(rv).isEmpty());
        // tv_title_right on the list opens the add form.
        list.findViewById(R.id.tv_title_right).performClick();
        Activity add = next(list);
        assertEquals(CustomAddActivity.class, add.getClass());
        // The checks run in a fixed order. An empty form reports the missing name first; once name
        // and phone are filled, the area is the next missing field.
        add.findViewById(R.id.post_confirm).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.post_custom_userName_edit)).setText("王五");
        ((EditText) add.findViewById(R.id.post_custom_userMobile_edit)).setText("13700000002");
        add.findViewById(R.id.post_confirm).performClick();
        assertEquals("省/市/区不能为空", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.post_custom_city_name).performClick();
        // The area picker is confirmed with its default selection; the saved row's district, 天河区,
        // comes from that default.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        ((EditText) add.findViewById(R.id.post_custom_location_edit)).setText("天河路1号");
        add.findViewById(R.id.post_custom_type_name).performClick();
        // The pickup type "驿站自提" is saved as sendType 2 and the checked star switch as isStar 1,
        // as the asserts below check.
        pick("驿站自提");
        ((SwitchButton) add.findViewById(R.id.post_custom_star)).setChecked(true);
        // The switch animation is let finish before saving.
        settle();
        add.findViewById(R.id.post_confirm).performClick();
        // The save is asynchronous, and the form finishes itself once it succeeds.
        await(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The row is looked up by phone, because the name changes later in this test.
        JsonObject added = byKey(server.table("customers"), "phone", "13700000002");
        assertEquals("王五", added.get("name").getAsString());
        assertEquals("天河区", added.get("district").getAsString());
        assertEquals(2, added.get("sendType").getAsInt());
        assertEquals(1, added.get("isStar").getAsInt());

        // The list does not refresh by itself after an add; the pull reloads it, which gives two
        // rows, 李四 and 王五.
        pull(rv);
        await(() -> titles(rv).size() == 2);
        row(rv, "王五").performClick();
        Activity detail = next(list);
        EditText name = detail.findViewById(R.id.post_custom_userName_edit);
        await(() -> "王五".equals(name.getText().toString()));
        assertTrue(((SwitchButton) detail.findViewById(R.id.post_custom_star)).isChecked());
        // Opened from a row, the form is read-only until tv_title_right is clicked for editing.
        assertFalse(name.isEnabled());
        detail.findViewById(R.id.tv_title_right).performClick();
        name.setText("王五一");
        detail.findViewById(R.id.post_confirm).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The phone stays the lookup key while the name changes.
        assertEquals("王五一", byKey(server.table("customers"), "phone", "13700000002").get("name").getAsString());

        pull(rv);
        await(() -> titles(rv).contains("王五一"));
        // Each row carries its own delete view. The delete removes the row both on the server and
        // in the list, leaving only 李四.
        row(rv, "王五一").findViewById(R.id.tv_delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(byKey(server.table("customers"), "phone", "13700000002"));
        assertEquals(List.of("李四"), titles(rv));
    }

    /** The station's courier companies: list, add one, delete one. */
    @Test
    public void courierCompanies() {
        // The companies' names come from the list the workbench (HomeFragment) loads; the user has been there first.
        login();
        // ExpressMoreFragmentActivity is built directly to serve as the host. Its loading fills
        // PostManage's express delivery info, and the test waits for that before opening the
        // company screen.
        FragmentActivity workbench = Robolectric.buildActivity(ExpressMoreFragmentActivity.class).setup().get();
        await(() -> PostManage.shareInstance().getExpressDeliveryInfo() != null);
        Activity manage = fromMine(workbench, R.id.container, R.id.my_express_layout);
        RecyclerView rv = manage.findViewById(R.id.rv_expartiate);
        // The station's seeded companies fill six rows, whose names come from that delivery info.
        await(() -> texts(rv, R.id.express_name).size() == 6);
        assertTrue(texts(rv, R.id.express_name).contains("中通快递"));

        row(rv, "中通快递").findViewById(R.id.tv_delete).performClick();
        // Deleting 中通快递 removes the code ZTO from the station's expressCodes, taking the count
        // from 6 to 5.
        await(() -> !codes().toString().contains("ZTO"));
        assertEquals(5, codes().size());

        // The add screen lists all 11 companies. Choosing EMS and confirming brings the station's
        // count back to 6.
        manage.findViewById(R.id.tv_title_right).performClick();
        Activity add = next(manage);
        RecyclerView all = add.findViewById(R.id.rv_expartiate);
        await(() -> texts(all, R.id.express_name).size() == 11);
        row(all, "EMS").performClick();
        add.findViewById(R.id.rv_confirm).performClick();
        await(add::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, codes().size());
        assertTrue(codes().toString().contains("EMS"));
    }

    /**
     * This reads the first station row on the server and returns its array of company codes.
     */
    private JsonArray codes() {
        return server.table("stations").get(0).getAsJsonObject().getAsJsonArray("expressCodes");
    }

    /** The take-code rule and its start number, read back by the scanning screens through PostManage. */
    @Test
    public void takeCodeRule() {
        // The rule starts as "日期+起始编号累加" (date plus start number). Picking "起始编号累加" (start number
        // only) changes the title at once, without a server call.
        Activity rule = fromSettings(R.id.setting_express_regular_layout);
        assertEquals(ExpressRegularActivity.class, rule.getClass());
        TextView title = rule.findViewById(R.id.regular_title_text);
        assertEquals("日期+起始编号累加", title.getText().toString());
        rule.findViewById(R.id.regular_title_layout).performClick();
        pick("起始编号累加");
        assertEquals("起始编号累加", title.getText().toString());
        EditText start = rule.findViewById(R.id.regular_edit);
        // A start value of "1a" is refused with the toast "请输入纯数字" (digits only), and the screen
        // stays open.
        start.setText("1a");
        rule.findViewById(R.id.rv_confirm).performClick();
        assertEquals("请输入纯数字", ShadowToast.getTextOfLatestToast());
        assertFalse(rule.isFinishing());
        start.setText("012");
        rule.findViewById(R.id.rv_confirm).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.isFinishing());
        // The saved rule goes back to the caller with result code 3. It is stored under
        // PostPositionBeganType, the start "012" becomes position number 12, and with this rule
        // the take code is "012", keeping the leading zero.
        assertEquals(3, shadowOf(rule).getResultCode());
        assertEquals("PostPositionBeganAdd", prefs().getValue("PostPositionBeganType", ""));
        assertEquals(12, PostManage.shareInstance().getPositionNum());
        assertEquals("012", PostManage.shareInstance().changeTakeCodeBeganValue("13900000001", "75000000000001"));
    }

    /** The numbering starts again at 1 once a day has passed since it was started. */
    @Test
    public void takeCodeNumberResetsAfterADay() {
        // PostPositionTime holds epoch seconds. Set to one hour ago (now minus 3600), the number
        // stays at 40; set to now minus 90000 s, which is more than the 86400 s of a day,
        // getPositionNum gives 1.
        PostManage.shareInstance().setPositionNum(40);
        prefs().setValue("PostPositionTime", (int) (System.currentTimeMillis() / 1000) - 3600);
        assertEquals(40, PostManage.shareInstance().getPositionNum());
        prefs().setValue("PostPositionTime", (int) (System.currentTimeMillis() / 1000) - 25 * 3600);
        assertEquals(1, PostManage.shareInstance().getPositionNum());
        // With the date-and-phone rule and an empty waybill, the take code ends in "-0001": the
        // reset number 1, padded to four digits.
        prefs().setValue("PostPositionBeganType", ExpressRegularActivity.PostPositionBeganDatePhone);
        assertTrue(PostManage.shareInstance().changeTakeCodeBeganValue("13900000001", "").endsWith("-0001"));
    }

    /** A voice prompt switched off stays off and is left out when the scanning screens speak. */
    @Test
    public void voicePromptSwitches() {
        // The phone-number prompt starts on. Switching it off saves false under WarePhone, while
        // WareExpress stays true.
        Activity tips = fromSettings(R.id.setting_sound_tip_layout);
        assertEquals(SoundTipActivity.class, tips.getClass());
        SwitchButton phone = tips.findViewById(R.id.sound_warephone);
        assertTrue(phone.isChecked());
        phone.setChecked(false);
        settle();
        assertFalse(prefs().getValue(SoundTipActivity.WarePhone, true));
        assertTrue(prefs().getValue(SoundTipActivity.WareExpress, false));

        // ShadowTextToSpeech reports only the languages added here as available.
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.CHINESE); // an engine that speaks Chinese
        // playSound takes the texts to speak, paired one to one with their prompt keys.
        PostManage.shareInstance().playSound(List.of("中通快递", "尾号0001"), List.of(SoundTipActivity.WareExpress, SoundTipActivity.WarePhone), tips, true);
        // The shadow engine never calls its init listener by itself, so the test fires onInit with
        // SUCCESS.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        // Only the company name is spoken, with a leading comma. "尾号0001" is left out because its
        // key, WarePhone, is now off.
        assertEquals(",中通快递", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
    }

    /** The pickup sites: list, open and edit one, add (web page), delete. */
    @Test
    public void pickupSites() {
        // Site rows show the area in custom_title and the grid name in custom_detail.
        Activity sites = fromMine(R.id.site_manage_layout);
        assertEquals(SiteManageActivity.class, sites.getClass());
        RecyclerView rv = sites.findViewById(R.id.recyclerView);
        await(() -> texts(rv, R.id.custom_detail).equals(List.of("示范网格")));
        assertEquals(List.of("北京市 北京市"), titles(rv));
        // The list screen sets result code 1026 as soon as it opens.
        assertEquals(1026, shadowOf(sites).getResultCode()); // what the area callers (GoAreaDialog) reload on

        // Adding a site opens MyWebViewActivity. Its url ends in a path carrying addressType=3,
        // the logged-in user's id 10001 and agent=android.
        sites.findViewById(R.id.tv_title_right).performClick();
        android.content.Intent web = shadowOf(sites).getNextStartedActivity();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/h5/site?addressType=3&userSystemId=10001&agent=android"));

        // The row is found by its grid name. The form it opens shows the site name, and the street
        // 建外街道 in the type field.
        row(rv, "示范网格").performClick();
        Activity site = next(sites);
        assertEquals(SiteAddActivity.class, site.getClass());
        EditText name = site.findViewById(R.id.post_custom_userName_edit);
        await(() -> "示范站点".equals(name.getText().toString()));
        assertEquals("建外街道", ((TextView) site.findViewById(R.id.post_custom_type_name)).getText().toString());
        site.findViewById(R.id.tv_title_right).performClick();
        name.setText("示范站点二");
        site.findViewById(R.id.post_confirm).performClick();
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The edit renames the first row of the sites table on the server.
        assertEquals("示范站点二", server.table("sites").get(0).getAsJsonObject().get("siteName").getAsString());

        // Deleting the only site empties both the server table and the list.
        row(rv, "示范网格").findViewById(R.id.tv_delete).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.table("sites").size());
        assertTrue(titles(rv).isEmpty());
    }

    /** Personal info shows the account and saves a changed nickname; the station info screen shows the station read-only. */
    @Test
    public void personalAndStationInfo() {
        // The hub is kept so that open can be called on it twice, for both screens.
        Activity hub = fromMine(R.id.my_station_layout);
        Activity info = open(hub, R.id.setting_personal_info_layout);
        assertEquals(PersonalInfoActivity.class, info.getClass());
        TextView nick = info.findViewById(R.id.user_name_tv);
        assertEquals("示范站长", nick.getText().toString());
        assertEquals("男", ((TextView) info.findViewById(R.id.user_sex_tv)).getText().toString());
        info.findViewById(R.id.user_name_layout).performClick();
        Activity modify = next(info);
        assertEquals(ModifyUserInfoActivity.class, modify.getClass());
        EditText edit = modify.findViewById(R.id.modify_edit);
        assertEquals("示范站长", edit.getText().toString());
        // An empty nickname is refused with the toast "请输入要修改的内容".
        edit.setText("");
        modify.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入要修改的内容", ShadowToast.getTextOfLatestToast());
        edit.setText("新站长");
        settle(); // the save button takes one click a frame
        modify.findViewById(R.id.btn_save).performClick();
        await(modify::isFinishing);
        // The user row is looked up by userSystemId 10001.
        assertEquals("新站长", byKey(server.table("users"), "userSystemId", "10001").get("nickName").getAsString());
        // Robolectric does not deliver results between activities by itself. The test hands
        // modify's result code and intent to info for the request it started, and this updates the
        // nickname shown.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        assertEquals("新站长", nick.getText().toString());

        Activity station = open(hub, R.id.setting_station_info_layout);
        assertEquals(StationInformationActivity.class, station.getClass());
        EditText pointName = station.findViewById(R.id.post_station_name_edit);
        // The station fields are filled from the server. They stay disabled until tv_title_right
        // is clicked.
        await(() -> "示范驿站".equals(pointName.getText().toString()));
        assertEquals("示范路1号", ((EditText) station.findViewById(R.id.post_station_location_edit)).getText().toString());
        assertEquals("张三", ((EditText) station.findViewById(R.id.post_station_userName_edit)).getText().toString());
        assertEquals("13800000000", ((EditText) station.findViewById(R.id.post_station_userMobile_edit)).getText().toString());
        assertFalse(pointName.isEnabled());
        station.findViewById(R.id.tv_title_right).performClick();
        assertTrue(pointName.isEnabled());
    }

    /** A new avatar picked from the gallery is uploaded (Qiniu stand-in) and becomes the account's avatar; a failed upload keeps the old one. */
    @Test
    public void avatarUpload() throws Exception {
        Activity info = fromSettings(R.id.setting_personal_info_layout);
        // The upload token must be saved in preferences before a picture is picked. The granted
        // permissions let the picker go ahead without a prompt.
        await(() -> !prefs().getValue("qiniu_token", "").isEmpty());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.findViewById(R.id.user_portrait_img).performClick();
        // Idling the looper shows the bottom dialog; bottom_select_tv1 starts the gallery, and
        // that request's intent is kept so results can be handed back to it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_tv1).performClick();
        android.content.Intent gallery = shadowOf(info).getNextStartedActivityForResult().intent;

        java.io.File photo = java.io.File.createTempFile("face", ".png");
        String before = PostApplication.getApp().getUserInfo().getAvatarUrl();
        // The first result points at the temp path plus ".gone", a file that does not exist. The
        // upload fails with a toast, and the avatar stays as before.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked(photo.getPath() + ".gone"));
        await(() -> "上传图片失败，请重新上传".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, PostApplication.getApp().getUserInfo().getAvatarUrl());

        // The file now holds 7 bytes. The second result uploads it, the avatar url becomes a key
        // starting "avatarUrl-", and the server stores exactly those 7 bytes under that key.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, picked(photo.getPath()));
        // String.valueOf turns a null avatar url into "null" while waiting, so the check never
        // throws a NullPointerException.
        await(() -> String.valueOf(PostApplication.getApp().getUserInfo().getAvatarUrl()).startsWith("avatarUrl-"));
        assertEquals(7, server.uploadedFile(PostApplication.getApp().getUserInfo().getAvatarUrl()).length);
    }

    /** What the picture picker hands back for one chosen file. */
    private static android.content.Intent picked(String path) {
        // The path and the real path are set to the same file.
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setRealPath(path);
        // The picker's result is an ArrayList with this one media under EXTRA_RESULT_SELECTION.
        return new android.content.Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(media)));
    }

    /** The settings of the user tab: version shown, clear cache, terms, about, version check. */
    @Test
    public void settings() {
        // fl_mine switches to the user tab, and idling lets it show before img_setting is clicked.
        // The screen shows some version text.
        Activity main = login();
        main.findViewById(R.id.fl_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.img_setting).performClick();
        Activity settings = next(main);
        assertEquals(XGSettiongActivity.class, settings.getClass());
        assertFalse(((TextView) settings.findViewById(R.id.tv_Visble)).getText().toString().isEmpty());

        // Clearing the cache shows its toast at once. Terms and about each open a web screen with
        // a fixed url.
        settings.findViewById(R.id.rl_clear).performClick();
        assertEquals("缓存清理成功!", ShadowToast.getTextOfLatestToast());
        settings.findViewById(R.id.rl_gz).performClick();
        assertEquals("https://app.example/privacy-clause-1", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        settings.findViewById(R.id.rl_about).performClick();
        assertEquals("https://app.example/about-us-1", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));

        // A latest version of 99.0.0 is set on the server, above the app's own. The version check
        // then shows an AlertDialog of either class, and the dialog holds the release notes.
        server.setLatestVersion("99.0.0", 2, "新版本说明");
        settings.findViewById(R.id.rl_visble).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog || ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
        assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "新版本说明"));
    }
}
