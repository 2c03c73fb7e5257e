/*
 * Prints a pickup label for an ExpressBean through the zp_cpcl_BluetoothPrinter SDK and keeps the
 * Bluetooth link open between prints. printAction reads the address from PostManage's print model,
 * resets connectStatus when that address differs from the stored mac, and queues a job on a
 * single-thread executor created on first use. The job builds the SDK object once and connects
 * when connectStatus is 0 or the printer reports status -1. It then draws one of four layouts
 * chosen by paper size and template index, and prints one copy. mac, connectStatus and zpSDK are
 * shared by printAction, the worker thread and disconnect.
 */
package com.xy.sijiabox.ui.tool.print;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xy.sijiabox.bean.ExpressBean;
import com.xy.sijiabox.util.DateUtil;
import com.xy.sijiabox.util.PostManage;
import com.xy.sijiabox.util.ToastUtils;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import zpCPCLSDK.zpCPCLSDK.zp_cpcl_BluetoothPrinter;

public class ZhiKePrirnt {


    /**
     * volatile lets the double-checked locking in shareInstance hand a fully built object to other
     * threads.
     */
    private volatile static ZhiKePrirnt instance; //声明成 volatile
    /**
     * Created on the first print; every job from this instance runs on this one thread, in order.
     */
    private ExecutorService executorService;

    public ZhiKePrirnt() {
    }

    public static ZhiKePrirnt shareInstance() {
        if (instance == null) {
            synchronized (ZhiKePrirnt.class) {
                if (instance == null) {
                    instance = new ZhiKePrirnt();
                }
            }
        }
        return instance;
    }

    public String mac;
    /**
     * Becomes 1 after a successful connect; it goes back to 0 on an address change, a failed
     * connect or disconnect, and 0 makes the next job connect first.
     */
    public Integer connectStatus = 0;//连接设备状态，0-未连接，1-已连接
    public BluetoothDevice currentDevice;
    /**
     * Built on the first job from that call's context, then reused for every later print.
     */
    public zp_cpcl_BluetoothPrinter zpSDK;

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

        // The mac is read from the print model at every print; another printer (a new address)
        // is connected afresh. An empty address stops the print below.
        String currentAddress = PostManage.shareInstance().getPrintModel().getCurrentAddress();
        // equals is called on currentAddress, so the print model must return a non-null address; a
        // changed address forces a fresh connect.
        if (!currentAddress.equals(getMac())) {
            setMac(currentAddress);
            connectStatus = 0;
        }

        if (getMac() == null || getMac().isEmpty()) {
            ToastUtils.showToast("蓝牙设备未连接");
            return;
        }

        // Printing runs off the calling thread on one shared worker, one print at a time.
        if (executorService == null) {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (zpSDK == null) {
                        zpSDK = new zp_cpcl_BluetoothPrinter(context);
                    }
                    // Not yet connected: one connect attempt is made, and if it fails the label is
                    // dropped.
                    if (connectStatus == 0) {
                        boolean isConnect = zpSDK.connect(getMac());
                        if (isConnect) {
                            connectStatus = 1;
                        } else {
                            // The toast is shown on the main thread; this worker then ends.
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast("连接失败,请检查蓝牙开关或者重新连接打印机"));
                            connectStatus = 0;
                            return;
                        }
                    } else {
                        // Already connected: the printer's status is queried first; -1 triggers
                        // one reconnect, and if that fails the label is dropped with no message.
                        zpSDK.printerStatus();
                        int status = zpSDK.GetStatus();
                        if (status == -1) {
                            boolean isConnect = zpSDK.connect(getMac());
                            if (isConnect) {
                                connectStatus = 1;
                            } else {
                                connectStatus = 0;
                                return;
                            }
                        }
                    }


                    // A missing bean or field becomes an empty string, so the label prints with
                    // blank parts instead of throwing.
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

                    // Month and day only, two digits each, drawn next to the header.
                    String dateStr = DateUtil.dateStr(new Date(), "MMdd");

