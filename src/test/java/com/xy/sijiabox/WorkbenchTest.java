/*
 * UI tests, run under Robolectric, for the parcel-station workbench and the screens it opens, with
 * seeded records that the tests read back through server.table. Each test reaches the workbench
 * through workbench(), which starts from login() and walks the home tab's work type, the work page
 * and its box. detailOf() goes one step further and opens a parcel's detail through the search
 * box. A step is a tap that first idles the main looper, then next() to take the started activity,
 * then await() polling until a view, a toast or a record matches. Outcomes are checked twice: on
 * the visible views and toasts, and on the server records the app changed.
 */
package com.xy.sijiabox;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.xy.sijiabox.ui.activity.ExpressMoreFragmentActivity;
import com.xy.sijiabox.ui.activity.MyWebViewActivity;
import com.xy.sijiabox.ui.activity.ParcelCenterActivity;
import com.xy.sijiabox.ui.activity.ParcelSearchActivity;
import com.xy.sijiabox.ui.activity.ProblemExpressActivity;
import com.xy.sijiabox.ui.activity.ScanBarCodeActivity;
import com.xy.sijiabox.ui.activity.WorkFromActivity;
import com.xy.sijiabox.ui.activity.bluetooth.PrintActivity;
import com.xy.sijiabox.ui.activity.expatriate.ExpatriateActivity;
import com.xy.sijiabox.ui.activity.parcelstatices.ParcelStaticesActivity;
import com.xy.sijiabox.ui.activity.reservation.ReservationActivity;
import com.xy.sijiabox.ui.activity.scaning.ProblemReportActivity;
import com.xy.sijiabox.ui.activity.scaning.SignScanActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.activity.wallet.SendFailDetailActivity;
import com.xy.sijiabox.ui.activity.wallet.SendMonthActivity;
import com.xy.sijiabox.ui.fragment.WorkFromFragment;
import com.xy.sijiabox.util.dialog.PostDialog;


import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The station workbench (HomeFragment in ExpressMoreFragmentActivity) and the parcel screens it opens. */
public class WorkbenchTest extends AppTest {

    /** Home tab, work type "送快递", its box opens the workbench with today's counts, SMS balance and the reservation badge. */
    @Test
    public void workbenchShowsCountsSmsAndReservations() {
        Activity bench = workbench();
        // seed: 101 waiting (in since 2025, so also stranded), 102 signed long ago, 103 a problem parcel; 1 unread reservation
        await(() -> "1".equals(text(bench, R.id.tv_problem_express_num)) && "100条".equals(text(bench, R.id.wallet_surplus_tv))
                && "1".equals(text(bench, R.id.tv_reservation_tip)));
        // Once the three awaited values are shown, the other counts are read directly. Parcel 101
        // counts once as not yet signed and once as delayed. Nothing came in or was signed today,
        // and no SMS has gone out, hence 0条.
        assertEquals("0", text(bench, R.id.tv_today_storage_num));
        assertEquals("0", text(bench, R.id.tv_today_receipt_num));
        assertEquals("1", text(bench, R.id.tv_not_receipt_num));
        assertEquals("1", text(bench, R.id.tv_delayed_express_num));
        assertEquals("0条", text(bench, R.id.wallet_send_tv));
        assertEquals("1", text(bench, R.id.tv_reservation_tip));

        // Each pair holds a view id and the activity class a tap on it must start. The ids are
        // stored boxed in an Object array, hence the Integer and Class casts below.
        Object[][] shortcuts = {{R.id.tv_parcel_center, ParcelCenterActivity.class}, {R.id.tv_parcel_search, ParcelSearchActivity.class},
                {R.id.tv_parce_statices, ParcelStaticesActivity.class}, {R.id.tv_reservation, ReservationActivity.class},
                {R.id.tv_problem_reporting, ProblemReportActivity.class}, {R.id.ll_problem_express, ProblemExpressActivity.class},
                {R.id.cv_storage_scan, WareExpressActivity.class}, {R.id.cv_receipt_scan, SignScanActivity.class},
                {R.id.iv_scan, ScanBarCodeActivity.class}, {R.id.tv_waipai, ExpatriateActivity.class},
                {R.id.cv_computer_setting, PrintActivity.class}, {R.id.month_send_layout, SendMonthActivity.class},
                {R.id.wallet_fail_layout, SendFailDetailActivity.class}, {R.id.tv_study, MyWebViewActivity.class}};
        // Each shortcut is checked on its own, because getNextStartedActivity removes the intent
        // it returns. The following iteration therefore sees only what its own tap started.
        for (Object[] s : shortcuts) {
            tap(bench.findViewById((Integer) s[0]));
            Intent started = shadowOf(bench).getNextStartedActivity();
            // The failure message names the view by its resource entry name rather than its
            // numeric id, so a broken shortcut is readable in the report.
            assertTrue("nothing started by " + bench.getResources().getResourceEntryName((Integer) s[0]), started != null);
            assertEquals(((Class<?>) s[1]).getName(), started.getComponent().getClassName());
        }
        // The back arrow finishes the workbench itself. Robolectric reports this through
        // isFinishing without destroying the activity.
        tap(bench.findViewById(R.id.img_back));
        assertTrue(bench.isFinishing());
    }

