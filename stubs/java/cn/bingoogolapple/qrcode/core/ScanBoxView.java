// Stand-in for BGAQRCode (not served here): only the members this app calls.
// The scan frame: a dimmed screen with a clear box in the middle and the tip text under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

public class ScanBoxView extends View {

    private String mTipText = "将条码放入框内，即可自动扫描";
    private boolean mOnlyDecodeScanBoxArea;
    private boolean mBarcodeStyle;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context) {
        super(context);
    }

    /**
     * The flag is only stored in this stub and nothing reads it, whereas in BGAQRCode setting it
     * limits decoding to the area inside the scan box.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        mOnlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText == null ? "" : tipText;
        invalidate();
    }

    void setBarcodeStyle(boolean barcodeStyle) {
        mBarcodeStyle = barcodeStyle;
        invalidate();
    }

    /** The box in view coordinates: wide and low for barcodes, square otherwise. */
    RectF getBox() {
        float w = getWidth() * 0.8f;
        float h = mBarcodeStyle ? w * 0.45f : w;
        float left = (getWidth() - w) / 2f;
        float top = (getHeight() - h) / 2.5f;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF box = getBox();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), box.top, mPaint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, box.top, box.left, box.bottom, mPaint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(2));
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(box, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(14));
        mPaint.setTextAlign(Paint.Align.CENTER);
        float y = box.bottom + dp(28);
        for (String line : mTipText.split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, mPaint);
            y += dp(20);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
