/*
 * Prints a pickup label for an ExpressBean on a Bluetooth printer through the static CPCL
 * PrinterHelper API. printAction reads the printer address from PostManage's print model and shows
 * a toast and stops when that address is empty. Otherwise it queues a job on a single-thread
 * executor that is created on first use. The job opens the Bluetooth port if it is not already
 * open, then calls printCommon. printCommon picks one of four fixed layouts by paper size and
 * template index, places header, date, pickup code and phone, and ends with Form and Print. The
 * instance from shareInstance keeps the address and the executor between calls.
 */
package com.xy.sijiabox.ui.tool.print;

import android.content.Context;

import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import cpcl.PrinterHelper;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HanYinPrint {


    /**
     * volatile lets the double-checked locking in shareInstance hand a fully built object to other
     * threads.
     */
    private volatile static HanYinPrint instance; //声明成 volatile
    /**
     * Built on the first print and reused afterwards, so every job queued through this instance
     * runs one after another on one thread.
     */
    private ExecutorService executorService;

    /**
     * Public, so objects other than the shared one can be made, each with its own mac and
     * executor.
     */
    public HanYinPrint() {
    }

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two threads
     * that both saw null from building two instances.
     */
    public static HanYinPrint shareInstance() {
        if (instance == null) {
            synchronized (HanYinPrint.class) {
                if (instance == null) {
                    instance = new HanYinPrint();
                }
            }
        }
        return instance;
    }

    /**
     * Address passed to PortOpenBT; it is overwritten on every printAction.
     */
    public String mac;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }


    /**
     * 打印入口
     */
    public void printAction(Context context, ExpressBean bean) {

        // The mac is read from the print model at every print, so pairing another printer takes
        // effect.
        setMac(PostManage.shareInstance().getPrintModel().getCurrentAddress());
        // Checked before queueing, so with no address no job is created.
        if (getMac() == null || getMac().isEmpty()) {
            ToastUtils.showToast("蓝牙设备未连接");
            return;
        }

        // Printing runs off the calling thread on one single-thread executor, so labels print in order.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    // An open port is used as it is; only when the port is closed is the current
                    // address used to open it.
                    if (PrinterHelper.IsOpened()) {
                        printCommon(bean);
                    } else {
                        // Only status 0 leads to printing; any other status drops the label
                        // without a message.
                        int status = PrinterHelper.PortOpenBT(getMac());
                        if (status == 0) { //连接成功
                            printCommon(bean);
                        }

                    }
                } catch (Exception e) {
                    // Exceptions in the job are only logged, so the caller is never told that a
                    // print failed.
                    e.printStackTrace();
                }

            }
        });

    }


    /**
     * 按当前纸张尺寸和模板打印
     */
    public void printCommon(ExpressBean bean) {
        try {

            // A missing bean or field prints as empty text instead of throwing; number holds the
            // phone and orderNumber the waybill number.
            String number = "";
            if ((bean != null) && (bean.getPhone() != null)) {
                number = bean.getPhone();
            }
            String orderNumber = "";
            if ((bean != null) && (bean.getNumber() != null)) {
                orderNumber = bean.getNumber();
            }

            String takecode = "";
            if ((bean != null) && (bean.getTakeCode() != null)) {
                takecode = bean.getTakeCode();
            }
            // Month and day only, two digits each, printed next to the header.
            String dateStr = DateUtil.dateStr(new Date(), "MMdd");

            // Layouts are chosen by an exact string match on the paper size; a size that matches
            // none of them draws nothing, but Form and Print still run.
            String currentSize = PostManage.shareInstance().getPrintModel().getCurrentSize();
            if (currentSize.equals("30mm*20mm")) {
                //30*20
                PrinterHelper.printAreaSize("0", "200", "200", "160", "1");
                //第一行
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "20", "5", "小驿私家驿站",
                        0, false, 0);

                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "170", "5", dateStr,
                        0, false, 0);

                //第二行
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "90", "60",
                        takecode, 5, true, 50);
                //第三行
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "40", "105",
                        "电话:" + number, 0, true, 50);

            } else if (currentSize.equals("30mm*30mm")) {
                //30*30

                PrinterHelper.printAreaSize("0", "200", "200", "240", "1");
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "20", "10", "小驿私家驿站",
                        0, false, 0);
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "180", "10", dateStr,
                        0, false, 0);
                //第二行
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 48, "80", "90",
                        takecode, 0, true, 50);
                //第三行
                PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "40", "180",
                        "电话:" + number, 0, true, 50);
            } else if (currentSize.equals("60mm*40mm")) {

                // For 60mm*40mm, template index 1 adds a CODE128 barcode of the pickup code and
                // the order number; any other index prints only header, code and phone.
                if (PostManage.shareInstance().getPrintModel().getCurrentTemplateIndex() == 1) {
                    //60*40 横
                    PrinterHelper.printAreaSize("0", "200", "200", "350", "1");
                    //第一行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "30", "20", "小驿私家驿站",
                            0, false, 0);

                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "280", "20", dateStr,
                            0, false, 0);
                    //第二行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 48, "110", "55",
                            takecode, 0, true, 50);
                    //bar_code
                    PrinterHelper.Barcode(PrinterHelper.BARCODE, PrinterHelper.code128, "1", "1", "50", "70",
                            "120", false, "7", "0", "5", takecode);
                    //第三行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "135", "180",
                            orderNumber, 0, true, 50);
                    //第四行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "135", "220",
                            "电话:" + number, 0, true, 50);

                } else {

                    //60*40 shu
                    PrinterHelper.printAreaSize("0", "200", "200", "360", "1");
                    //第一行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "30", "25", "小驿私家驿站",
                            0, false, 0);

                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "280", "25", dateStr,
                            0, false, 0);
                    //第二行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 48, "110", "105",
                            takecode, 0, true, 50);
                    //第三行
                    PrinterHelper.PrintTextCPCL(PrinterHelper.TEXT, 24, "135", "185",
                            "电话:" + number, 0, true, 50);

                }

            }

            // Form and Print end the label begun by printAreaSize and send it, so they must come
            // after every drawing call.
            PrinterHelper.Form();
            PrinterHelper.Print();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