                    // Layouts are picked by an exact match on the paper size string; an unmatched
                    // size skips pageSetup and all drawing, yet print is still called.
                    if (PostManage.shareInstance().getPrintModel().getCurrentSize().equals("30mm*30mm")) {

                        int prev = 0;
                        int next = 0;
                        int width = 240;
                        int height = 300;
                        //设置页面尺寸
                        zpSDK.pageSetup(height, width);
                        //打印文本
                        //第一行
                        zpSDK.drawText(0, 10, "小驿私家驿站", 2, prev, next, false, false);
                        zpSDK.drawText(170, 10, dateStr, 2, prev, next, false, false);
                        //第二行
                        zpSDK.drawText(30, 70, takecode, 4, prev, 10, false, false);
                        //第三行
                        zpSDK.drawText(10, 150, "电话:" + number, 3, prev, next, false, false);

                    } else if (PostManage.shareInstance().getPrintModel().getCurrentSize().equals("30mm*20mm")) {

                        int prev = 0;
                        int next = 0;
                        int width = 170;
                        int height = 300;
                        //设置页面尺寸
                        zpSDK.pageSetup(height, width);
                        //打印文本
                        //第一行
                        zpSDK.drawText(0, 5, "小驿私家驿站", 2, prev, next, false, false);
                        zpSDK.drawText(170, 5, dateStr, 2, prev, next, false, false);
                        //第二行
                        zpSDK.drawText(30, 45, takecode, 4, prev, 5, false, false);
                        //第三行
                        zpSDK.drawText(10, 105, "电话:" + number, 3, prev, next, false, false);

                    } else if (PostManage.shareInstance().getPrintModel().getCurrentSize().equals("60mm*40mm")) {

                        // Template index 1 draws a CODE128 barcode of the order number with that
                        // number as text below it; any other index draws only header, code and
                        // phone.
                        if (PostManage.shareInstance().getPrintModel().getCurrentTemplateIndex() == 1) {
                            //60*40 横
                            int prev = 0;
                            int next = 1;
                            int width = 350;
                            int height = 568;
                            //设置页面尺寸
                            zpSDK.pageSetup(height, width);
                            //打印文本
                            //第一行
                            zpSDK.drawText(30, 20, "小驿私家驿站", 3, prev, next, false, false);
                            zpSDK.drawText(340, 20, dateStr, 3, prev, next, false, false);
                            //第二行
                            zpSDK.drawText(100, 60, takecode, 6, prev, 4, false, false);
                            //第三行
                            zpSDK.drawBarCode(getBarCodeLeft(orderNumber), 140, orderNumber, 128, false, 2, 40);
                            zpSDK.drawText(130, 200, orderNumber, 3, prev, next, false, false);
                            //第四行
                            zpSDK.drawText(100, 240, "电话:" + number, 3, prev, next, false, false);
                        } else {
                            //60*40 shu
                            int prev = 0;
                            int next = 1;
                            int width = 360;
                            int height = 568;
                            //设置页面尺寸
                            zpSDK.pageSetup(height, width);
                            //打印文本
                            //第一行
                            zpSDK.drawText(30, 30, "小驿私家驿站", 3, prev, next, false, false);
                            zpSDK.drawText(280, 30, dateStr, 3, prev, next, false, false);
                            //第二行
                            zpSDK.drawText(110, 110, takecode, 4, prev, 3, false, false);
                            //第三行
                            zpSDK.drawText(100, 200, "电话:" + number, 3, prev, next, false, false);
                        }
                    }
                    //打印（打印1张）
                    int num = 1;//打印几张
                    // Sends the page drawn above; any exception from connecting, drawing or
                    // printing is caught below and only logged.
                    zpSDK.print(0, num);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     *  获取条形码左边距
     * @param barcode 条形码内容
     * @return 左边距
     */
    private int getBarCodeLeft(String barcode){
        switch (barcode.length()) {
            case 11:
               return 90;
            case 12:
                return 100;
            case 13:
                return 80;
            default:
                break;
        }
        return 81;
    }
    /**
     * Resets connectStatus so the next print connects again, and does nothing while no SDK object
     * exists; mac is kept, so the same address is used.
     */
    public  void disconnect(){
        if(zpSDK!= null){
            connectStatus = 0;
            zpSDK.disconnect();
        }
    }

}
