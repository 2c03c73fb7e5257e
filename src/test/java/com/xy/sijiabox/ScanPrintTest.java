/*
 * Robolectric UI tests that start from the home toolbox and drive the station screens end to end.
 * They cover stocking scanned parcels, correcting a scanned row, signing one or all parcels of a
 * recipient with or without a photo, sending parcels out, barcode search, Bluetooth printer and
 * template setup, and label printing. Each test opens a screen through open(), feeds numbers
 * either by typing into the scan dialog or by calling the screen's protected result hooks, then
 * checks toasts, view texts, the server's parcel table or printer log lines. Logging in, next(),
 * await() and the server all come from AppTest.
 */
package com.xy.sijiabox;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;
import com.xy.sijiabox.ui.activity.ExpressMoreFragmentActivity;
import com.xy.sijiabox.ui.activity.MergePhotoSignActivity;
import com.xy.sijiabox.ui.activity.ParcelSearchActivity;
import com.xy.sijiabox.ui.activity.ScanActivity;
import com.xy.sijiabox.ui.activity.ScanCodeActivity;
import com.xy.sijiabox.ui.activity.bluetooth.BlueToothActivity;
import com.xy.sijiabox.ui.activity.scaning.WareExpressActivity;
import com.xy.sijiabox.ui.activity.scaning.WarehousingNoticeActivity;
import com.xy.sijiabox.util.PostManage;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Scanning parcels in, signing, sending out, the scan screens and label printing. The
 * recogniser's licence stays refused by its stand-in, so numbers enter the way the code offers
 * beside it: typed into the scan dialog (toolbar pen), or handed to the screen's own result hook
 * as BaseScanActivity does for a number read twice alike.
 */
public class ScanPrintTest extends AppTest {

    /**
     * Home screen, created on the first open() call in a test and reused for later taps; JUnit
     * builds a new test instance per test, so it starts null each time.
     */
    private Activity home;

    /**
     * Registers a back-facing camera before every test, so screens that open the camera find one.
     */
    @Before
    public void addCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** Logs in and taps a tile of the toolbox (HomeFragment), returning the screen it opens. */
    private Activity open(int tile) {
        // Logs in and builds the home screen only once per test, so a second open() taps another
        // tile on the same screen.
        if (home == null) {
            login();
            home = Robolectric.buildActivity(ExpressMoreFragmentActivity.class).setup().get();
        }
        home.findViewById(tile).performClick();
        return next(home);
    }