    /** The centre lists parcels by status; batch SMS and batch sign reach the server. */
    @Test
    public void parcelCentreListsByStatusAndWorksInBatch() {
        Activity bench = workbench();
        tap(bench.findViewById(R.id.tv_parcel_center));
        // The centre is cast to FragmentActivity because its tabs are fragments, which tab() finds
        // through the support fragment manager.
        FragmentActivity centre = (FragmentActivity) next(bench);
        // the first answer can beat the pager's first layout (then the page drops it): a tap on the tab loads it again
        tap(find(centre.findViewById(R.id.vp_magic_indicator), "待签收"));
        // jump_type_center_0 is the view of the waiting tab and jump_type_center_1 that of the
        // signed tab, matching the title tapped just before each lookup.
        View waiting = tab(centre, "jump_type_center_0");
        await(() -> "共1条".equals(text(waiting, R.id.tv_total_number)));
        // Row 0 is the first parcel, not the refresh header, because row() shifts the index past
        // LRecyclerViewAdapter's header.
        assertEquals("中通快递 75000000000001", text(row(waiting.findViewById(R.id.rv_parcel), 0), R.id.tv_express_info));

        tap(find(centre.findViewById(R.id.vp_magic_indicator), "已签收"));
        View signed = tab(centre, "jump_type_center_1");
        await(() -> "共1条".equals(text(signed, R.id.tv_total_number)));
        assertEquals("圆通速递 YT0000000000002", text(row(signed.findViewById(R.id.rv_parcel), 0), R.id.tv_express_info));

        // the tab reloads its list, and a late answer would drop the selection: wait for this reload's answer
        ((TextView) waiting.findViewById(R.id.tv_total_number)).setText("");
        // Because the total was cleared just before, the await below can only pass after this
        // tap's reload has written it again, not on the text left from the earlier load.
        tap(find(centre.findViewById(R.id.vp_magic_indicator), "待签收"));
        await(() -> "共1条".equals(text(waiting, R.id.tv_total_number)) && row(waiting.findViewById(R.id.rv_parcel), 0) != null);
        tap(waiting.findViewById(R.id.rv_batch_operation));
        // With batch mode on but nothing checked, SMS stops at the 请选择 toast. No request is made,
        // so the toast is read without waiting.
        tap(waiting.findViewById(R.id.rv_sms));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // After rv_check selects the parcel, the SMS goes out for the one waiting parcel. The
        // server logs one message and takes one unit off the station's balance, so 100 becomes 99.
        tap(waiting.findViewById(R.id.rv_check));
        tap(waiting.findViewById(R.id.rv_sms));
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("smsLogs").size());
        assertEquals(99, table("stations", "1").get("smsCount").getAsInt());

