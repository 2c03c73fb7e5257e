// Stand-in for BGAQRCode zbar (not served here): only the members this app calls.
// The ZBar flavour of the scanner view; decoding goes through QRCodeView's ZXing path.
package cn.bingoogolapple.qrcode.zbar;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZBarView extends QRCodeView {

    public ZBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
