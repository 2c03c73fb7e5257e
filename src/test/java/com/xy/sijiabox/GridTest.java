/*
 * Robolectric tests that drive the grid-management screens through their real UI and then check
 * what reached the fake backend, whose rows `server.table` returns as Gson arrays. `sheet()` logs
 * in and gets the grid's bottom sheet shown through the web page's JavaScript bridge. `gridPage()`
 * builds on it by dragging that sheet up into the full grid page. Each test walks from one of
 * these entry points through list, add, detail and edit screens. `open` keeps an
 * `ActivityController` for each list screen so `back` can replay the return lifecycle, and
 * `awaitRows` then waits for the reloaded rows.
 */
package com.xy.sijiabox;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xy.sijiabox.net.MJavascriptInterface;
import com.xy.sijiabox.net.MWGJavascriptInterface;
import com.xy.sijiabox.ui.activity.AddBlackActivity;
import com.xy.sijiabox.ui.activity.AddDoorActivity;
import com.xy.sijiabox.ui.activity.AddGateActivity;
import com.xy.sijiabox.ui.activity.AddGridMsgDetailActivity;
import com.xy.sijiabox.ui.activity.AddGridUserActivity;
import com.xy.sijiabox.ui.activity.AddStationActivity;
import com.xy.sijiabox.ui.activity.BlackDetailActivity;
import com.xy.sijiabox.ui.activity.DeliveryInfo;
import com.xy.sijiabox.ui.activity.DoorListActivity;
import com.xy.sijiabox.ui.activity.GateDetailActivity;
import com.xy.sijiabox.ui.activity.GateMessageActivity;
import com.xy.sijiabox.ui.activity.GridInfoDetailActivity;
import com.xy.sijiabox.ui.activity.GridMessageActivity;
import com.xy.sijiabox.ui.activity.GridMsgDetailActivity;
import com.xy.sijiabox.ui.activity.GridMsgUpdateActivity;
import com.xy.sijiabox.ui.activity.GridServiceUserActivity;
import com.xy.sijiabox.ui.activity.GridUserActivity;
import com.xy.sijiabox.ui.activity.GridWebActivity;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.StationActivity;
import com.xy.sijiabox.ui.activity.StationDetailActivity;
import com.xy.sijiabox.ui.activity.UpdateGridInfoActivity;
import com.xy.sijiabox.ui.activity.XGSettiongActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Grid management, reached from the grid-life tab's page through the grid's sheet. */
public class GridTest extends AppTest {
    /** What the grid page hands over for the seed's grid AOI001 (SelectCityEntity). */
    private static final String AOI_FORM = "{\"aoiId\":\"AOI001\",\"aoiName\":\"示范网格\",\"province\":\"北京市\",\"provinceCode\":\"110000\","
            + "\"city\":\"北京市\",\"cityCode\":\"110100\",\"lat\":\"39.90\",\"lng\":\"116.40\"}";

    /** Logs in, opens the grid-life tab and lets its page pick AOI001: the grid's sheet shows, filled. */
    private MainActivity sheet() {
        // The screen `login()` hands back is cast to the main screen; any other activity type
        // fails here with a ClassCastException.
        MainActivity main = (MainActivity) login();
        // Tapping the grid-life tab builds its page asynchronously, so the web view only exists
        // after the following wait.
        main.findViewById(R.id.fl_box).performClick();
        // Polling for the web view by id keeps the bridge lookup below from running against a null
        // view.
        await(() -> main.findViewById(R.id.grid_web) != null);
        WebView web = main.findViewById(R.id.grid_web);
        ((GridWebActivity.GridJavascriptInterface) shadowOf(web).getJavascriptInterface("android")).showGridMessageDialog(AOI_FORM);
        // The sheet counts as filled only once both the code and the delivery count show; checking
        // just one field could return while the other is still blank.
        await(() -> sheetText(main, R.id.tv_code).equals("110105") && sheetText(main, R.id.tv_delivery).equals("1位"));
        // The returned main screen still hosts the sheet fragment tagged "gridmessage", which the
        // tests reach through `sheetView`.
        return main;
    }

