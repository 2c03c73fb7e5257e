// Stand-in for BGAQRCode (not served here): only the members this app calls.
// The scanner view. There is no camera here: startCamera reports onScanQRCodeOpenCameraError to
// the delegate and the other camera calls only show or hide the scan box. A picture can still be
// decoded: decodeQRCode(Bitmap) reads it with the served ZXing core and reports the text through
// onScanQRCodeSuccess.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

public abstract class QRCodeView extends FrameLayout {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected Delegate mDelegate;
    protected final ScanBoxView mScanBoxView;
    protected BarcodeType mBarcodeType = BarcodeType.ALL;
    protected Map<DecodeHintType, Object> mHints;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(GONE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void changeToScanBarcodeStyle() {
        mScanBoxView.setBarcodeStyle(true);
    }

    /** The formats to look for; hints (may be null) are passed on to the decoder. */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hints) {
        mBarcodeType = barcodeType == null ? BarcodeType.ALL : barcodeType;
        mHints = hints;
    }

    public void startCamera() {
        if (mDelegate != null) {
            mDelegate.onScanQRCodeOpenCameraError();
        }
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
    }

    public void stopCamera() {
        mScanBoxView.setVisibility(GONE);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    /** Decodes a picture; a found code is reported through onScanQRCodeSuccess. */
    public void decodeQRCode(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        if (mHints != null) {
            hints.putAll(mHints);
        }
        if (mBarcodeType == BarcodeType.ONE_DIMENSION) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODABAR, BarcodeFormat.CODE_39,
                    BarcodeFormat.CODE_93, BarcodeFormat.CODE_128, BarcodeFormat.EAN_8, BarcodeFormat.EAN_13,
                    BarcodeFormat.ITF, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E));
        }
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints).getText();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeSuccess(text);
            }
        } catch (NotFoundException e) {
            // nothing readable in the picture
        }
    }
}
