/*
 * Drives the dispatch flows end to end under Robolectric: each test signs in through AppTest,
 * opens screens by building activities or by tapping views, and waits with await for the server's
 * answers. It then checks both what the views show and the records in the server's tables
 * (dispatchOrders, dispatchScans, parcels). The private helpers at the end find fragments, list
 * rows and dialog views by id or by text. They force a RecyclerView layout so its rows exist and
 * answer scanner launches with a result intent. The tests rely on the seed data: two open orders,
 * D20250001 and D20250002, and the details id "401".
 */
package com.xy.sijiabox;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.xy.sijiabox.ui.activity.AuthenticationActivity;
import com.xy.sijiabox.ui.activity.CreateIncomeActivity;
import com.xy.sijiabox.ui.activity.CreateIncomeDetailsActivity;
import com.xy.sijiabox.ui.activity.MainActivity;
import com.xy.sijiabox.ui.activity.NewOrderFragmentActivity;
import com.xy.sijiabox.ui.activity.OrderDetailsActivity;
import com.xy.sijiabox.ui.activity.ScanCodeActivity;
import com.xy.sijiabox.ui.activity.SearchOrderActivity;
import com.xy.sijiabox.ui.activity.scaning.SignScanActivity;
import com.xy.sijiabox.ui.activity.takeorder.TakeOrderDetailActivity;
import com.xy.sijiabox.ui.activity.takeorder.TakeOrderRGActivity;
import com.xy.sijiabox.ui.fragment.OrderLobbyFragment;
import com.xy.sijiabox.ui.fragment.TakeOrderSonFragment;
import com.xy.sijiabox.ui.fragment.TaskOrderRecordFragment;
import com.xy.sijiabox.ui.weight.dialog.GoAuthenticationDialog;
import com.xy.sijiabox.util.PreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dispatch orders (order lobby, order details, search, self-earned income). */
public class DispatchTest extends AppTest {