    /**
     * Returns null while the "gridmessage" fragment is absent or its dialog has not been created
     * yet. Callers that click the result assume the sheet is already showing.
     */
    private static View sheetView(FragmentActivity a, int id) {
        // The tag must match the one the app uses when it shows the sheet, or every lookup here
        // yields null.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("gridmessage");
        // A DialogFragment's dialog is only created after the fragment's dialog-creation step, so
        // the fragment can exist while this is still null.
        Dialog d = f == null ? null : f.getDialog();
        return d == null ? null : d.findViewById(id);
    }

    /**
     * A missing view reads as "", so `await` conditions built on this simply fail and retry
     * instead of throwing. A view that is not a TextView throws ClassCastException.
     */
    private static String sheetText(FragmentActivity a, int id) {
        View v = sheetView(a, id);
        return v == null ? "" : ((TextView) v).getText().toString();
    }

    /** Pulls the sheet up (in its left padding, where no row takes the touch): the whole grid page opens. */
    private GridMessageActivity gridPage() {
        // The grid page is entered only through the sheet, so the whole login and sheet setup runs
        // first.
        MainActivity main = sheet();
        // The parent of the code field is taken as the sheet's root, which receives the drag
        // gesture.
        View root = (View) sheetView(main, R.id.tv_code).getParent();
        // All three events share this down time so the view treats them as one gesture, with event
        // times of 0, 50 and 100 ms after it.
        long t = SystemClock.uptimeMillis();
        // x = 2 sits in the left padding, clear of any row that would consume the touch.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 600, 0));
        // Moving from y = 600 to y = 200 is an upward drag of 400 px, which is what pulls the
        // sheet open.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 2, 200, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 2, 200, 0));
        // `next(main)` yields the screen the drag started, cast to the grid page.
        GridMessageActivity grid = (GridMessageActivity) next(main);
        // A grid number of "2" marks the page's data as loaded; the cost and population asserts
        // rely on it.
        await(() -> text(grid, R.id.mTvGridNum).equals("2"));
        return grid;
    }

    /** Creates the activity that {@code from} started last and keeps its controller (to come back to it later). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from) {
        // Robolectric's shadow removes the intent from its queue of started activities, so a
        // second call returns the following intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            // The class named in the intent's component is built with that same intent, so its
            // extras reach the new screen; `setup()` runs it through create, start, resume and
            // visible. The cast is unchecked: a caller expecting the wrong type only fails at its
            // own assignment.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        } catch (ClassNotFoundException e) {
            // Wrapped because the helper's signature declares no checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /** The user comes back to this screen from the one it opened. */
    private static void back(ActivityController<?> c) {
        // This is the lifecycle a screen goes through when the one on top of it finishes. Any
        // reload the screen does on restart or resume therefore runs, and later `awaitRows` calls
        // wait for it.
        c.pause().stop().restart().start().resume();
    }

