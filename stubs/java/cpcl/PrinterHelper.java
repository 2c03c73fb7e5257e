// Stand-in for the HPRT CPCL label printer SDK (vendor jar, not served here): only the members
// this app calls. No printer is attached: PortOpenBT accepts a well-formed Bluetooth MAC address
// and marks the port open; the drawing calls build the CPCL text of the label, and Print() keeps
// the last label in memory and logs it.
package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.util.Log;

public class PrinterHelper {

    public static final String TEXT = "TEXT";
    public static final String BARCODE = "BARCODE";
    public static final String code128 = "128";

    private static final String TAG = "PrinterHelper";
    private static boolean sOpened;
    private static final StringBuilder sLabel = new StringBuilder();
    private static String sLastLabel;

    public static synchronized boolean IsOpened() {
        return sOpened;
    }

    /** Returns 0 when the port is open, -1 for a malformed address. */
    public static synchronized int PortOpenBT(String mac) {
        sOpened = mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
        Log.i(TAG, "PortOpenBT " + mac + " -> " + (sOpened ? 0 : -1));
        return sOpened ? 0 : -1;
    }

    public static synchronized void printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        sLabel.setLength(0);
        line("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    public static synchronized void PrintTextCPCL(String command, int font, String x, String y, String text, int fontSize, boolean reverse, int bold) {
        line(command + " " + font + " " + fontSize + " " + x + " " + y + " " + text);
    }

    public static synchronized void Barcode(String command, String type, String width, String ratio, String height,
                                            String x, String y, boolean underText, String number, String size,
                                            String offset, String data) {
        line(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
    }

    public static synchronized void Form() {
        line("FORM");
    }

    public static synchronized void Print() {
        line("PRINT");
        sLastLabel = sLabel.toString();
        Log.i(TAG, (sOpened ? "label sent:\n" : "no open port, label dropped:\n") + sLastLabel);
    }

    private static void line(String s) {
        sLabel.append(s).append("\r\n");
    }
}
