/*
 * Draws the scanning overlay over a camera preview: the whole view is dimmed except for a clear
 * frame, four corner marks outline that frame, an optional four-point outline can be drawn, and a
 * thin guide line runs through the frame's centre. Each onDraw call rebuilds the frame from the
 * current view size through upateClipRegion, which calls getPositionWithArea. Then onDraw draws in
 * layers, and it calls getPositionWithArea again for the guide line. The isVertical and boolTg
 * fields choose the frame's layout. setPreviewSize should be called before drawing, because the
 * preview size it stores is used to scale the border points.
 */
package com.xy.sijiabox.ui.weight.scaning;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.xy.sijiabox.R;
import com.xy.sijiabox.util.ScreenUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: overlay view drawn over the scan preview
 */
public class DetectView extends View {
    /**
     * Preview size from setPreviewSize. onDraw divides the view width by mHeight and the view
     * height by mWidth, so the preview is treated as rotated relative to the view.
     */
    private int mWidth;
    private int mHeight;

    /**
     * One Paint serves the corners, the border outline and the guide line; onDraw resets its
     * colour and stroke width before each of these uses.
     */
    private Paint dibuColorLayer = null;
    /**
     * When non-null, holds four x,y point pairs in preview coordinates. They are joined in order
     * 0-1, 2-3, 4-5, 6-7 and then back to the first pair.
     */
    private int[] border = null;
    private boolean match = false;

    Path mClipPath = new Path();
    RectF mClipRect = new RectF();
    float mRadius = 12f;
    float cornerSize = 40f;
    float cornerStrokeWidth = 8f;
    /**
     * Filled by getPositionWithArea with top, left, bottom and right, in that order, cut to ints.
     */
    int[] borderLeftAndRight = new int[4];
    /**
     * Both values are in dp: the frame's height and its distance from the top of the view.
     */
    float borderHeightVar = 50f;
    float borderHeightFromTop = 150f;

    int screenwidth = 0;
    int screenheight = 0;
    /**
     * In the vertical layout, true turns the frame into a 1dp strip across the full width, centred
     * vertically.
     */
    boolean boolTg = false;

    private int mColorNormal = 0xFF2A7DF3;
    private int mColorMatch = 0xFF01D2FF;

    boolean isVertical = true;//false is horizontal view;

    private Context context;

    public DetectView(Context context) {
        super(context);
        dibuColorLayer = new Paint();
        this.context = context;
        dibuColorLayer.setColor(0x66000000);
    }