        // The toast is reset so the next await cannot pass on the 操作成功 left over from the SMS
        // step.
        ShadowToast.reset();
        // The list reloads after the SMS. Waiting for its total again keeps the check from landing
        // before that reload, which would clear it.
        await(() -> "共1条".equals(text(waiting, R.id.tv_total_number)));
        tap(waiting.findViewById(R.id.rv_check));
        tap(waiting.findViewById(R.id.rv_confirm));
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Batch sign sets 101's scanType to 2, the same value the detail's sign action produces.
        // With its only parcel gone, the waiting tab shows its empty view.
        assertEquals(2, table("parcels", "101").get("scanType").getAsInt());
        await(() -> waiting.findViewById(R.id.crime_set_empty_text_view).getVisibility() == View.VISIBLE);
    }

    /** The filter panel sends company, notice status and period; a custom period needs its dates. */
    @Test
    public void parcelCentreFilters() {
        Activity bench = workbench();
        tap(bench.findViewById(R.id.tv_parcel_center));
        FragmentActivity centre = (FragmentActivity) next(bench);
        tap(find(centre.findViewById(R.id.vp_magic_indicator), "待签收"));
        View waiting = tab(centre, "jump_type_center_0");
        await(() -> "共1条".equals(text(waiting, R.id.tv_total_number)));
        // the tab asked once more when tapped; that answer must not land on the filtered list
        awaitPendingAnswers();

        // tv_screening opens the filter panel inside the tab. btn_confrim both applies the choices
        // and starts a new load.
        tap(waiting.findViewById(R.id.tv_screening));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.screen_layout).getVisibility());
        // Filtering by the company behind tv_express_sf empties the list, because the single
        // waiting parcel belongs to another company.
        tap(waiting.findViewById(R.id.tv_express_sf));
        tap(waiting.findViewById(R.id.btn_confrim));
        await(() -> waiting.findViewById(R.id.crime_set_empty_text_view).getVisibility() == View.VISIBLE);

        tap(waiting.findViewById(R.id.tv_screening));
        // The waiting parcel's own company together with the notice-sent state brings it back. The
        // row list becomes visible again and the total reads 共1条.
        tap(waiting.findViewById(R.id.tv_express_zt));
        tap(waiting.findViewById(R.id.tv_state_success));
        tap(waiting.findViewById(R.id.btn_confrim));
        await(() -> waiting.findViewById(R.id.rv_parcel).getVisibility() == View.VISIBLE);
        assertEquals("共1条", text(waiting, R.id.tv_total_number));

        tap(waiting.findViewById(R.id.tv_screening));
        // For the thirty-day period the test expects 101, which came in on 2025-01-10, to fall
        // outside, so the empty view shows again.
        tap(waiting.findViewById(R.id.tv_thirty_day));
        tap(waiting.findViewById(R.id.btn_confrim));
        await(() -> waiting.findViewById(R.id.crime_set_empty_text_view).getVisibility() == View.VISIBLE);

        tap(waiting.findViewById(R.id.tv_screening));
        tap(waiting.findViewById(R.id.tv_custom_day)); // opens the date picker, left without a date
        // Confirming a custom period without a start date stops at a toast before any request, so
        // this check needs no await.
        tap(waiting.findViewById(R.id.btn_confrim));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
    }

    /** Search by keyword from the workbench, by a scanned code, and by time in the station. */
    @Test
    public void parcelSearchByKeywordScanAndRetention() {
        Activity bench = workbench();
        ((EditText) bench.findViewById(R.id.et_search)).setText("13900000001");
        // The keyword is the phone number shared by two seeded parcels, so the search screen opens
        // with two rows.
        tap(bench.findViewById(R.id.iv_search));
        Activity search = next(bench);
        RecyclerView list = search.findViewById(R.id.rv_search);
        await(() -> rows(list) == 2);

        tap(search.findViewById(R.id.iv_scan));
        Intent scan = shadowOf(search).getNextStartedActivity();
        assertEquals(ScanBarCodeActivity.class.getName(), scan.getComponent().getClassName());
        // The scan result comes back with result code 2 and the code in the searchStr extra. The
        // search screen copies it into its box and finds the one matching parcel.
        shadowOf(search).receiveResult(scan, 2, new Intent().putExtra("searchStr", "SF0000000000003"));
        await(() -> rows(list) == 1);
        assertEquals("SF0000000000003", text(search, R.id.et_search));

        ((EditText) search.findViewById(R.id.et_search)).setText("");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty keyword, submitted through the IME search action, lists all three seeded
        // parcels.
        await(() -> rows(list) == 3);
        // tv_delay_72 filters by time in the station, leaving only the parcel that has not been
        // signed or reported.
        tap(search.findViewById(R.id.tv_delay_72));
        await(() -> rows(list) == 1); // only 101 is still waiting (in since 2025)
        tap(row(list, 0));
        Activity detail = next(search);
        await(() -> "75000000000001".equals(text(detail, R.id.tv_express_number)));
    }

    /** The detail shows the parcel; resend notice, edit phone and remark, add a photo, reprint, sign. */
    @Test
    public void parcelDetailActions() {
        Activity detail = detailOf("101");
        assertEquals("13900000001", text(detail, R.id.tv_phone_number));
        assertEquals("1-0001", text(detail, R.id.tv_take_code));
        assertEquals("发送成功", text(detail, R.id.tv_view_sms_records));
        // The expected duration is computed from today's date, so the assertion holds whenever the
        // test runs. A parcel in for 400 days expects 已入库400天.
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.of(2025, 1, 10), java.time.LocalDate.now());
        assertEquals("已入库" + days + "天", text(detail, R.id.tv_warehousing_duration)); // in since 2025-01-10, over a year end

        tap(detail.findViewById(R.id.tv_replacement_notice));
        // The resend goes through PostDialog's confirmation. Without confirm() no request is made
        // and no log entry appears.
        confirm();
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.table("smsLogs").size());

        tap(detail.findViewById(R.id.iv_input_phone));
        Activity phone = next(detail);
        ((EditText) phone.findViewById(R.id.et_input_content)).setText("1390000");
        // A seven-digit number is rejected by the input screen itself with a toast, before any
        // request.
        tap(phone.findViewById(R.id.btn_save));
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.et_input_content)).setText("13900000009");
        // An eleven-digit number is saved to the server and then written back onto the detail
        // screen, both checked below.
        tap(phone.findViewById(R.id.btn_save));
        await(() -> "手机号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13900000009", table("parcels", "101").get("mobile").getAsString());
        assertEquals("13900000009", text(detail, R.id.tv_phone_number));

        tap(detail.findViewById(R.id.et_remark));
        Activity remark = next(detail);
        ((EditText) remark.findViewById(R.id.et_input_content)).setText("放在前台");
        // The remark follows the same route as the phone: its own input screen, a save, a toast,
        // then the record and the detail field both updated.
        tap(remark.findViewById(R.id.btn_save));
        await(() -> "备注修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("放在前台", table("parcels", "101").get("remarks").getAsString());
        assertEquals("放在前台", text(detail, R.id.et_remark));

        // Camera and storage permissions are granted first, so the photo tap reaches the
        // content-picker intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The photo grid is taken as the last child of layout_photo. Row -1 is the grid's last
        // cell, the one tapped to add a picture.
        RecyclerView photos = (RecyclerView) ((ViewGroup) detail.findViewById(R.id.layout_photo)).getChildAt(((ViewGroup) detail.findViewById(R.id.layout_photo)).getChildCount() - 1);
        tap(row(photos, -1));
        Intent pick = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file is the small temporary file from photo(). After upload, the parcel's
        // pics field holds an address under the test image host.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        await(() -> table("parcels", "101").get("pics").getAsString().startsWith("http://static-images.example/parcel-"));

        tap(detail.findViewById(R.id.tv_reprint));
        // With no Bluetooth printer connected, reprint stops at a toast and sends nothing.
        assertEquals("蓝牙设备未连接", ShadowToast.getTextOfLatestToast());

        tap(detail.findViewById(R.id.tv_sign));
        confirm();
        // scanType is awaited before the toast, so the record has changed before the 操作成功 check.
        await(() -> table("parcels", "101").get("scanType").getAsInt() == 2);
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // the sign carries the phone and remark as edited
        assertEquals("13900000009", table("parcels", "101").get("mobile").getAsString());
        assertEquals("放在前台", table("parcels", "101").get("remarks").getAsString());
    }

    /** Returning a parcel to the sender. */
    @Test
    public void parcelDetailReturnsToSender() {
        Activity detail = detailOf("103");
        tap(detail.findViewById(R.id.tv_refund_warehouse));
        confirm();
        // Return to sender sets parcel 103's scanType to 5, once the confirmation dialog has been
        // accepted.
        await(() -> table("parcels", "103").get("scanType").getAsInt() == 5);
    }

    /** The notification log of a parcel: its messages, editing the phone, calling. */
    @Test
    public void noticeLogShowsMessagesEditsAndCalls() {
        Activity detail = detailOf("101");
        tap(detail.findViewById(R.id.tv_replacement_notice));
        confirm();
        // One resend gives the parcel exactly one SMS record, so the log screen opened next lists
        // a single message.
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(detail.findViewById(R.id.tv_view_sms_records));
        Activity log = next(detail);
        RecyclerView list = log.findViewById(R.id.rv_msg_records);
        await(() -> rows(list) == 1);

        tap(log.findViewById(R.id.iv_input_phone));
        Activity phone = next(log);
        ((EditText) phone.findViewById(R.id.et_input_content)).setText("13900000008");
        tap(phone.findViewById(R.id.btn_save));
        // The log screen shows the new number after saving, and the server record changes as well.
        await(() -> "13900000008".equals(text(log, R.id.tv_phone_number)));
        assertEquals("13900000008", table("parcels", "101").get("mobile").getAsString());

        tap(log.findViewById(R.id.iv_call_phone));
        Intent call = shadowOf(log).getNextStartedActivity();
        // Calling opens the dialer with the number as edited just above, not the seeded one.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000008", call.getDataString());
    }

    /** Statistics for all time, then for today. */
    @Test
    public void parcelStatisticsByPeriod() {
        Activity bench = workbench();
        tap(bench.findViewById(R.id.tv_parce_statices));
        FragmentActivity stats = (FragmentActivity) next(bench);
        View titles = stats.findViewById(R.id.vp_magic_indicator);
        // Each title joins a count and a label with a newline. find() matches the whole text, so
        // "3\n入库" means three parcels in.
        await(() -> find(titles, "3\n入库") != null);
        assertTrue(find(titles, "1\n已签收") != null && find(titles, "1\n未签收") != null && find(titles, "0\n退回") != null);
        // The company breakdown sits in the first fragment's statices_list, one row for each
        // company of the three seeded parcels.
        RecyclerView companies = stats.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.statices_list);
        assertEquals(3, rows(companies));

        tap(stats.findViewById(R.id.parcel_now));
        // parcel_now switches to today, when no parcel came in, so the in-count title drops to 0.
        await(() -> find(titles, "0\n入库") != null);
    }

    /** The problem parcels list, and a problem report from a parcel's detail. */
    @Test
    public void problemParcelsAndReport() {
        Activity bench = workbench();
        tap(bench.findViewById(R.id.ll_problem_express));
        FragmentActivity problems = (FragmentActivity) next(bench);
        View list = problems.getSupportFragmentManager().getFragments().get(0).getView();
        // The problem list holds only parcel 103, the one seeded as a problem.
        await(() -> "共1条".equals(text(list, R.id.tv_total_number)));
        assertEquals("顺丰速运 SF0000000000003", text(row(list.findViewById(R.id.rv_parcel), 0), R.id.tv_express_info));

        Activity detail = detailOf("101");
        tap(detail.findViewById(R.id.tv_problem_reporting));
        // The report opens as a dialog rather than an activity, so it is taken from ShadowDialog
        // instead of next().
        Dialog report = ShadowDialog.getLatestDialog();
        assertEquals("75000000000001", ((TextView) report.findViewById(R.id.tv_express_number)).getText().toString());
        tap(report.findViewById(R.id.tv_btn_right));
        // Submitting without a reason stops at a toast.
        assertEquals("请选择问题原因", ShadowToast.getTextOfLatestToast());
        tap(report.findViewById(R.id.rl_report_reason));
        RecyclerView reasons = report.findViewById(R.id.rv_reason);
        // The looper is idled before find() runs, because the reason rows must be bound when the
        // search happens. tap() would idle only after find() had already returned.
        shadowOf(Looper.getMainLooper()).idle();
        find(reasons, "包装破损").performClick();
        ((EditText) report.findViewById(R.id.et_remark)).setText("外箱压坏");
        tap(report.findViewById(R.id.tv_btn_right));
        // The report sets 101's scanType to 6 and stores the note as the parcel's remarks, then
        // the detail screen finishes.
        await(() -> table("parcels", "101").get("scanType").getAsInt() == 6);
        assertEquals("外箱压坏", table("parcels", "101").get("remarks").getAsString());
        await(detail::isFinishing);
    }

    /** The problem report scanner: the scanner's licence is refused, the screen says so and closes. */
    @Test
    public void problemReportScannerRefusedByLicence() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // A back-facing camera is registered so the scanner can look one up. The failure the test
        // waits for then comes from the licence check.
        ShadowCamera.addCameraInfo(0, back);
        Activity bench = workbench();
        tap(bench.findViewById(R.id.tv_problem_reporting));
        Activity scanner = next(bench);
        // awaitValue polls until the latest dialog is a showing AlertDialog titled 初始化失败, and
        // returns it.
        AlertDialog refused = awaitValue(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d instanceof AlertDialog && d.isShowing() && "初始化失败".equals(shadowOf((AlertDialog) d).getTitle().toString()) ? (AlertDialog) d : null;
        });
        refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button click posts, after which the scanner activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scanner.isFinishing());
    }

    /** Pickup reservations: list, filter by period, mark handled, open the parcel. */
    @Test
    public void reservationsListFilterAndMarkHandled() {
        Activity bench = workbench();
        tap(bench.findViewById(R.id.tv_reservation));
        Activity booked = next(bench);
        RecyclerView list = booked.findViewById(R.id.rv_reservationlist);
        await(() -> rows(list) == 1);
        // The row shows the reserved parcel's pickup code in the 取件码【…】 form.
        assertEquals("取件码【1-0001】", text(row(list, 0), R.id.re_name));

        tap(booked.findViewById(R.id.rv_screening));
        // Period tv_one leaves no reservation and tv_all brings the single one back. Each choice
        // reopens the panel through rv_screening first.
        tap(booked.findViewById(R.id.tv_one));
        await(() -> booked.findViewById(R.id.crime_set_empty_text_view).getVisibility() == View.VISIBLE);
        tap(booked.findViewById(R.id.rv_screening));
        tap(booked.findViewById(R.id.tv_all));
        await(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1);

        tap(booked.findViewById(R.id.rv_batch_operation));
        tap(booked.findViewById(R.id.rv_confirm));
        // Confirming with nothing checked gives 请选择. Once checked, the reservation is marked read
        // on the server.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        tap(booked.findViewById(R.id.rv_check));
        tap(booked.findViewById(R.id.rv_confirm));
        await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(table("reservations", "301").get("read").getAsBoolean());

        // Opening the reservation row leads to the detail of the parcel it belongs to.
        tap(row(list, 0));
        Activity detail = next(booked);
        await(() -> "75000000000001".equals(text(detail, R.id.tv_express_number)));
    }

    // ---- helpers ----

    /** From login: the home tab's work type "送快递", its page's box, the workbench. */
    private Activity workbench() {
        // login() returns the main activity with the home tab showing its work types.
        Activity main = login();
        RecyclerView types = main.findViewById(R.id.rv_work);
        View type = awaitValue(() -> rowWith(types, "送快递"));
        while (shadowOf(main).getNextStartedActivity() != null) ; // what the home tab started before
        // The drain just above empties the queue of earlier starts, so the activity taken next is
        // the one this tap started.
        tap(type);
        WorkFromActivity work = (WorkFromActivity) next(main);
        RecyclerView tabs = work.findViewById(R.id.mTopTabRecyclerView);
        tap(awaitValue(() -> rowWith(tabs, "送快递")));
        // The page is the WorkFromFragment whose typeValue argument is 送快递 and whose view exists.
        // Each poll advances the looper clock by 100 ms so paging and delayed posts can progress.
        WorkFromFragment page = awaitValue(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Fragment f : work.getSupportFragmentManager().getFragments())
                if (f instanceof WorkFromFragment && "送快递".equals(f.getArguments().getString("typeValue")) && f.getView() != null) return (WorkFromFragment) f;
            return null;
        });
        View box = page.getView().findViewById(R.id.mRlBox);
        // The box must be visible before the tap, otherwise the click would test a hidden view.
        assertEquals(View.VISIBLE, box.getVisibility());
        tap(box);
        Activity bench = next(work);
        assertEquals(ExpressMoreFragmentActivity.class, bench.getClass());
        return bench;
    }

    /** The detail of a parcel, found by its waybill number from the workbench's search box. */
    private Activity detailOf(String id) {
        // The waybill number is read from the server record before navigating. A missing id fails
        // here through table().
        String orderNo = table("parcels", id).get("orderNo").getAsString();
        Activity bench = workbench();
        ((EditText) bench.findViewById(R.id.et_search)).setText(orderNo);
        tap(bench.findViewById(R.id.iv_search));
        Activity search = next(bench);
        RecyclerView list = search.findViewById(R.id.rv_search);
        // A waybill number matches a single parcel, so the search list has one row to open.
        await(() -> rows(list) == 1);
        tap(row(list, 0));
        Activity detail = next(search);
        await(() -> orderNo.equals(text(detail, R.id.tv_express_number)));
        // Resetting toasts means each caller's first toast check sees only toasts raised after the
        // detail opened.
        ShadowToast.reset();
        return detail;
    }

    /** The view of a ParcelCenterFragment tab (by its jump type), once created. */
    private static View tab(FragmentActivity a, String jumpType) {
        // Returns the view of the first fragment whose jump_type argument matches. A null view
        // keeps awaitValue polling until the fragment's view exists.
        return awaitValue(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments())
                if (jumpType.equals(f.getArguments().getString("jump_type"))) return f.getView();
            return null;
        });
    }

    /** A tap, after the main loop has turned (ButterKnife's click handlers take one click per turn). */
    private static void tap(View v) {
        // Because the looper is idled before the click and not after, work the click posts stays
        // queued for the next await or tap.
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** Taps OK on the confirmation dialog (PostDialog). */
    private static void confirm() {
        // PostDialog.getDlg() gives the confirmation dialog the screen just showed, and its tv_ok
        // button accepts it.
        tap(PostDialog.getDlg().findViewById(R.id.tv_ok));
    }

    /**
     * Scans the named table and compares each record's id as a string, so callers pass "101" and
     * not 101.
     */
    private JsonObject table(String name, String id) {
        for (JsonElement e : server.table(name)) if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        // When no record matches, the test fails with an AssertionError naming the table and id,
        // rather than getting null.
        throw new AssertionError(name + " " + id);
    }

    /**
     * Writes a five-byte temporary file with a .jpg suffix for the photo picker to return. An
     * IOException is rethrown unchecked so callers need no throws clause.
     */
    private static File photo() {
        try {
            File f = File.createTempFile("photo", ".jpg");
            Files.write(f.toPath(), new byte[]{(byte) 0xff, (byte) 0xd8, 1, 2, 3});
            return f;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper until the supplier gives a value (not null). */
    private static <T> T awaitValue(java.util.function.Supplier<T> value) {
        // The one-element array lets the lambda keep the value it fetched. The condition assigns
        // and tests it in one step, so the value returned is the same one that ended the wait.
        Object[] got = new Object[1];
        await(() -> (got[0] = value.get()) != null);
        // The cast only restores the type the supplier already produced.
        @SuppressWarnings("unchecked") T t = (T) got[0];
        return t;
    }

    /** Rows of a list (an LRecyclerView's refresh header not counted). */
    private static int rows(RecyclerView list) {
        // A list with no adapter yet counts 0. With LRecyclerViewAdapter, an adapter reporting 4
        // items gives 3 rows.
        int n = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        return list.getAdapter() instanceof LRecyclerViewAdapter ? n - 1 : n;
    }

    /** Lays the list out and gives its row at index (-1: the last), past an LRecyclerView's header. */
    private static View row(RecyclerView list, int index) {
        // With a header, index 0 maps to adapter position 1. Index -1 maps to the last position
        // with no shift: 4 items give position 3.
        int at = index < 0 ? list.getAdapter().getItemCount() - 1 : index + (list.getAdapter() instanceof LRecyclerViewAdapter ? 1 : 0);
        // The list is scrolled and laid out first because findViewHolderForAdapterPosition finds
        // only bound rows.
        list.scrollToPosition(at);
        layout(list);
        return list.findViewHolderForAdapterPosition(at).itemView;
    }

    /** The row of a list that shows the text, or null. */
    private static View rowWith(RecyclerView list, String text) {
        // Every position is scrolled into view and laid out in turn, so a row beyond the first
        // screen can still be found.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && find(row.itemView, text) != null) return row.itemView;
        }
        return null;
    }

    private static void layout(View v) {
        // An exact 1080 by 1920 size gives the view room to bind rows, whatever size it had
        // before.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    /** The view under root that shows exactly the text (lists laid out first), or null. */
    private static View find(View root, String text) {
        // Each RecyclerView met is laid out before its children are read, so rows not yet bound
        // still take part in the search.
        if (root instanceof RecyclerView) layout(root);
        // Only a full-text match counts, and the first match in depth-first order is returned.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    private static String text(Activity a, int id) {
        // A missing id fails with a NullPointerException, and a view that is not a TextView with a
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        // Same lookup as above, scoped to a row or fragment view, so ids repeated across rows
        // resolve inside that root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