    /**
     * Returns "" for a missing view, matching `sheetText`, so polling conditions stay false rather
     * than throwing.
     */
    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /**
     * Sets the text directly, without key events; a view that is not an EditText throws
     * ClassCastException.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /**
     * Waits for exactly n rows, not at least n; the adapter itself may be attached only after the
     * screen's data arrives, hence the null check.
     */
    private static RecyclerView awaitRows(Activity a, int n) {
        RecyclerView list = a.findViewById(R.id.mRecyclerView);
        // The adapter is assumed to be a BaseQuickAdapter, whose `getData()` exposes the bound
        // rows.
        await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == n);
        return list;
    }

    /** Lays the list out and taps its row's view with this id. */
    private static View row(RecyclerView list, int position, int id) {
        // Robolectric does not lay out views on its own. Without this measure and layout pass,
        // `findViewHolderForAdapterPosition` finds no holder and the next line throws a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // A 1080×1920 frame binds only the rows that fit, which covers the low positions the tests
        // use.
        list.layout(0, 0, 1080, 1920);
        // Returns the row's child view; callers click it or read its text themselves.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /**
     * Fails with the whole table printed unless it holds exactly one row, which also proves an
     * edit replaced a row instead of adding one.
     */
    private JsonObject only(String table) {
        JsonArray rows = server.table(table);
        assertEquals(table + ": " + rows, 1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    /**
     * Takes the first grid row without checking the count; the assertions on it expect it to be
     * AOI001's grid.
     */
    private JsonObject grid() {
        return server.table("grids").get(0).getAsJsonObject();
    }

    /** Adds a community to AOI001 on its form (as GridMsgDetailActivity opens it). */
    private void addCommunity(String name) {
        // The form is built directly with extras "type" = "add" and "aoiId" = "AOI001", skipping
        // the navigation path that normally leads to it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddGridMsgDetailActivity.class).putExtra("type", "add").putExtra("aoiId", "AOI001");
        Activity form = Robolectric.buildActivity(AddGridMsgDetailActivity.class, intent).setup().get();
        type(form, R.id.mEtNmae, name);
        form.findViewById(R.id.mTvComit).performClick();
        // Finishing the form is the sign that the save was accepted; a validation failure would
        // leave it open and the wait would not end.
        await(form::isFinishing);
    }

    @Test
    public void gridPageShowsTheGridAndSavesItsStatistics() {
        // Both values below come from the grid page that `gridPage()` has already waited on.
        GridMessageActivity grid = gridPage();
        assertEquals("2元", text(grid, R.id.tv_cost));
        assertEquals("1200人", text(grid, R.id.tv_popcount));

        // The add icon on the grid page opens the statistics editor.
        grid.findViewById(R.id.mImgGridMsgAdd).performClick();
        GridMsgUpdateActivity stats = (GridMsgUpdateActivity) next(grid);
        // The editor's population reading "1200" shows its fields were filled from the backend
        // before any section is edited.
        await(() -> text(stats, R.id.mTvTopUserNum).equals("1200"));

        stats.findViewById(R.id.mLLGuiUpdate).performClick();
        // The cabinet section's edit dialog is shown as a fragment tagged "update".
        Dialog cabinets = awaitDialog(stats);
        ((EditText) cabinets.findViewById(R.id.mEtGuiNum)).setText("3");
        ((EditText) cabinets.findViewById(R.id.mEtGuiAddress)).setText("示范路3号");
        cabinets.findViewById(R.id.mTvComit).performClick();
        // The fragment leaves the manager only after a successful save, so its absence is the
        // signal to read the table.
        await(() -> stats.getSupportFragmentManager().findFragmentByTag("update") == null); // saved: the dialog closes
        assertEquals("3", grid().get("boxCount").getAsString());
        assertEquals("示范路3号", grid().get("cabinetAddress").getAsString());
        assertEquals(1200, grid().get("population").getAsInt()); // the blank fields of the other sections keep their values

        // A second section is saved through the same "update" tag, so the first dialog must be
        // gone before this one is awaited.
        stats.findViewById(R.id.mLLMoreToolUpdate).performClick();
        Dialog facilities = awaitDialog(stats);
        ((EditText) facilities.findViewById(R.id.mEtMoreToolCarNum)).setText("40");
        ((EditText) facilities.findViewById(R.id.mEtMoreToolPeliNum)).setText("6");
        facilities.findViewById(R.id.mTvComit).performClick();
        await(() -> stats.getSupportFragmentManager().findFragmentByTag("update") == null);

        // A fresh editor is opened so the displayed values come from a new load, not from the
        // dialogs just used.
        grid.findViewById(R.id.mImgGridMsgAdd).performClick();
        GridMsgUpdateActivity again = (GridMsgUpdateActivity) next(grid);
        await(() -> text(again, R.id.mTvStopCarNum).equals("40"));
        assertEquals("6", text(again, R.id.mTvPileNum));
        // The cabinet address is shown with a label prefix, unlike the other numeric fields.
        assertEquals("存放地址：示范路3号", text(again, R.id.mTvCAddress));
        assertEquals("1200", text(again, R.id.mTvTopUserNum));
    }

    /**
     * Waits for both the fragment and its dialog, since the fragment is added before its dialog
     * exists; the fragment is looked up again on every poll.
     */
    private static Dialog awaitDialog(FragmentActivity a) {
        await(() -> a.getSupportFragmentManager().findFragmentByTag("update") != null
                && ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update")).getDialog() != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("update")).getDialog();
    }

    @Test
    public void communitiesAndTheirDoorsAreAddedAndEdited() {
        // The community list is reached from the statistics editor's right-hand header button.
        GridMessageActivity grid = gridPage();
        grid.findViewById(R.id.mImgGridMsgAdd).performClick();
        Activity stats = next(grid);
        stats.findViewById(R.id.tv_right).performClick();
        // The list's controller is kept so that `back` can replay the return to it after each form
        // closes.
        ActivityController<GridMsgDetailActivity> communities = open(stats);

        communities.get().findViewById(R.id.tv_right).performClick();
        Activity add = next(communities.get());
        type(add, R.id.mEtNmae, "一号小区");
        type(add, R.id.mEtTime, "8:00-20:00");
        add.findViewById(R.id.mTvComit).performClick();
        await(add::isFinishing);
        // The list reloads only on return, which the one-row wait then confirms.
        back(communities);
        RecyclerView list = awaitRows(communities.get(), 1);

        // The row's update button opens the same form in edit mode, pre-filled with the saved
        // name.
        row(list, 0, R.id.mTvUpdate).performClick();
        Activity edit = next(communities.get());
        assertEquals("一号小区", text(edit, R.id.mEtNmae));
        type(edit, R.id.mEtNmae, "一号花园");
        edit.findViewById(R.id.mTvComit).performClick();
        await(edit::isFinishing);
        assertEquals("一号花园", only("communities").get("communityName").getAsString());
        // The access time entered on add survives an edit that changed only the name.
        assertEquals("8:00-20:00", only("communities").get("accessTime").getAsString());

        back(communities);
        list = awaitRows(communities.get(), 1);
        // Tapping the row body, not its update button, opens the community's door list.
        row(list, 0, R.id.mLLToDetail).performClick();
        ActivityController<DoorListActivity> doors = open(communities.get());
        doors.get().findViewById(R.id.tv_right).performClick();
        AddDoorActivity door = (AddDoorActivity) next(doors.get());
        assertEquals("", text(door, R.id.mEtDoor)); // a new door starts blank
        type(door, R.id.mEtLDNum, "1号楼");
        type(door, R.id.mEtDoor, "101");
        type(door, R.id.mEtOldManNum, "1");
        type(door, R.id.mEtManNum, "2");
        type(door, R.id.mEtExpressNum, "5");
        door.findViewById(R.id.mTvComit).performClick();
        await(door::isFinishing);
        // The second-count field (`mEtManNum`) is stored as "adult": 2, while the elderly count 1
        // goes elsewhere.
        assertEquals("2", only("doors").get("adult").getAsString());

        back(doors);
        RecyclerView doorRows = awaitRows(doors.get(), 1);
        // The list shows the adult count saved on the form.
        assertEquals("2", ((TextView) row(doorRows, 0, R.id.mTvManNum)).getText().toString());
        row(doorRows, 0, R.id.mTvUpdate).performClick();
        AddDoorActivity editDoor = (AddDoorActivity) next(doors.get());
        assertEquals("101", text(editDoor, R.id.mEtDoor));
        type(editDoor, R.id.mEtExpressNum, "7");
        editDoor.findViewById(R.id.mTvComit).performClick();
        await(editDoor::isFinishing);
        assertEquals("7", only("doors").get("expressCount").getAsString()); // the edit changed the door, it added none
    }

    @Test
    public void buildingsAreAddedViewedAndEdited() {
        MainActivity main = sheet();
        // A community is added first so the building list has one to load; its id is what the wait
        // below checks for.
        addCommunity("一号小区");
        sheetView(main, R.id.ll_message).performClick();
        ActivityController<GateMessageActivity> gates = open(main);
        // The building screen keeps its community id only in the private field `cid`, so it is
        // read reflectively. Adding a building waits until the field no longer equals "". A
        // renamed or removed field makes `getDeclaredField` throw, which fails the test through
        // the RuntimeException.
        await(() -> {
            try {
                java.lang.reflect.Field cid = GateMessageActivity.class.getDeclaredField("cid");
                cid.setAccessible(true);
                return !"".equals(cid.get(gates.get()));
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });

        gates.get().findViewById(R.id.mTvConfirm).performClick();
        Activity add = next(gates.get());
        add.findViewById(R.id.tv_comit).performClick();
        // An empty form is refused with a toast and stays open, so the same screen is filled and
        // submitted again below.
        assertEquals("建筑名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_JZname, "一号小区");
        type(add, R.id.et_loudong, "1号楼");
        // Elevator "无" is typed here and stored as "0" in the table.
        type(add, R.id.et_dianti, "无");
        type(add, R.id.et_hushi, "4");
        type(add, R.id.et_louceng, "6");
        add.findViewById(R.id.tv_comit).performClick();
        await(add::isFinishing);
        assertEquals("0", only("buildings").get("hasElevator").getAsString());

        back(gates);
        RecyclerView list = awaitRows(gates.get(), 1);
        // The row body opens a read-only detail screen; its update button opens the edit form
        // instead.
        row(list, 0, R.id.mLayout).performClick();
        Activity detail = next(gates.get());
        assertEquals(GateDetailActivity.class, detail.getClass());
        assertEquals("1号楼", text(detail, R.id.et_loudong));
        // The detail shows the stored "0" as the label "无电梯", not the raw value.
        assertEquals("无电梯", text(detail, R.id.et_dianti));

        row(list, 0, R.id.tv_Update).performClick();
        AddGateActivity edit = (AddGateActivity) next(gates.get());
        // The edit form is pre-filled with that label, so resubmitting must map "无电梯" back to "0".
        assertEquals("无电梯", text(edit, R.id.et_dianti));
        type(edit, R.id.et_louceng, "7");
        edit.findViewById(R.id.tv_comit).performClick();
        await(edit::isFinishing);
        assertEquals("7", only("buildings").get("buildingLayer").getAsString());
        assertEquals("0", only("buildings").get("hasElevator").getAsString()); // "无电梯" still has none
    }

    @Test
    public void starredCustomersAreAddedCalledEditedAndDeleted() {
        MainActivity main = sheet();
        // The starred-customer entry opens the same DeliveryInfo class as the delivery-staff
        // entry; only its title tells the two modes apart.
        sheetView(main, R.id.ll_blacklist).performClick();
        ActivityController<DeliveryInfo> list = open(main);
        assertEquals("星标客户", text(list.get(), R.id.mTvTitle));
        list.get().findViewById(R.id.tv_right).performClick();
        Activity add = next(list.get());
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13900000009");
        add.findViewById(R.id.tv_comit).performClick();
        // Name and phone alone are refused: the address check fires and the form stays open.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_address, "示范路9号");
        add.findViewById(R.id.tv_comit).performClick();
        await(add::isFinishing);
        // `customer()` reads only grid 2's rows, since the table also holds a customer of another
        // grid.
        assertEquals("示范路9号", customer().get("address").getAsString());

        back(list);
        RecyclerView rows = awaitRows(list.get(), 1);
        // The call permission is granted before the tap so the call path runs without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        row(rows, 0, R.id.mLLCallPhone).performClick();
        Intent dial = shadowOf(list.get()).getNextStartedActivity();
        // A dial intent, not a direct call, is started with a "tel:" URI built from the stored
        // phone.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000009", dial.getDataString());

        row(rows, 0, R.id.mLayout).performClick();
        Activity detail = next(list.get());
        assertEquals(BlackDetailActivity.class, detail.getClass());
        assertEquals("王五", text(detail, R.id.et_name));

        row(rows, 0, R.id.tv_Update).performClick();
        AddBlackActivity edit = (AddBlackActivity) next(list.get());
        assertEquals("示范路9号", text(edit, R.id.et_address));
        type(edit, R.id.et_phone, "13900000010");
        edit.findViewById(R.id.tv_comit).performClick();
        await(edit::isFinishing);
        assertEquals("13900000010", customer().get("phone").getAsString());

        back(list);
        rows = awaitRows(list.get(), 1);
        // Deletion is started from the edit form's confirm button, not from the list row.
        row(rows, 0, R.id.tv_Update).performClick();
        AddBlackActivity delete = (AddBlackActivity) next(list.get());
        delete.findViewById(R.id.mTvConfirm).performClick();
        await(delete::isFinishing);
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // No customer of grid 2 remains after the delete; other grids' rows are not checked.
        assertEquals(0, customersOf("2").size());
    }

    /**
     * Collects, by string comparison on "boiId", the rows of one grid; Gson's `add` puts the same
     * element objects into the new array.
     */
    private JsonArray customersOf(String boiId) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : server.table("customers"))
            if (boiId.equals(e.getAsJsonObject().get("boiId").getAsString())) out.add(e);
        return out;
    }

    /** The one starred customer of grid 2 (the seed's customer belongs to another). */
    private JsonObject customer() {
        // Any count other than exactly one fails with the matching rows printed.
        JsonArray rows = customersOf("2");
        assertEquals("customers: " + rows, 1, rows.size());
        return rows.get(0).getAsJsonObject();
    }

    @Test
    public void deliveryStaffOfTheGridAreListed() {
        MainActivity main = sheet();
        sheetView(main, R.id.ll_delivery).performClick();
        DeliveryInfo staff = (DeliveryInfo) next(main);
        assertEquals("配送员", text(staff, R.id.mTvTitle));
        // One staff row matches the "1位" count the sheet showed.
        RecyclerView rows = awaitRows(staff, 1);
        assertEquals("13800000000", ((TextView) row(rows, 0, R.id.tv_phone)).getText().toString());
        // Each row labels the grid it belongs to by the grid's name.
        assertEquals("所属网格信息：示范网格", ((TextView) row(rows, 0, R.id.tv_gridmessage)).getText().toString());
    }

    @Test
    public void stationsAreListedViewedEditedAndAdded() throws Exception {
        MainActivity main = sheet();
        sheetView(main, R.id.ll_station).performClick();
        // The station list starts with the one station already stored.
        ActivityController<StationActivity> stations = open(main);
        RecyclerView rows = awaitRows(stations.get(), 1);

        row(rows, 0, R.id.mLayout).performClick();
        Activity detail = next(stations.get());
        assertEquals(StationDetailActivity.class, detail.getClass());
        assertEquals("示范驿站", text(detail, R.id.et_station));

        row(rows, 0, R.id.tv_Update).performClick();
        AddStationActivity edit = (AddStationActivity) next(stations.get());
        assertEquals("A-01", text(edit, R.id.et_number));
        type(edit, R.id.et_name, "赵六");
        edit.findViewById(R.id.tv_comit).performClick();
        await(edit::isFinishing);
        // The edit changed the contact of the first stored station, not a new row.
        assertEquals("赵六", server.table("stations").get(0).getAsJsonObject().get("contractName").getAsString());

        // The header confirm button opens a blank form for a new station.
        stations.get().findViewById(R.id.mTvConfirm).performClick();
        Activity add = next(stations.get());
        add.findViewById(R.id.tv_comit).performClick();
        // An empty form is refused on its number first.
        assertEquals("编号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_number, "A-02");
        type(add, R.id.et_station, "二号驿站");
        type(add, R.id.et_adress, "示范路5号");
        type(add, R.id.et_name, "孙七");
        type(add, R.id.et_phone, "13900000011");
        add.findViewById(R.id.tv_comit).performClick();
        await(add::isFinishing);
        back(stations);
        awaitRows(stations.get(), 2);
        // The new station was stored under grid "2", the same grid the starred customers use.
        assertEquals("2", server.table("stations").get(1).getAsJsonObject().get("boiId").getAsString());

        // more than a page of stations (20 a page): loading more adds the next page
        for (int i = 3; i <= 22; i++) {
            JsonObject station = new JsonObject();    // added on another device
            station.addProperty("boiId", "2");
            station.addProperty("pointName", "驿站" + i);
            // Posted straight to the backend, so the open list learns of them only by refreshing.
            post("api/agentPoint/save", station);
        }
        SmartRefreshLayout refresh = stations.get().findViewById(R.id.refreshLayout);
        // `autoRefresh` returns false and does nothing unless the layout is idle, so the wait
        // comes first and the assert proves the refresh started.
        await(() -> refresh.getState() == RefreshState.None);
        assertTrue(refresh.autoRefresh());
        // The refresh shows only the first 20 of the 22 stations.
        awaitRows(stations.get(), 20);
        // Load-more is likewise started only once the refresh has fully settled.
        await(() -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // 20 + 2: the second page appends the last two stations.
        awaitRows(stations.get(), 22);
    }

    @Test
    public void merchantsAreAddedAndServiceStaffListed() {
        GridMessageActivity grid = gridPage();
        // The merchant list opens from the grid page's user-list entry.
        grid.findViewById(R.id.mTvGridMsgUserList).performClick();
        ActivityController<GridUserActivity> merchants = open(grid);
        merchants.get().findViewById(R.id.mTvConfirm).performClick();
        Activity add = next(merchants.get());
        assertEquals(AddGridUserActivity.class, add.getClass());
        add.findViewById(R.id.tv_comit).performClick();
        // An empty form is refused on the shop name first.
        assertEquals("商店名称不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_username, "示范便利店");
        type(add, R.id.et_address, "示范路6号");
        type(add, R.id.et_phone, "13900000012");
        add.findViewById(R.id.tv_comit).performClick();
        await(add::isFinishing);
        assertEquals("AOI001", only("merchants").get("aoiId").getAsString());
        back(merchants);
        awaitRows(merchants.get(), 1);
        // The grid page still open shows the old count, since it does not refresh on return; a new
        // instance built from the same intent does.
        assertEquals("约为0个", text(grid, R.id.mTvGridMsgUserNum));
        Activity reopened = Robolectric.buildActivity(GridMessageActivity.class, grid.getIntent()).setup().get();
        await(() -> text(reopened, R.id.mTvGridMsgUserNum).equals("约为1个"));    // counts the merchant just added
        // The station count of that reopened page reads "约为1个".
        assertEquals("约为1个", text(reopened, R.id.mTvGridStationNum));

        // The header list on the grid page lists the grid's service staff.
        RecyclerView heads = grid.findViewById(R.id.mHeadRecyclerView);
        await(() -> ((BaseQuickAdapter<?, ?>) heads.getAdapter()).getData().size() == 1);
        // The header list is laid out in a 400 px high frame so its first holder is bound and can
        // be clicked.
        heads.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        heads.layout(0, 0, 1080, 400);
        // Tapping the staff row opens the service-staff list, which then shows one row.
        heads.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity staff = next(grid);
        assertEquals(GridServiceUserActivity.class, staff.getClass());
        awaitRows(staff, 1);
    }

    @Test
    public void basicInfoIsEdited() {
        MainActivity main = sheet();
        sheetView(main, R.id.ll_info).performClick();
        Activity info = next(main);
        assertEquals(GridInfoDetailActivity.class, info.getClass());
        // The detail shows the same three-segment code the sheet displayed.
        assertEquals("110105", text(info, R.id.et_threenum));
        info.findViewById(R.id.mTvConfirm).performClick();
        Activity edit = next(info);
        assertEquals(UpdateGridInfoActivity.class, edit.getClass());
        // Clearing the code trips the edit form's required-field toast.
        type(edit, R.id.et_threenum, "");
        edit.findViewById(R.id.tv_comit).performClick();
        assertEquals("三段码不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_threenum, "110106");
        // The population is typed as "1500" and read back as the string "1500" from the grid row.
        type(edit, R.id.et_peoplenum, "1500");
        edit.findViewById(R.id.tv_comit).performClick();
        await(edit::isFinishing);
        assertEquals("110106", grid().get("threeCode").getAsString());
        assertEquals("1500", grid().get("population").getAsString());
        assertTrue(info.isFinishing()); // "刷新基础信息" closes the detail that showed the old values
    }

    @Test
    public void webPagesLoadFromTheSettingAndTalkToTheApp() {
        MainActivity main = (MainActivity) login();
        // The mine tab's settings button exists only after the tab has loaded, hence the wait
        // before tapping it.
        main.findViewById(R.id.fl_mine).performClick();
        await(() -> main.findViewById(R.id.img_setting) != null);
        main.findViewById(R.id.img_setting).performClick();
        Activity settings = next(main);
        assertEquals(XGSettiongActivity.class, settings.getClass());
        // This settings row opens the web view on the terms page.
        settings.findViewById(R.id.rl_gz).performClick();
        MyWebViewActivity terms = (MyWebViewActivity) next(settings);
        WebView web = terms.findViewById(R.id.mWebView);
        // Pages are addressed as `GridWebActivity.pageUrl(null)` plus a page name.
        assertEquals(GridWebActivity.pageUrl(null) + "privacy-clause-1", shadowOf(web).getLastLoadedUrl());
        // a link to another site opens in the browser, away from the app's bridge; a link among the app's pages stays
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://other.example.org/page");
        assertEquals("https://other.example.org/page", shadowOf(terms).getNextStartedActivity().getDataString());
        assertEquals(GridWebActivity.pageUrl(null) + "privacy-clause-1", shadowOf(web).getLastLoadedUrl());
        // A link under the app's own page base is loaded in place instead.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, GridWebActivity.pageUrl(null) + "about-us-1");
        assertEquals(GridWebActivity.pageUrl(null) + "about-us-1", shadowOf(web).getLastLoadedUrl());
        ((MJavascriptInterface) shadowOf(web).getJavascriptInterface("android")).showShareWindow("标题", "内容", "", "http://localhost/a");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share != null && share.isShowing());
        // The copy entry in the share popup confirms with a toast.
        share.getContentView().findViewById(R.id.mTvCopy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // the grid map page (extra "wg"): the page gets the user and opens the sheet of the grid it picks
        Intent intent = new Intent(main, MyWebViewActivity.class).putExtra("wg", 1).putExtra("url", GridWebActivity.pageUrl(null));
        MyWebViewActivity map = Robolectric.buildActivity(MyWebViewActivity.class, intent).setup().get();
        MWGJavascriptInterface bridge = (MWGJavascriptInterface) shadowOf((WebView) map.findViewById(R.id.mWebView)).getJavascriptInterface("android");
        // The user info the page can read is JSON containing the logged-in phone as "mobile".
        assertTrue(bridge.getUserInfo().contains("\"mobile\":\"" + PHONE + "\""));
        // The same AOI form opens the grid sheet inside this web screen, just as on the grid-life
        // tab.
        bridge.showGridMessageDialog(AOI_FORM);
        await(() -> sheetText(map, R.id.tv_code).equals("110105"));
        sheetView(map, R.id.ll_station).performClick();
        Intent stations = shadowOf(map).getNextStartedActivity();
        // The station entry passes the page's AOI JSON through unchanged as extra "aoiForm".
        assertEquals(AOI_FORM, stations.getStringExtra("aoiForm"));

        // the page's WeChat payment request (H5BackJsonEntity): an unpaid prepay order; no WeChat here, so nothing pays it
        bridge.wxPay("{\"bussId\":801,\"bussType\":\"APPLY\",\"orderInfo\":\"示范网格合伙人\",\"totalFee\":9900,\"wxClientCode\":\"c1\"}");
        await(() -> server.table("payOrders").size() == 1);
        JsonObject order = only("payOrders");
        assertEquals("WECHAT", order.get("channel").getAsString());
        // The order's status "1" is checked together with the first application's payStatus of 1.
        assertEquals("1", order.get("payStatus").getAsString());
        assertEquals(1, server.table("applies").get(0).getAsJsonObject().get("payStatus").getAsInt());
    }
}