    public void setPreviewSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    /**
     * 更新 Clip Region
     *
     * @param scaleX
     * @param scaleY
     */
    public void upateClipRegion(float scaleX, float scaleY) {
        float density = getResources().getDisplayMetrics().density;
        // A radius of zero gives the rounded rectangles square corners.
        mRadius = 0;
        if (Build.VERSION.SDK_INT > 11) {
            // On API levels above 11 the view draws into a software layer, so the clipPath in
            // onDraw is done by the software canvas.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        // Corner stroke is 4dp in pixels; for example, density 3 gives 12px. This replaces the
        // field's default of 8.
        cornerStrokeWidth = density * 4;

        Map<String, Float> map = getPositionWithArea(getWidth(), getHeight());
        float left = map.get("left");
        float right = map.get("right");
        float top = map.get("top");
        float bottom = map.get("bottom");
        // The path must be reset first; without it each draw would append one more rectangle to
        // the path.
        mClipPath.reset();
        mClipRect.set(left, top, right, bottom);
        mClipPath.addRoundRect(mClipRect, mRadius, mRadius, Path.Direction.CW);

    }

    @Override
    public void onDraw(Canvas canvas) {
        screenwidth = this.getWidth();
        screenheight = this.getHeight();
        // Example: with preview 1920x1080 (mWidth 1920, mHeight 1080) and a 1080x2160 view, scaleX
        // is 1080/1080 = 1.0 and scaleY is 2160/1920 = 1.125.
        float scaleX = (float) getWidth() / mHeight;
        float scaleY = (float) getHeight() / mWidth;
        upateClipRegion(scaleX, scaleY);

        canvas.save();
        // The DIFFERENCE clip shuts out the frame, so drawColor dims only the area around it.
        // restore() removes the clip so the corner lines can be drawn over the frame edges.
        canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
        canvas.drawColor(0x66000000);
        canvas.drawRoundRect(mClipRect, mRadius, mRadius, dibuColorLayer);
        canvas.restore();

        // draw corner markers
        if (match) {
            dibuColorLayer.setColor(mColorMatch);
        } else {
            dibuColorLayer.setColor(mColorNormal);
        }
        float rectSize = cornerSize;
        float rectStroke = cornerStrokeWidth;
        dibuColorLayer.setStrokeWidth(rectStroke);
        // left up rect
        float pad = rectStroke / 2;
        // Each corner gets two lines: a horizontal one from the frame edge running rectSize+pad
        // along it, and a vertical one of the same reach.
        canvas.drawLine(mClipRect.left, mClipRect.top + pad, mClipRect.left + rectSize + pad, mClipRect.top + pad, dibuColorLayer);
        canvas.drawLine(mClipRect.left + pad, mClipRect.top + pad, mClipRect.left + pad, mClipRect.top + rectSize + pad, dibuColorLayer);
        // right up rect
        canvas.drawLine(mClipRect.right - rectSize - pad, mClipRect.top + pad, mClipRect.right, mClipRect.top + pad, dibuColorLayer);
        canvas.drawLine(mClipRect.right - pad, mClipRect.top + pad, mClipRect.right - pad, mClipRect.top + rectSize + pad, dibuColorLayer);
        // right bottom rect
        canvas.drawLine(mClipRect.right - rectSize - pad, mClipRect.bottom - pad, mClipRect.right, mClipRect.bottom - pad, dibuColorLayer);
        canvas.drawLine(mClipRect.right - pad, mClipRect.bottom - rectSize - pad, mClipRect.right - pad, mClipRect.bottom - pad, dibuColorLayer);
        // left bottom rect
        canvas.drawLine(mClipRect.left, mClipRect.bottom - pad, mClipRect.left + rectSize + pad, mClipRect.bottom - pad, dibuColorLayer);
        canvas.drawLine(mClipRect.left + pad, mClipRect.bottom - rectSize - pad, mClipRect.left + pad, mClipRect.bottom - pad, dibuColorLayer);

        if (border != null) {
            dibuColorLayer.setStrokeWidth(3f);
            // Both coordinates of every border point are multiplied by scaleX; scaleY is not used
            // here.
            canvas.drawLine(border[0] * scaleX, border[1] * scaleX,
                    border[2] * scaleX, border[3] * scaleX, dibuColorLayer);
            canvas.drawLine(border[2] * scaleX, border[3] * scaleX,
                    border[4] * scaleX, border[5] * scaleX, dibuColorLayer);
            canvas.drawLine(border[4] * scaleX, border[5] * scaleX,
                    border[6] * scaleX, border[7] * scaleX, dibuColorLayer);
            canvas.drawLine(border[6] * scaleX, border[7] * scaleX,
                    border[0] * scaleX, border[1] * scaleX, dibuColorLayer);
        }

        //画精确的扫描线，在中间。
        Map<String, Float> map = getPositionWithArea(getWidth(), getHeight());
        float left = map.get("left");
        float right = map.get("right");
        float top = map.get("top");
        float bottom = map.get("bottom");
        dibuColorLayer.setColor(context.getResources().getColor(R.color.base_green));
        dibuColorLayer.setStrokeWidth(1f);
        // In the vertical layout the guide line is horizontal at the frame's middle height; for
        // example, top 450 and bottom 600 put it at y 525. Otherwise it is vertical at the frame's
        // middle x.
        if (isVertical) {
            float centerPy = (bottom - top) / 2 + top;
            canvas.drawLine(left, centerPy, right, centerPy, dibuColorLayer);
        } else {
            float centerPx = (right - left) / 2 + left;
            canvas.drawLine(centerPx, top, centerPx, bottom, dibuColorLayer);
        }

    }
    /**
     * Computes the bounds of the scan frame for the given view size.
     *
     * @param newWidth
     * @param newHeight
     * @return map with "left", "right", "top" and "bottom"
     */
    public Map<String, Float> getPositionWithArea(int newWidth, int newHeight) {
        // The frame height in pixels; 50dp is 150px at density 3.
        float defaultHeight = ScreenUtil.dp2px(context, borderHeightVar);
        //config is vertical
        if(isVertical){
            float left;
            float top;
            float right;
            float bottom;
            // The strip is tgLineHeight tall and centred: top is (h - lh)/2 and bottom is h - top.
            // For example, h 2000 and lh 3 give top 998.5 and bottom 1001.5.
            if(boolTg){
                float tgLineHeight = ScreenUtil.dp2px(context, 1);
                left = 0f;
                right = (float) newWidth;
                top = ((float) newHeight - tgLineHeight) / 2;
                bottom = ((float) newHeight - top);
            }else{
                // A fixed 50px margin on the left and right. The top is 150dp down, and the frame
                // is 50dp tall; at density 3 that spans y 450 to 600.
                float defaultMarginTop = ScreenUtil.dp2px(context, borderHeightFromTop);
                left = 50;
                right = (newWidth - left);
                top =  defaultMarginTop ;
                bottom = top + defaultHeight;

            }
            borderLeftAndRight[0] = (int) top;
            borderLeftAndRight[1] = (int) left;
            borderLeftAndRight[2] = (int) (bottom);
            borderLeftAndRight[3] = (int) right;
            Map<String, Float> map = new HashMap<String, Float>();
            map.put("left", left);
            map.put("right", right);
            map.put("top", top);
            map.put("bottom", bottom);
            Log.d("Preview","getPositionWithArea,newWidth:"+newWidth+",newHeight:"+newHeight+Arrays.toString(borderLeftAndRight));

            return map;

        }else {

            // A frame 50dp wide, centred across the view, and 1000px tall, centred down it. For h
            // 2000, top is 500 and bottom is 1500; if h is below 1000, top goes negative and
            // bottom goes past h.
            float left = ((float) newWidth - ScreenUtil.dp2px(context, borderHeightVar)) / 2;
            float right = (newWidth - left);
            float top = ((float) newHeight - 1000) / 2;
            float bottom = ((float) newHeight - top);
            borderLeftAndRight[0] = (int) top;
            borderLeftAndRight[1] = (int) left;
            borderLeftAndRight[2] = (int) (bottom);
            borderLeftAndRight[3] = (int) right;
            Map<String, Float> map = new HashMap<String, Float>();
            map.put("left", left);
            map.put("right", right);
            map.put("top", top);
            map.put("bottom", bottom);
            Log.d("Preview","getPositionWithArea,newWidth:"+newWidth+",newHeight:"+newHeight+Arrays.toString(borderLeftAndRight));

            return map;
        }

    }

}