    /** The lobby counts and lists the orders waiting for a taker; a row opens the order, which the user takes. */
    @Test
    public void lobbyListsOrdersAndTakesOne() {
        // Signs in first so that the lobby's requests run as the seed account; the screen login
        // returns is not used here.
        login();
        AppCompatActivity screen = openLobby();
        OrderLobbyFragment lobby = lobby(screen);
        RecyclerView nums = lobby.getView().findViewById(R.id.rvNum);
        // The category strip fills asynchronously; once all six entries are bound, its first entry
        // shows "2", the two waiting orders.
        await(() -> nums.getAdapter().getItemCount() == 6);
        assertEquals("2", text(row(nums, 0), R.id.mTvCategory_name));
        // Page 0 is the first ViewPager tab; its list shows both seed orders, D20250002 first.
        RecyclerView list = list(page(lobby, 0));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("订单号: D20250002", text(row(list, 0), R.id.mTvOrder_no));
        // price filter: lowest first
        View receiving = page(lobby, 0).getView();
        // The filter's reload is a refresh, and a refresh started while the last one still
        // animates is ignored, so the test waits for the idle state first.
        awaitRefreshDone(receiving);
        receiving.findViewById(R.id.mLayMoney).performClick();
        // The filter's choices open in a popup window, so they are reached through the
        // application's latest popup, not the activity's views; row 1 is the lowest-price choice.
        RecyclerView prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_listview);
        row(prices, 1).findViewById(R.id.sub_item).performClick();
        // Two seconds of looper time let the popup close and the reload's delayed posts run before
        // polling the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        await(() -> text(row(list, 0), R.id.mTvOrder_no).equals("订单号: D20250001"));
        // area filter 默认排序 (aoiId "0") filters no area: both orders again, newest first
        awaitRefreshDone(receiving);
        receiving.findViewById(R.id.mLayAddress).performClick();
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.sub_listview);
        row(areas, 0).findViewById(R.id.sub_item).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both the count and the first row are checked, so a list still holding the price-sorted
        // rows does not pass.
        await(() -> list.getAdapter().getItemCount() == 2 && text(row(list, 0), R.id.mTvOrder_no).equals("订单号: D20250002"));

        // mLayout is the row's clickable container; the tap starts the details screen, which
        // opened() then creates.
        row(list, 0).findViewById(R.id.mLayout).performClick();
        Activity detail = opened(screen, CreateIncomeDetailsActivity.class);
        // The details use a full-width colon after the label, unlike the lobby row's ": ", so the
        // expected strings differ.
        await(() -> text(detail, R.id.mTvOrder_no).equals("订单号：D20250002"));
        assertEquals("5元", text(detail, R.id.mTvReward_price));    // the take-task screens show the same reward
        // Submitting takes the order; the details finish on success, which is what the next await
        // polls.
        detail.findViewById(R.id.mTvSubmit).performClick();
        await(detail::isFinishing);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // The server's record shows the effect: status 3 and the seed user's id 10001 as taker.
        JsonObject o = order("D20250002");
        assertEquals(3, o.get("status").getAsInt());
        assertEquals("10001", o.get("takeUserId").getAsString());
        // The strip's third entry is refreshed after the take, so its count of 1 is awaited, not
        // asserted at once.
        await(() -> "1".equals(text(row(nums, 2), R.id.mTvCategory_name)));
    }

    /** A taken order's details register pickup scans until all waybills are in, then confirm pickup; then sign and confirm delivery. */
    @Test
    public void detailsScanConfirmDeliver() {
        login();
        AppCompatActivity screen = openLobby();
        takeInLobby(screen, "D20250001");
        Activity d = openPickup(screen);
        // Fifteen waybills must be registered before the scan entry hides and the confirm button
        // shows, as the asserts after the loop check.
        int total = 15;
        assertEquals(View.VISIBLE, d.findViewById(R.id.mLayScan).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.mTvConfirmButton).getVisibility());
        // Scans YT1001 to YT1015 one at a time; each waits for both the server's row count and the
        // screen's "n单" before the next scan, so no scan overtakes the previous answer.
        for (int i = 1; i <= total; i++) {
            scanWaybill(d, "YT" + (1000 + i));
            int n = i;
            await(() -> server.table("dispatchScans").size() == n && text(d, R.id.mTvScan_num).equals(n + "单"));
            // Each registered scan leaves a dialog open; dismissing it lets the next tap reach the
            // screen.
            ShadowDialog.getLatestDialog().dismiss();
        }
        assertEquals(View.GONE, d.findViewById(R.id.mLayScan).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.mTvConfirmButton).getVisibility());
        d.findViewById(R.id.mTvConfirmButton).performClick();
        // The confirm button only opens a confirmation dialog; its confirm_btn sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await(d::isFinishing);
        assertEquals("已确认扫码取件", ShadowToast.getTextOfLatestToast());
        // Confirmed pickup moves the order to status 4.
        assertEquals(4, order("D20250001").get("status").getAsInt());

        // delivery: every waybill is signed before the delivery can be confirmed
        Activity dd = Robolectric.buildActivity(OrderDetailsActivity.class, new Intent().putExtra("id", "401")).setup().get();
        await(() -> text(dd, R.id.mTvTitle).equals("派送中详情"));
        // Scanning a waybill again here opens a popup sheet whose mTvSign_for signs it after a
        // confirmation; the loop waits for that scan record's status 2 before the next waybill.
        for (int i = 1; i <= total; i++) {
            scanWaybill(dd, "YT" + (1000 + i));
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            sheet.findViewById(R.id.mTvSign_for).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
            String no = "YT" + (1000 + i);
            await(() -> waybill(no).get("status").getAsInt() == 2);
        }
        // The confirm button appears only once every waybill is signed.
        await(() -> dd.findViewById(R.id.mTvConfirmButton).getVisibility() == View.VISIBLE);
        dd.findViewById(R.id.mTvConfirmButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await(dd::isFinishing);
        // Confirmed delivery moves the order to status 5.
        assertEquals(5, order("D20250001").get("status").getAsInt());
    }

    /** A waybill row can be edited and deleted. */
    @Test
    public void detailsEditAndDeleteWaybill() {
        login();
        AppCompatActivity screen = openLobby();
        takeInLobby(screen, "D20250001");
        Activity d = openPickup(screen);
        scanWaybill(d, "YT1001");
        RecyclerView rows = d.findViewById(R.id.mRecyclerView);
        // One scan gives one row; the dialog it leaves is dismissed so the row's icons can be
        // tapped.
        await(() -> rows.getAdapter().getItemCount() == 1);
        ShadowDialog.getLatestDialog().dismiss();

        // The edit icon opens a dialog with mEtNum; confirming rewrites both the row and the first
        // dispatchScans record.
        row(rows, 0).findViewById(R.id.mIvEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.mEtNum)).setText("YT2002");
        edit.findViewById(R.id.mTvConfirm).performClick();
        await(() -> text(row(rows, 0), R.id.mTvLogistic_no).equals("YT2002"));
        assertEquals("YT2002", server.table("dispatchScans").get(0).getAsJsonObject().get("waybillNo").getAsString());

        // Deleting asks for confirmation; afterwards the list and the server table are both empty.
        row(rows, 0).findViewById(R.id.mIvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals(0, server.table("dispatchScans").size());
    }

    /** The take-order detail takes an order; its parcels are signed, put into a cabinet, deleted, reported as problems, and a scan puts one into a cabinet. */
    @Test
    public void takeTaskDetailSignCabinetDelete() throws Exception {
        // login() returns MainActivity here, which later lines cast to reach mTakeOrderFragment.
        Activity main = login();
        // the take-task tab's 待接单 list; its row opens the detail
        main.findViewById(R.id.fl_takeOrder).performClick();
        // rowIn polls because the tab's fragments and their lists load asynchronously; the
        // status-1 TakeOrderSonFragment is the 待接单 list.
        rowIn(main, f -> f instanceof TakeOrderSonFragment && ((TakeOrderSonFragment) f).status == 1, "D20250001").performClick();
        Activity detail = opened(main, TakeOrderDetailActivity.class);
        // The amount is awaited because the details load after the screen is created.
        await(() -> text(detail, R.id.amountPrice).equals("30元"));    // stored in yuan, read in hundredths here
        detail.findViewById(R.id.one_confirm).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // The take is confirmed in a dialog with tv_ok; the toast marks the answer's arrival, and
        // the order then has status 3.
        await(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, order("D20250001").get("status").getAsInt());

        // The parcels are posted straight to the server as the signed-in user, so the 待取件 details
        // have records to act on.
        putInStation("D20250001", "YT3001", "YT3002", "YT3003", "YT3004", "YT3005");
        ((MainActivity) main).mTakeOrderFragment.titleViews.get(1).performClick(); // 待取件
        rowIn(main, f -> f instanceof TakeOrderSonFragment && ((TakeOrderSonFragment) f).status == 3, "D20250001").performClick();
        AppCompatActivity d = (AppCompatActivity) opened(main, TakeOrderDetailActivity.class);
        // Picks the TaskOrderRecordFragment created with argument index 0; every row action below
        // searches its list.
        Predicate<Fragment> all = f -> f instanceof TaskOrderRecordFragment && f.requireArguments().getInt("index") == 0;
        // 待取件 shows the storage actions (扫描, 确认完成入库), not the delivery ones
        await(() -> d.findViewById(R.id.threeView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.twoView).getVisibility());

        // 签收 by a colleague: the chosen consignee goes with the sign request
        rowIn(d, all, "YT3001").performClick();
        clickText(ShadowDialog.getLatestDialog(), "签收");
        Dialog sign = ShadowDialog.getLatestDialog();
        RecyclerView consignees = sign.findViewById(R.id.rv_consignee);
        // Laying out the consignee chips first creates their views, so withText can find them; the
        // chip's text view sits inside the clickable item, hence getParent().
        row(consignees, 0);
        ((View) withText(consignees, "同事/同学").getParent()).performClick();
        sign.findViewById(R.id.tv_confirm).performClick();
        // The sign request sets scanType to "2" and carries the chosen consignee, "1" for 同事/同学.
        await(() -> "2".equals(parcel("YT3001").get("scanType").getAsString()));
        assertEquals("1", parcel("YT3001").get("consignee").getAsString());

        rowIn(d, all, "YT3002").performClick();
        // 入柜 asks for confirmation; after it the parcel's dataType becomes "7".
        clickText(ShadowDialog.getLatestDialog(), "入柜");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        await(() -> "7".equals(parcel("YT3002").get("dataType").getAsString()));

        rowIn(d, all, "YT3003").performClick();
        // Deleting also asks for confirmation and sets scanType to "5".
        clickText(ShadowDialog.getLatestDialog(), "删除");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        await(() -> "5".equals(parcel("YT3003").get("scanType").getAsString()));

        // 问题件: a reason is required
        rowIn(d, all, "YT3005").performClick();
        clickText(ShadowDialog.getLatestDialog(), "问题件");
        Dialog report = ShadowDialog.getLatestDialog();
        // Confirming with no reason chosen only shows a toast and sends nothing.
        report.findViewById(R.id.tv_btn_right).performClick();
        assertEquals("请选择问题原因", ShadowToast.getTextOfLatestToast());
        report.findViewById(R.id.rl_report_reason).performClick();
        RecyclerView reasons = report.findViewById(R.id.rv_reason);
        // The reasons list is laid out before it is searched for 包装破损.
        row(reasons, 0);
        withText(reasons, "包装破损").performClick();
        report.findViewById(R.id.tv_btn_right).performClick();
        // The report sets scanType "6" and dataType 605.
        await(() -> "6".equals(parcel("YT3005").get("scanType").getAsString()));
        assertEquals(605, parcel("YT3005").get("dataType").getAsInt());

        // 确认完成入库 waits for the dispatcher (status 8); once they confirm, the button's tap shows the delivery actions, among them 入柜 by scanning
        d.findViewById(R.id.three_sign).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        await(() -> text(d, R.id.one_confirm).equals("等待派单人确认"));
        JsonObject confirmed = new JsonObject();
        confirmed.addProperty("dispatchNo", "D20250001");
        confirmed.addProperty("status", "4");
        post("api/dispatcher/order/update", confirmed);
        // Tapping one_confirm again reloads the order and, now confirmed, swaps the storage
        // actions for the delivery ones.
        d.findViewById(R.id.one_confirm).performClick();
        await(() -> d.findViewById(R.id.twoView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, d.findViewById(R.id.threeView).getVisibility());

        // 入柜 by scanning: the scan screen confirms each recognised waybill
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        d.findViewById(R.id.two_rg).performClick();
        Activity rg = opened(d, TakeOrderRGActivity.class);
        // No camera frames arrive under Robolectric, so the private handler for a recognised
        // number is called by reflection with the waybill number.
        Method recognised = TakeOrderRGActivity.class.getDeclaredMethod("handlerScanNumberResult", String.class);
        recognised.setAccessible(true);
        recognised.invoke(rg, "YT3004");
        clickText(ShadowDialog.getLatestDialog(), "确定");
        await(() -> "入柜成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", parcel("YT3004").get("dataType").getAsString());

        // 签收 by scanning, handed to the doorman: the chosen consignee goes with the sign request
        putInStation("D20250001", "YT3006");
        d.findViewById(R.id.two_sign).performClick();
        Activity scan = opened(d, SignScanActivity.class);
        RecyclerView chips = scan.findViewById(R.id.rv_consignee);
        row(chips, 0);
        ((View) withText(chips, "门卫").getParent()).performClick();
        // iv_nav_input opens manual entry instead of the camera; after it, a confirmation dialog
        // with tv_btn_right appears asynchronously, so the test waits for it.
        scan.findViewById(R.id.iv_nav_input).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input)).setText("YT3006");
        input.findViewById(R.id.tv_confirm).performClick();
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right).performClick();
        await(() -> "2".equals(parcel("YT3006").get("scanType").getAsString()));
        assertEquals("4", parcel("YT3006").get("consignee").getAsString());
    }

    /** The lobby's back arrow closes it ("关闭大厅"); the toolbox scan shortcut (type "1") goes to the pending pickup and opens it with the scanner. */
    @Test
    public void lobbyClosesAndShortcutOpensPendingPickup() {
        login();
        // The controller is kept so that the same lobby activity can be checked for finishing
        // after the back tap.
        ActivityController<NewOrderFragmentActivity> first = Robolectric.buildActivity(NewOrderFragmentActivity.class, new Intent().putExtra("type", "0")).setup();
        takeInLobby(first.get(), "D20250001");
        Toolbar bar = lobby(first.get()).getView().findViewById(R.id.mToolbar);
        // The toolbar's navigation button has no id of its own; clicking every ImageButton child
        // reaches it.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        assertTrue(first.get().isFinishing());

        // BoxFragment's scan shortcut opens the lobby with type "1" once there are pending pickups
        await(() -> PreferencesManager.getInstance().getOrderNumberQu() == 1);
        // With type "1" the lobby opens the details itself, passing jump "1" and the order's id.
        AppCompatActivity screen = Robolectric.buildActivity(NewOrderFragmentActivity.class, new Intent().putExtra("type", "1")).setup().get();
        Activity d = opened(screen, OrderDetailsActivity.class);
        assertEquals("1", d.getIntent().getStringExtra("jump"));
        assertEquals("401", d.getIntent().getStringExtra("id"));
    }

    /** A pending pickup found by search is scanned from its row; the details register the scan under the order number. */
    @Test
    public void scanFromSearchRegistersUnderOrderNumber() {
        login();
        AppCompatActivity screen = openLobby();
        takeInLobby(screen, "D20250001");
        // mIvRight on the lobby's view opens the search screen.
        lobby(screen).getView().findViewById(R.id.mIvRight).performClick();
        Activity s = opened(screen, SearchOrderActivity.class);
        EditText box = s.findViewById(R.id.mEtSearch);
        box.setText("D20250001");
        // The search runs as a refresh, so the refresh must be idle or the search key is ignored.
        awaitRefreshDone(s.getWindow().getDecorView());
        // onEditorAction with IME_ACTION_SEARCH stands for the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = s.findViewById(R.id.mRecyclerView);
        // Both the count and a laid-out row are required before the row's button is tapped.
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        // The camera permission is granted before the row's scan button is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row(list, 0).findViewById(R.id.mTvButton).performClick();
        // The search screen launches the scanner; its answer then opens the details, which show
        // "1单" and store the scan under D20250001.
        answerScan(s, "YT5001");
        Activity d = opened(s, OrderDetailsActivity.class);
        await(() -> text(d, R.id.mTvScan_num).equals("1单"));
        assertEquals("D20250001", waybill("YT5001").get("dispatchNo").getAsString());
    }

    /** The lobby's search finds an order by its number; an empty or unknown number shows a message. */
    @Test
    public void searchOrder() {
        login();
        AppCompatActivity screen = openLobby();
        lobby(screen).getView().findViewById(R.id.mIvRight).performClick();
        Activity s = opened(screen, SearchOrderActivity.class);
        EditText box = s.findViewById(R.id.mEtSearch);
        // An empty box shows a prompt and sends no search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入订单号进行搜索", ShadowToast.getTextOfLatestToast());

        box.setText("D20250001");
        awaitRefreshDone(s.getWindow().getDecorView());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = s.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        assertEquals("订单号：D20250001", text(row(list, 0), R.id.mTvOrder_no));
        row(list, 0).findViewById(R.id.mLayout).performClick();
        // Only the started intent is checked; the details are not created here.
        assertEquals(CreateIncomeDetailsActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());

        box.setText("D999");
        awaitRefreshDone(s.getWindow().getDecorView());
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The toast for an unknown number names it, so the check looks for "D999" in it.
        await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("D999"));
    }

    /** Self-earned income lists the open orders; a verified user opens one, an unverified one is sent to verify. */
    @Test
    public void createIncomeOpensOrderOnlyWhenVerified() {
        login();
        Activity c = Robolectric.buildActivity(CreateIncomeActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.mRecyclerView);
        // Both open orders are listed; the verified seed user's tap opens the details with the
        // submit button visible.
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 1).findViewById(R.id.mLayout).performClick();
        Activity d = opened(c, CreateIncomeDetailsActivity.class);
        await(() -> text(d, R.id.mTvOrder_no).startsWith("订单号：D2025000"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.mTvSubmit).getVisibility());

        // more than a page of orders (10 a page): loading more adds the second page
        for (int i = 10; i < 20; i++) server.addDispatchOrder("D202599" + i);
        Activity more = Robolectric.buildActivity(CreateIncomeActivity.class).setup().get();
        RecyclerView rows = more.findViewById(R.id.mRecyclerView);
        await(() -> rows.getAdapter().getItemCount() == 10);
        awaitRefreshDone(more.getWindow().getDecorView());
        ((SmartRefreshLayout) more.findViewById(R.id.refreshLayout)).autoLoadMore();
        await(() -> rows.getAdapter().getItemCount() == 12);
    }

    /** Self-earned income and the lobby's rows: an account without real-name verification is sent to verify instead of to the order. */
    @Test
    public void unverifiedUserIsAskedToVerify() {
        // An unknown phone gets a new, unverified account that still lands on MainActivity.
        assertEquals(MainActivity.class, loginBySms("13900000009").getClass());    // a new account is not verified

        Activity c = Robolectric.buildActivity(CreateIncomeActivity.class).setup().get();
        RecyclerView list = c.findViewById(R.id.mRecyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.mLayout).performClick();
        // The row tap shows GoAuthenticationDialog instead of starting the details.
        await(() -> ShadowDialog.getLatestDialog() instanceof GoAuthenticationDialog);
        // Drains every intent the screen started and checks that none of them is the details
        // screen.
        for (Intent i; (i = shadowOf(c).getNextStartedActivity()) != null; ) {
            assertTrue(i.getComponent() == null || !i.getComponent().getClassName().equals(CreateIncomeDetailsActivity.class.getName()));
        }
        // The dialog's confirm opens the verification screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvConfirm).performClick();
        assertEquals(AuthenticationActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- helpers ----

    private AppCompatActivity openLobby() {
        // MineFragment's order_layout opens the lobby with type "0"
        return (AppCompatActivity) Robolectric.buildActivity(NewOrderFragmentActivity.class, new Intent().putExtra("type", "0")).setup().get();
    }

    /**
     * The first OrderLobbyFragment in the activity's manager; the test fails if there is none.
     */
    private static OrderLobbyFragment lobby(AppCompatActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof OrderLobbyFragment) return (OrderLobbyFragment) f;
        throw new AssertionError("no lobby");
    }

    private static Fragment page(OrderLobbyFragment lobby, int i) {
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>"; the result
        // is null while the page is not yet created.
        return lobby.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + i);
    }

    /**
     * The page's list, by its id in that page's view.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.mRecyclerView);
    }

    /** Takes an order from the lobby's first tab, as a user does. */
    private void takeInLobby(AppCompatActivity screen, String no) {
        // Waits for both orders before searching the rows for the one to take.
        RecyclerView list = list(page(lobby(screen), 0));
        await(() -> list.getAdapter().getItemCount() == 2);
        rowWith(list, no).findViewById(R.id.mLayout).performClick();
        Activity detail = opened(screen, CreateIncomeDetailsActivity.class);
        // The submit button shows only after the details have loaded.
        await(() -> detail.findViewById(R.id.mTvSubmit).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.mTvSubmit).performClick();
        await(detail::isFinishing);
    }

    /** Opens the 待取件 tab's first order by its button. */
    private Activity openPickup(AppCompatActivity screen) {
        OrderLobbyFragment lobby = lobby(screen);
        ((ViewPager) lobby.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        RecyclerView list = list(page(lobby, 2));
        // The taken order is the only one in that tab.
        await(() -> list.getAdapter().getItemCount() == 1 && row(list, 0) != null);
        row(list, 0).findViewById(R.id.mTvButton).performClick();
        Activity d = opened(screen, OrderDetailsActivity.class);
        // The camera permission is granted before any scan tap; the title shows once the details
        // have loaded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        await(() -> text(d, R.id.mTvTitle).equals("已取件详情"));
        return d;
    }

    /** Taps the screen's scan entry a second after the last one (a screen opens the same target at most once in 500 ms) and answers the scanner. */
    private static void scanWaybill(Activity from, String code) {
        // Advances the looper's clock a second so the screen's 500 ms guard against a repeated
        // open lets this tap through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        from.findViewById(R.id.mLayScan).performClick();
        answerScan(from, code);
    }

    /** Answers the scanner that {@code from} opened with a code. */
    private static void answerScan(Activity from, String code) {
        // A one-element array so the polling lambda can hand the intent back.
        Intent[] scan = new Intent[1];
        await(() -> {
            // Each poll consumes the next started-for-result intent; any that is not the scanner
            // is dropped.
            ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
            if (r != null && r.intent.getComponent() != null && r.intent.getComponent().getClassName().equals(ScanCodeActivity.class.getName())) scan[0] = r.intent;
            return scan[0] != null;
        });
        // Delivers RESULT_OK with the code in the "code" extra to the screen, as the scanner
        // would.
        shadowOf(from).receiveResult(scan[0], Activity.RESULT_OK, new Intent().putExtra("code", code));
    }

    /** Waits for {@code from} to start {@code cls} and creates it. */
    private static Activity opened(Activity from, Class<? extends Activity> cls) {
        await(() -> {
            Intent i = shadowOf(from).peekNextStartedActivity();
            // Consumes other started intents so the wanted one reaches the head of the queue; peek
            // leaves it there for next() to consume.
            if (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(cls.getName()))) shadowOf(from).getNextStartedActivity();
            return i != null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName());
        });
        return next(from);
    }

    /** Waits until the pull-to-refresh under root is idle: it ignores a new refresh while the last one still animates. */
    private static void awaitRefreshDone(View root) {
        // RefreshState.None is the layout's idle state.
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        await(() -> refresh.getState() == RefreshState.None);
    }

    private static View row(RecyclerView rv, int i) {
        // Measuring and laying out at 1080 by up to 20000 pixels makes the RecyclerView bind and
        // attach rows without a real window; getChildAt gives null past the attached rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 20000);
        return rv.getChildAt(i);
    }

    private static View rowWith(RecyclerView rv, String text) {
        // Lays the list out first so its rows exist, then returns the first whose text contains
        // the given string.
        row(rv, 0);
        for (int i = 0; i < rv.getChildCount(); i++) if (contains(rv.getChildAt(i), text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text);
    }

    private static boolean contains(View v, String text) {
        // Depth-first search for a TextView whose text contains the string.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        // A null row yields "" so awaits can poll before the row exists.
        return v == null ? "" : ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Waits for a row showing {@code text} in the list of the fragment {@code which} picks and returns it. */
    private static View rowIn(Activity a, Predicate<Fragment> which, String text) {
        View[] found = new View[1];
        // Polls until the fragment, its view, its first list and a matching row all exist; if
        // several rows match, the last one is kept.
        await(() -> {
            Fragment f = find(((AppCompatActivity) a).getSupportFragmentManager(), which);
            View v = f == null ? null : f.getView();
            RecyclerView rv = v == null ? null : firstList(v);
            if (rv == null) return false;
            row(rv, 0);
            for (int i = 0; i < rv.getChildCount(); i++) if (contains(rv.getChildAt(i), text)) found[0] = rv.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    /** The first fragment {@code which} picks, in the manager or in a child manager of one of its fragments. */
    private static Fragment find(FragmentManager fm, Predicate<Fragment> which) {
        for (Fragment f : fm.getFragments()) {
            // Searches child managers only of added fragments, as getChildFragmentManager throws
            // on a fragment that is not attached.
            Fragment r = which.test(f) ? f : f.isAdded() ? find(f.getChildFragmentManager(), which) : null;
            if (r != null) return r;
        }
        return null;
    }

    private static RecyclerView firstList(View v) {
        // The first RecyclerView in a depth-first walk.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    private static void clickText(Dialog dialog, String text) {
        // Searches the whole dialog window by exact text; the assert names the text when it is
        // missing.
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", v);
        v.performClick();
    }

    private static View withText(View v, String text) {
        // Exact match, unlike contains(), so a label that is part of a longer text is not picked.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View r = withText(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** Stores parcels of a dispatch order in the user's station, as the scan-in screen does (POST api/order/scansBatch). */
    private void putInStation(String dispatchNo, String... waybills) throws Exception {
        JsonArray vos = new JsonArray();
        for (String w : waybills) {
            JsonObject vo = new JsonObject();
            vo.addProperty("orderNo", w);
            // Each parcel carries scanDataType "1" and a fixed mobile; post() fails the test
            // unless the answer has code 200.
            vo.addProperty("scanDataType", "1");
            vo.addProperty("mobile", "13900000001");
            vos.add(vo);
        }
        JsonObject body = new JsonObject();
        body.add("orderScanVos", vos);
        body.addProperty("dispatchNo", dispatchNo);
        post("api/order/scansBatch", body);
    }

    private JsonObject parcel(String orderNo) {
        // Linear search of the server's parcels; it throws AssertionError when none matches
        // instead of returning null.
        for (JsonElement e : server.table("parcels")) if (orderNo.equals(e.getAsJsonObject().get("orderNo").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no parcel " + orderNo);
    }

    private JsonObject order(String no) {
        // Finds the dispatch order by dispatchNo in the server's table; a missing order fails the
        // test.
        for (JsonElement e : server.table("dispatchOrders")) if (no.equals(e.getAsJsonObject().get("dispatchNo").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no order " + no);
    }

    private JsonObject waybill(String waybill) {
        // Finds the scan record by waybillNo; a missing record fails the test, even inside an
        // await.
        for (JsonElement e : server.table("dispatchScans")) if (waybill.equals(e.getAsJsonObject().get("waybillNo").getAsString())) return e.getAsJsonObject();
        throw new AssertionError("no scan " + waybill);
    }
}