    /** Calls a scan screen's result hook (protected, declared in the screen or its base). */
    private static void hook(Activity scan, String name, String... value) {
        try {
            // Searches the screen's class first and then its superclasses, so a hook overridden in
            // the screen wins over its base. A method matches by name and parameter count only.
            for (Class<?> c = scan.getClass(); ; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.getName().equals(name) && m.getParameterCount() == value.length) {
                        // The hooks are protected, so they must be made accessible before the
                        // reflective call.
                        m.setAccessible(true);
                        // The cast makes the String array the argument list itself, not one array
                        // argument, so hooks with zero or one parameter are both reached.
                        m.invoke(scan, (Object[]) value);
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            // Wraps the checked reflection failure, so the test fails with the underlying cause
            // attached.
            throw new RuntimeException(e);
        }
    }

    /** Types a number into the scan screen's input dialog and confirms it. */
    private static void type(Activity scan, String number) {
        // The toolbar pen opens an input dialog, which is taken to be the latest dialog shown.
        scan.findViewById(R.id.iv_nav_input).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(number);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    /** A row of a list, laid out in full; with LRecyclerView the header is row 0. */
    private static View row(RecyclerView list, int row) {
        // Runs pending main-looper work first, so adapter updates are bound before the list lays
        // out its rows.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Robolectric does not lay views out by itself, so the list has no child rows until it is
        // measured and laid out here. The 1000 by 2000 box is tall enough for the rows these tests
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(row);
    }

    private static void tapRow(RecyclerView list, int row) {
        row(list, row).performClick();
    }

    /** Switches a SwitchButton on; it takes the new state when its animation ends. */
    private static void turnOn(SwitchButton button) {
        button.setChecked(true);
        // Advances the main looper by one second of clock time, so the switch animation ends and
        // the new state is applied before the check.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(button.isChecked());
    }

    /** Taps the toolbar's submit entry. */
    private static void submit(Activity notice) {
        // Submitting is triggered through the options menu item with id menu_search, called
        // directly on the screen.
        notice.onOptionsItemSelected(shadowOf(notice).getOptionsMenu().findItem(R.id.menu_search));
    }

    private static boolean printed(String printer, String line) {
        // True if any log line under the printer's tag starts with the given text. Printing is
        // checked through these log lines.
        return ShadowLog.getLogsForTag(printer).stream().anyMatch(l -> l.msg.startsWith(line));
    }

    private JsonObject parcel(String orderNo) {
        JsonObject found = null;
        // Scans every parcel row on the server. A later row with the same number replaces an
        // earlier match, and the method returns null if none matches.
        for (JsonElement e : server.table("parcels")) {
            JsonObject p = e.getAsJsonObject();
            if (orderNo.equals(p.get("orderNo").getAsString())) found = p;
        }
        return found;
    }

    /** A small JPEG as the camera or gallery would hand back. */
    private static File photo() throws IOException {
        File photo = File.createTempFile("sign", ".jpg");
        photo.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 4 by 4 bitmap written as JPEG at quality 90 gives a real image file for upload
            // paths. deleteOnExit above removes it when the JVM exits.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Scans a new waybill (company from the server) and the recipient's phone into the list. */
    private static TextView scanIn(Activity scan, String number, String phone) {
        TextView done = scan.findViewById(R.id.tv_complete_scan);
        String before = done.getText().toString();
        // The number is handed in twice because, per the class comment, a number counts only once
        // it is read twice alike.
        hook(scan, "handlerScanNumberResult", number);
        hook(scan, "handlerScanNumberResult", number);
        // The phone checkbox turning checked shows the screen has taken the number and now expects
        // the phone.
        await(() -> ((CheckBox) scan.findViewById(R.id.iv_scan_phone)).isChecked());
        hook(scan, "handlerScanPhoneResult", phone);
        // Waits for the completed-count text to change, which marks the row as added. Comparing
        // with the earlier text lets scanIn run several times on one screen.
        await(() -> !done.getText().toString().equals(before));
        return done;
    }

    @Test
    public void wareExpressStocksScannedParcels() {
        Activity scan = open(R.id.cv_storage_scan);
        // Turning on check_auto, together with the df box below, shapes what the server stores: df
        // reads back as 1 further down.
        turnOn(scan.findViewById(R.id.check_auto));
        ((CheckBox) scan.findViewById(R.id.df)).setChecked(true);
        TextView done = scanIn(scan, "75000000000099", "13900000009");
        // One scanned parcel shows as a count of 1 on the complete button, and the notice screen
        // then shows a total of 1.
        assertEquals("完成扫描1", done.getText().toString());
        done.performClick();
        Activity notice = next(scan);
        assertEquals(WarehousingNoticeActivity.class, notice.getClass());
        assertEquals("共1条", ((TextView) notice.findViewById(R.id.tv_express_num)).getText().toString());
        submit(notice);
        // The notice screen finishes once the batch submit succeeds.
        await(notice::isFinishing);
        assertEquals("入库成功", toast());
        JsonObject p = parcel("75000000000099");
        assertEquals("13900000009", p.get("mobile").getAsString());
        // The company code was never entered, so ZTO comes from the server's lookup of the number.
        assertEquals("ZTO", p.get("expressCode").getAsString());
        assertEquals(1, p.get("df").getAsInt());
        assertEquals(1, p.get("scanType").getAsInt());
        // The stored take code has the day-dash-counter form of two digits, a dash and three
        // digits, as traced in RulesTest.
        assertTrue(p.get("booksNo").getAsString().matches("\\d{2}-\\d{3}"));
    }

    @Test
    public void wareExpressRefusesStockedNumbers() {
        // already in the station: the check answers rkdoule 1
        Activity scan = open(R.id.cv_storage_scan);
        hook(scan, "handlerScanNumberResult", "75000000000001");
        hook(scan, "handlerScanNumberResult", "75000000000001");
        await(() -> "已入库".equals(toast()));
        // a list saved earlier whose parcel was stocked meanwhile: the batch answers 4048
        PostApplication.getApp().getAppPreferencesUtil().setValue("scan_cache_express",
                "[{\"number\":\"75000000000001\",\"phone\":\"13900000001\",\"code\":\"ZTO\",\"takeCode\":\"10-001\"}]");
        Activity again = Robolectric.buildActivity(scan.getClass()).setup().get();
        again.findViewById(R.id.tv_complete_scan).performClick();
        Activity notice = next(again);
        submit(notice);
        await(notice::isFinishing);
        // The 4048 answer reaches onSuccess, as RulesTest shows, so the screen itself turns it
        // into this failure toast with the duplicate count of 1.
        assertEquals("入库失败,重复入库1条", toast());
    }

    /** Types a number on the sign screen and waits for its parcel's sheet. */
    private static Dialog signSheet(Activity scan, String number) {
        type(scan, number);
        // The sheet is recognised by its right button, which the input dialog lacks.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn_right) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void scanEditDialogCorrectsScannedRow() {
        Activity scan = open(R.id.cv_storage_scan);
        turnOn(scan.findViewById(R.id.check_auto));
        scanIn(scan, "75000000000092", "13900000002");
        RecyclerView rows = scan.findViewById(R.id.rv_express);
        // Row 0 is the list header, so the first scanned parcel is row 1.
        row(rows, 1).findViewById(R.id.iv_input_phone).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText phone = edit.findViewById(R.id.iv_phone_input1);
        assertEquals("13900000002", phone.getText().toString());
        phone.setText("13900000012");
        edit.findViewById(R.id.tv_btn_right).performClick();
        assertTrue(!edit.isShowing());
        // The edited phone replaces the old one both on the row and in the saved scan list in
        // preferences.
        assertEquals("13900000012", ((TextView) row(rows, 1).findViewById(R.id.tv_express_phone)).getText().toString());
        assertTrue(PostApplication.getApp().getAppPreferencesUtil().getValue("scan_cache_express", "").contains("13900000012"));
    }

    @Test
    public void signScanSignsOneParcel() {
        Activity scan = open(R.id.cv_receipt_scan);
        type(scan, "NO-SUCH-NUMBER");
        // A number the server does not know only toasts, with the number appended to the message.
        await(() -> "未找到该快递: NO-SUCH-NUMBER".equals(toast()));
        Dialog sheet = signSheet(scan, "75000000000001");
        assertEquals("13900000001", ((TextView) sheet.findViewById(R.id.tv_express_phone)).getText().toString());
        sheet.findViewById(R.id.tv_btn_right).performClick();
        // Confirming the sheet sets the parcel's scanType to 2 on the server, and the sheet then
        // closes.
        await(() -> parcel("75000000000001").get("scanType").getAsInt() == 2);
        await(() -> !sheet.isShowing());
        // A single sign leaves the recipient's other parcel untouched; its scanType stays 6.
        assertEquals(6, parcel("SF0000000000003").get("scanType").getAsInt());
    }

    @Test
    public void signScanSignsAllParcelsOfRecipient() {
        Dialog sheet = signSheet(open(R.id.cv_receipt_scan), "75000000000001");
        // The sheet counts the recipient's other parcels in stock; here one remains.
        assertTrue(((TextView) sheet.findViewById(R.id.hebing_name)).getText().toString().endsWith("还有1个包裹在库"));
        ((CheckBox) sheet.findViewById(R.id.hebing_name_select)).setChecked(true);
        sheet.findViewById(R.id.tv_btn_right).performClick();
        await(() -> parcel("SF0000000000003").get("scanType").getAsInt() == 2);
        assertEquals(2, parcel("75000000000001").get("scanType").getAsInt());
    }

    @Test
    public void signScanWithPhotoSendsUploadedPicture() throws IOException {
        // Without these permissions the photo step would not start the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity scan = open(R.id.cv_receipt_scan);
        // With check_sign_state on, the sheet's right button first asks for a photo; after the
        // upload it reads as confirm.
        turnOn(scan.findViewById(R.id.check_sign_state));
        TextView right = signSheet(scan, "75000000000001").findViewById(R.id.tv_btn_right);
        assertEquals("拍照", right.getText().toString());
        right.performClick();
        Intent picker = shadowOf(scan).getNextStartedActivity();
        // Hands the picker a file Uri of a real JPEG, as a camera or gallery result would.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo())));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // The latest dialog after the result is the upload progress; it closing marks the upload
        // as done.
        await(() -> !uploading.isShowing());
        assertEquals("确认签收", right.getText().toString());
        right.performClick();
        await(() -> parcel("75000000000001").get("scanType").getAsInt() == 2);
        // The parcel's pics value must name a file the server received, so signing sent the
        // uploaded picture.
        assertNotNull(server.uploadedFile(parcel("75000000000001").get("pics").getAsString()));
    }

    @Test
    public void expatriateSendsScannedParcelsOut() {
        Activity scan = open(R.id.tv_waipai);
        type(scan, "75000000000001");
        // The confirm bar appears once a first number is accepted.
        await(() -> scan.findViewById(R.id.rv_confirm).isShown());
        type(scan, "75000000000001");
        // Typing the same number again is refused with a duplicate toast, so the batch keeps one
        // row.
        await(() -> "单号重复".equals(toast()));
        scan.findViewById(R.id.rv_confirm).performClick();
        await(() -> "外派成功".equals(toast()));
        // Sending out leaves the parcel with dataType 3 and scanType 2 on the server.
        assertEquals(3, parcel("75000000000001").get("dataType").getAsInt());
        assertEquals(2, parcel("75000000000001").get("scanType").getAsInt());
    }

    @Test
    public void mergePhotoSignUploadsPhotoAndSignsAll() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity scan = open(R.id.cv_receipt_scan);
        signSheet(scan, "75000000000001");
        // Calls the hook with no arguments, so the zero-parameter method of that name is the one
        // invoked.
        hook(scan, "handlerMergePhotoSign");
        Activity merge = next(scan);
        assertEquals(MergePhotoSignActivity.class, merge.getClass());
        // Row 0 is the header, so this taps the first parcel. The bottom sheet that opens offers
        // the picker as its first entry.
        tapRow(merge.findViewById(R.id.rv_express), 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.bottom_select_tv1).performClick();
        Intent picker = shadowOf(merge).getNextStartedActivity();
        LocalMedia media = new LocalMedia();
        media.setCompressed(true);
        media.setCompressPath(photo().getPath());
        // A LocalMedia marked compressed with a compress path to the JPEG is wrapped by
        // PictureSelector into the result intent the screen reads.
        shadowOf(merge).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        await(merge::isFinishing);
        // The other parcel of the recipient is the one checked: it was signed with the uploaded
        // photo.
        JsonObject p = parcel("SF0000000000003");
        assertEquals(2, p.get("scanType").getAsInt());
        assertNotNull(server.uploadedFile(p.get("pics").getAsString()));
    }

    @Test
    public void scanBarCodeSearchesTypedNumber() {
        Activity scan = open(R.id.iv_scan);
        // An empty entry is refused with a toast and leaves the dialog open, so cancel is tapped
        // before typing again.
        type(scan, "");
        assertEquals("输入内容不能为空", toast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        type(scan, "75000000000001");
        Activity search = next(scan);
        assertEquals(ParcelSearchActivity.class, search.getClass());
        // A typed number opens the parcel search with it as the searchStr extra.
        assertEquals("75000000000001", search.getIntent().getStringExtra("searchStr"));
    }

    @Test
    public void printerPairedTemplateChosenAndLabelPrintedOnScan() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        Activity print = open(R.id.cv_computer_setting);
        // Scan printing is switched on here; it has to be on for the parcel scanned at the end to
        // print a label.
        turnOn(print.findViewById(R.id.scan_print));
        // brand, then the device list of that brand
        print.findViewById(R.id.print_layout_list).performClick();
        // Row 0 of the brand dialog is chosen, which opens the device list for that brand.
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 0);
        // Peeking keeps the intent, so the device list's result can be handed back to the print
        // screen later.
        Intent toList = shadowOf(print).peekNextStartedActivity();
        Activity devices = next(print);
        assertEquals(BlueToothActivity.class, devices.getClass());
        BluetoothDevice printer = bt.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(printer).setName("HM-A300");
        // A found-device broadcast adds the printer to the list; row 1 below is that printer,
        // below the header.
        devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        tapRow(devices.findViewById(R.id.rv_bluetooth), 1);
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // Tapping starts pairing. Reporting the bond as complete makes the device list finish with
        // its result.
        devices.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(devices.isFinishing());
        // Robolectric does not deliver results between activities, so the list's result is passed
        // to the print screen by hand.
        shadowOf(print).receiveResult(toList, shadowOf(devices).getResultCode(), shadowOf(devices).getResultIntent());
        assertEquals("HM-A300", ((TextView) print.findViewById(R.id.iv_print_list)).getText().toString());
        // barcode template (forces 60mm*40mm)
        print.findViewById(R.id.print_layout_temp).performClick();
        Intent toTemp = shadowOf(print).peekNextStartedActivity();
        Activity temp = next(print);
        // iv_temp_text1 picks the barcode template, and its result is passed back the same way.
        temp.findViewById(R.id.iv_temp_text1).performClick();
        shadowOf(print).receiveResult(toTemp, shadowOf(temp).getResultCode(), shadowOf(temp).getResultIntent());
        assertEquals("条形码模板", ((TextView) print.findViewById(R.id.iv_print_temp)).getText().toString());
        // a parcel scanned in prints its label
        Activity scan = open(R.id.cv_storage_scan);
        turnOn(scan.findViewById(R.id.check_auto));
        scanIn(scan, "75000000000098", "13900000008");
        await(() -> printed("PrinterHelper", "label sent"));
        // Takes the last label line logged, so an earlier print cannot satisfy the check.
        String label = ShadowLog.getLogsForTag("PrinterHelper").stream().filter(l -> l.msg.startsWith("label sent")).reduce((a, b) -> b).get().msg;
        // The label must carry the number, the phone after 电话: and a BARCODE command.
        assertTrue(label, label.contains("75000000000098") && label.contains("电话:13900000008") && label.contains("BARCODE"));
    }

    @Test
    public void deviceListScansOnceBluetoothIsOnAndLetsGoWhenClosed() {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(false);
        Activity print = open(R.id.cv_computer_setting);
        print.findViewById(R.id.print_layout_list).performClick();
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 0);
        ActivityController<BlueToothActivity> list = Robolectric.buildActivity(BlueToothActivity.class, shadowOf(print).getNextStartedActivity()).setup();
        BlueToothActivity devices = list.get();
        // With Bluetooth off, opening the list asks the user to enable it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(devices).getNextStartedActivity().getAction());
        bt.cancelDiscovery();    // on a device a scan cannot start while Bluetooth is off; the shadow's does
        // the user accepts the prompt: the scan starts once the adapter is on
        shadowOf(bt).setEnabled(true);
        // The adapter reporting STATE_ON makes the screen start discovery.
        devices.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(bt.isDiscovering());
        // a pull to refresh that finds nothing new ends with the scan, and the screen listens once
        RecyclerView rows = devices.findViewById(R.id.rv_bluetooth);
        row(rows, 0);
        long t = android.os.SystemClock.uptimeMillis();
        // Simulates a pull to refresh: a press near the top, moves down in 60 px steps to y 1500,
        // then a release.
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 10, 0));
        for (int y = 60; y <= 1500; y += 60) rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 500, y, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 1500, 0));
        // The pull opens the refresh header at row 0; the discovery-finished broadcast closes it
        // again to height 0.
        assertTrue(row(rows, 0).getHeight() > 0);
        devices.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        assertEquals(0, row(rows, 0).getHeight());
        Intent found = new Intent(BluetoothDevice.ACTION_FOUND);
        // Only one receiver is registered for found devices, so turning Bluetooth on and
        // refreshing did not register it twice.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(found).size());
        // closing the screen ends the scan and the listening
        list.pause().stop().destroy();
        assertFalse(bt.isDiscovering());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(found).isEmpty());
    }

    @Test
    public void scanWithPrintingButNoPrinterSaysNotConnected() {
        // With SCAN_PRINT set and no printer chosen, a scanned parcel toasts that no Bluetooth
        // device is connected.
        PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_PRINT", true);
        Activity scan = open(R.id.cv_storage_scan);
        turnOn(scan.findViewById(R.id.check_auto));
        scanIn(scan, "75000000000097", "13900000007");
        assertEquals("蓝牙设备未连接", toast());
    }
    @Test
    public void zhiKePrinterConnectsAfreshToAnotherPairedPrinter() {
        PostApplication.getApp().getAppPreferencesUtil().setValue("SCAN_PRINT", true);
        // Chooses this brand and a printer address directly in the print model, skipping the setup
        // screens.
        PostManage.shareInstance().getPrintModel().setCurrentBrand("芝珂");
        PostManage.shareInstance().getPrintModel().setCurrentAddress("00:11:22:33:44:55");
        Activity scan = open(R.id.cv_storage_scan);
        turnOn(scan.findViewById(R.id.check_auto));
        scanIn(scan, "75000000000095", "13900000005");
        await(() -> printed("zp_cpcl_BluetoothPrinter", "connect 00:11:22:33:44:55 -> true"));
        // Changing the address makes the next scan connect again, this time to the new printer.
        PostManage.shareInstance().getPrintModel().setCurrentAddress("00:11:22:33:44:66");
        scanIn(scan, "75000000000094", "13900000004");
        await(() -> printed("zp_cpcl_BluetoothPrinter", "connect 00:11:22:33:44:66 -> true"));
        // An address no printer answers on makes the connect fail with the toast checked below.
        PostManage.shareInstance().getPrintModel().setCurrentAddress("no printer");
        scanIn(scan, "75000000000093", "13900000003");
        await(() -> "连接失败,请检查蓝牙开关或者重新连接打印机".equals(toast()));
    }

    @Test
    public void scanScreensKeepTheRecogniserLicenceRefused() {
        Activity scan = open(R.id.cv_receipt_scan);
        // The recogniser refuses its licence, so opening the screen shows an alert whose message
        // starts with the text checked below.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(refused).getMessage().toString().startsWith("识别库初始失败"));
        // Accepting the alert closes the scan screen.
        refused.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(scan::isFinishing);
    }

    @Test
    public void wareExpressInDispatchModeSubmitsWithoutNotice() {
        login();
        // A dispatchNo extra puts the screen in dispatch mode; the count reaches 1 after the
        // number alone, with no phone step.
        Activity scan = Robolectric.buildActivity(WareExpressActivity.class,
                new Intent().putExtra("dispatchNo", "D20250001")).setup().get();
        turnOn(scan.findViewById(R.id.check_auto));
        hook(scan, "handlerScanNumberResult", "75000000000096");
        hook(scan, "handlerScanNumberResult", "75000000000096");
        TextView done = scan.findViewById(R.id.tv_complete_scan);
        await(() -> done.getText().toString().equals("完成扫描1"));
        done.performClick();
        // Completing submits at once, with no notice screen; the count text drops back without a
        // number, and the server row carries the dispatch number.
        await(() -> done.getText().toString().equals("完成扫描"));
        assertEquals("D20250001", parcel("75000000000096").get("dispatchNo").getAsString());
    }

    @Test
    public void scanCodeReturnsDecodedBarcode() throws WriterException {
        Activity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        // Draws the number as a CODE_128 barcode, 400 by 100, into a black-and-white bitmap, pixel
        // by pixel.
        BitMatrix bars = new MultiFormatWriter().encode("75000000000001", BarcodeFormat.CODE_128, 400, 100);
        Bitmap picture = Bitmap.createBitmap(bars.getWidth(), bars.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < bars.getWidth(); x++) {
            for (int y = 0; y < bars.getHeight(); y++) picture.setPixel(x, y, bars.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        ((ZBarView) scan.findViewById(R.id.zbarview)).decodeQRCode(picture);
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The screen returns the decoded text as the code extra with RESULT_OK.
        assertEquals("75000000000001", shadowOf(scan).getResultIntent().getStringExtra("code"));
    }

    @Test
    public void qrScanScreenSwitchesFlashAndCloses() {
        Activity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.findViewById(R.id.mLayFlash).performClick();
        // Tapping the flash area switches the icon to the open-flash image.
        assertEquals(R.mipmap.icon_flash_open, shadowOf(((ImageView) scan.findViewById(R.id.mIvFlash)).getDrawable()).getCreatedFromResId());
        // The back icon finishes the screen.
        scan.findViewById(R.id.mIvBack).performClick();
        assertTrue(scan.isFinishing());
    }
}
