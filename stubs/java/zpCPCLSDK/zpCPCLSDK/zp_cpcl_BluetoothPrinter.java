// Stand-in for the Zicox CPCL Bluetooth printer SDK (vendor jar, not served here): only the
// members this app calls. No printer is attached: connect accepts a well-formed Bluetooth MAC
// address; the drawing calls build the label's commands, and print keeps the last label in
// memory and logs it.
package zpCPCLSDK.zpCPCLSDK;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.util.Log;

public class zp_cpcl_BluetoothPrinter {

    private static final String TAG = "zp_cpcl_BluetoothPrinter";
    private boolean mConnected;
    private int mStatus = -1;
    private final StringBuilder mLabel = new StringBuilder();
    private String mLastLabel;

    public zp_cpcl_BluetoothPrinter(Context context) {
    }

    public boolean connect(String mac) {
        mConnected = mac != null && BluetoothAdapter.checkBluetoothAddress(mac);
        Log.i(TAG, "connect " + mac + " -> " + mConnected);
        return mConnected;
    }

    public void disconnect() {
        mConnected = false;
    }

    /** Reads the printer state: 0 when connected, -1 otherwise (see GetStatus). */
    public void printerStatus() {
        mStatus = mConnected ? 0 : -1;
    }

    public int GetStatus() {
        return mStatus;
    }

    public void pageSetup(int pageWidth, int pageHeight) {
        mLabel.setLength(0);
        line("! 0 200 200 " + pageHeight + " 1");
        line("PAGE-WIDTH " + pageWidth);
    }

    public void drawText(int x, int y, String text, int fontSize, int rotate, int bold, boolean reverse, boolean underline) {
        line("TEXT " + fontSize + " 0 " + x + " " + y + " " + text);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean rotate, int lineWidth, int height) {
        line("BARCODE " + type + " " + lineWidth + " 1 " + height + " " + x + " " + y + " " + text);
    }

    public void print(int horizontal, int copies) {
        line("PRINT");
        mLastLabel = mLabel.toString();
        Log.i(TAG, (mConnected ? "label sent x" + copies + ":\n" : "not connected, label dropped:\n") + mLastLabel);
    }

    private void line(String s) {
        mLabel.append(s).append("\r\n");
    }
}
