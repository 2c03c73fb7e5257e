/*
 * Runs a portrait camera preview that feeds single frames to a parcel-number and phone-number
 * recognizer, drawing a scan window over the preview. Each resume opens the rear camera and
 * registers a one-shot preview callback. Each delivered frame goes to a background detect thread,
 * which passes the scan window (computed when the overlay draws) to the recognizer. Results come
 * back on the UI thread and are debounced: a value must be read twice in a row before a tone plays
 * and the protected handler hooks fire. Every outcome re-registers the one-shot callback, so only
 * one frame is in flight at a time, and subclasses customize behavior by overriding the empty
 * hooks.
 */
package com.xy.sijiabox.ui.activity.scaning;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.YuvImage;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.hardware.Camera.Size;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelrofen.exp.sdk.ExpScannerCardUtil;
import com.pelrofen.exp.sdk.IRecogBarAndPhoneListener;
import com.tools.utils.AppUtils;
import com.tools.utils.DisplayUtils;
import com.tools.utils.StatusNavBarUtils;
import com.xy.sijiabox.PostApplication;
import com.xy.sijiabox.R;
import com.xy.sijiabox.ui.base.BaseActivity;
import com.xy.sijiabox.util.ScreenUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * 代码功能说明:相机预览
 */
public class BaseScanActivity extends BaseActivity implements Camera.PreviewCallback, Camera.AutoFocusCallback {

    protected TextView mTvTitle;

    /**
     * Index of the first back-facing camera found in onCreate; stays 0 if none is back-facing.
     */
    private int defaultCameraId;
    Preview mPreview = null;
    private DetectThread mDetectThread = null;
    protected Camera mCamera = null;

    private int numberOfCameras;
    private ScanOptionDialog mScanOptionDialog;

    private ExpScannerCardUtil expScannerCardUtil = null;
    private static final int MSG_AUTO_FOCUS = 100;
    /**
     * ARGB colors for the corner marks: the first when there is no match, the second when match is
     * true.
     */
    private int mColorNormal = 0xff2a7df3;
    private int mColorMatch = 0xff01d2ff;
    ToneGenerator tone;

    public static final String EXTRA_KEY_APP_KEY = "EXTRA_KEY_APP_KEY";
    public static final String EXTRA_KEY_BOOL_BAR = "EXTRA_KEY_BOOL_BAR";
    public static final String EXTRA_KEY_RESULT_DATA = "EXTRA_KEY_RESULT_DATA";
    public static final String EXTRA_KEY_RESULT_TYPE = "EXTRA_KEY_RESULT_TYPE";
    /**
     * Static cache for boolMiuiSystem; only a true result is kept, so a false answer is recomputed
     * on each call.
     */
    public static boolean boolSystem;
    /**
     * Copied from the EXTRA_KEY_BOOL_BAR extra; selects the thin full-width scan strip in
     * getPositionWithArea and is passed through to the recognizer.
     */
    boolean boolTg = false;
    /**
     * False on the first resume, because the surface callbacks will still fire on their own; set
     * to true afterwards so later resumes attach the new camera to an existing surface by hand.
     */
    boolean mNeedInitCameraInResume = false;

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, BaseScanActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getContentViewResId() {
        // The layout is built in code in onCreate instead of being inflated from a resource.
        return 0;
    }

    @SuppressLint("InlinedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusNavBarUtils.setStatusBarFullColor(getWindow(), 0);

        // The preview group holds the SurfaceView and the overlay DetectView; rootView must be
        // assigned before initScanTitle and initCustomUI, which add children to it.
        mPreview = new Preview(this);


        RelativeLayout contentView = new RelativeLayout(this);
        contentView.setBackgroundColor(0x80666666);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentView.addView(mPreview, params);
        setContentView(contentView);
        rootView = contentView;
        initScanTitle("问题件");
        initCustomUI();

        numberOfCameras = Camera.getNumberOfCameras();
        // Find the ID of the rear-facing ("default") camera
        CameraInfo cameraInfo = new CameraInfo();
        // Stops at the first back-facing camera, so a later back-facing camera is ignored.
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK) {
                defaultCameraId = i;
                break;
            }
        }

        //设置手动聚焦
        mPreview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (mCamera != null) {
                    mCamera.autoFocus(null);
                }
                // Returning false leaves the touch event unconsumed; the touch only triggers a
                // focus pass with no callback.
                return false;
            }
        });
        expScannerCardUtil = new ExpScannerCardUtil();
        Intent intent = getIntent();
        intent.getStringExtra(EXTRA_KEY_APP_KEY);
        boolean bol = intent.getBooleanExtra(EXTRA_KEY_BOOL_BAR, false);
        // The app key extra is read but not used; the recognizer is initialized with the literal
        // key below.
        boolTg = bol;
        // 初始化识别引擎
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... urls) {
                return expScannerCardUtil.initRecognizer(getApplication(), "YOUR_APP_KEY");


            }

            @Override
            protected void onPostExecute(Integer result) {
                if (result != 0) {
                    new AlertDialog.Builder(BaseScanActivity.this).setTitle("初始化失败")
                            .setMessage("识别库初始失败,请检查 app key是否正确\n,错误码:" + result).setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    BaseScanActivity.this.finish();
                                }
                            }).create().show();
                }
            }
        }.execute();

        // Subclass hook, called after the views, camera id and recognizer setup are in place.
        initData();
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void initEvents()
    {

    }

    protected void initData() {
    }

    @Override
    protected void initResume() {
        super.initResume();

        // On failure to open, a dialog finishes the activity and nothing else in this method runs,
        // so mCamera stays null.
        try {
            mCamera = Camera.open(defaultCameraId);
        } catch (Exception e) {
            e.printStackTrace();
            showFailedDialogAndFinish();
            return;
        }

        mPreview.setCamera(mCamera);

        setDisplayOrientation();

        try {
            // Registers for exactly one frame; onPreviewFrame starts the detect chain, and later
            // frames are requested only through resumePreviewCallback.
            mCamera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 再次进入时手动让mPreview设置预览显示并启动预览
        if (mNeedInitCameraInResume) {
            mPreview.surfaceCreated(mPreview.mHolder);
            mPreview.surfaceChanged(mPreview.mHolder, 0, mPreview.mSurfaceView.getWidth(), mPreview.mSurfaceView.getHeight());
        }

        // Set after the check, so the manual surface setup is skipped only on the very first
        // resume.
        mNeedInitCameraInResume = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        initPause();
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }

    public void initPause() {
        // Clears the field before releasing, so the handler, callbacks and UI thread, which all
        // test mCamera for null, stop using the camera from this point on.
        if (mCamera != null) {
            AppUtils.isOpenFlashlight(this, mCamera);
            Camera cameraTemp = mCamera;
            mCamera = null;

            // The callback is unregistered before release so no frame arrives for a released
            // camera.
            cameraTemp.setOneShotPreviewCallback(null);
            mPreview.setCamera(null);
            cameraTemp.release();
        }
    }


    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The camera's current preview size gives the frame dimensions the recognizer needs.
        Camera.Size size = null;
        if (camera != null) {
            size = camera.getParameters().getPreviewSize();
        }
        // The detect thread is created lazily on the first frame, and the repeating autofocus loop
        // starts 200 ms later; both then live until onExit.
        if (mDetectThread == null) {
            mDetectThread = new DetectThread();
            mDetectThread.start();
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 200);

        }


        // Hands the frame off to the detect thread and returns at once, keeping the camera
        // callback thread free.
        mDetectThread.addDetect(data, size.width, size.height);

    }

    private void showFailedDialogAndFinish() {
        new AlertDialog.Builder(BaseScanActivity.this)
                .setMessage(R.string.fail_to_contect_camcard)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                BaseScanActivity.this.finish();
                            }
                        }).create().show();
    }

    // 重新注册单次预览回调，以接收下一帧
    protected void resumePreviewCallback() {
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(BaseScanActivity.this);
        }
    }

    private void setDisplayOrientation() {
        CameraInfo camInfo = new CameraInfo();
        Camera.getCameraInfo(defaultCameraId, camInfo);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        // Converts the sensor's mounting angle into a display rotation for a back camera. Example:
        // a sensor orientation of 90 with display rotation 0 gives (90 - 0 + 360) % 360 = 90.
        int result = (camInfo.orientation - degrees + 360) % 360;

        mCamera.setDisplayOrientation(result);

    }

    // 通过build.prop判断是否为MIUI或EMUI系统
    public static boolean boolMiuiSystem() {
        if (boolSystem) {
            return true;
        }
        Properties properties = new Properties();
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (properties.getProperty("ro.miui.ui.version.code", null) == null
                && properties.getProperty("ro.miui.ui.version.name", null) == null
                && properties.getProperty("ro.miui.internal.storage", null) == null
                && properties.getProperty("ro.build.hw_emui_api_level", null) == null
                && properties.getProperty("ro.build.version.emui", null) == null
                && properties.getProperty("ro.confg.hw_systemversion", null) == null) {
            boolSystem = false;
            return false;
        }
        boolSystem = true;
        return true;
    }

    /**
     * Shared by the overlay and getPositionWithArea: true gives a horizontal scan window with a
     * moving scan line, false gives a vertical window with a fixed middle line.
     */
    boolean isVertical = true;

    /**
     * Transparent overlay drawn above the camera surface. It dims everything outside the scan
     * rectangle, draws the corner marks and animates a scanning line by repeatedly invalidating
     * only the scan rectangle.
     */
    @SuppressLint("InlinedApi")
    class DetectView extends View {

        private int previewWidth;
        private int previewHeight;
        private int[] border = null;
        private boolean match = false;
        private int lineOffsetCount = 0;

        /**
         * Receives the camera preview size in the camera's landscape orientation, so width is the
         * long side. onDraw divides by these values, so it relies on them being set in
         * surfaceChanged first.
         */
        public void setPreviewSize(int width, int height) {
            previewWidth = width;
            previewHeight = height;
        }


        public DetectView(Context context) {
            super(context);
            this.context = context;
            paint.setColor(0x66000000);

        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }

        Path mClipPath = new Path();
        Rect mClipRect = new Rect();
        RectF frame = new RectF();
        float mRadius = 12;
        float cornerSize = 40;
        private Context context;

        float cornerStrokeWidth = 8;
        private Paint paint = new Paint();

        // called whenever the scale or size changes
        public void upateClipRegion(float s, float dsize) {


            float denity = getResources().getDisplayMetrics().density;
            mRadius = 0.0f;
            if (Build.VERSION.SDK_INT > 11) {
                // A software layer is used for the path clipping done in onDraw.
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }

            // Corner stroke is 4 dp; for example, at density 3 it is 12 px.
            cornerStrokeWidth = 4 * denity;

            Map<String, Integer> map = getPositionWithArea(getWidth(), getHeight());
            int l = map.get("left");
            int t = map.get("top");
            int r = map.get("right");
            int b = map.get("bottom");

            mClipPath.reset();
            mClipRect.set(l, t, r, b);
            frame.top = mClipRect.top;
            frame.left = mClipRect.left;
            frame.right = mClipRect.right;
            frame.bottom = mClipRect.bottom;

            // compute a rounded corner clip path
            mClipPath.addRoundRect(frame, mRadius, mRadius, Path.Direction.CW);

        }

        @Override
        public void onDraw(Canvas canvas) {
            // These view sizes are stored in activity fields that the detect thread passes to the
            // recognizer, so they hold real values only after the overlay has drawn at least once.
            screenwidth = getWidth();
            screenheight = getHeight();
            // Frames are rotated 90 degrees for display, so preview height maps to view width.
            // Example: a 1080 px wide view over 1920x1080 frames gives s = 1080 / 1080 = 1.
            float s = getWidth() / (float) previewHeight;
            float dsize = getHeight() / (float) previewWidth;
            upateClipRegion(s, dsize);
            canvas.save();

            // Clear middle rect
            //画黑色透明部分
            canvas.clipPath(mClipPath, Region.Op.DIFFERENCE);
            canvas.drawColor(0x66000000);

            frame.top = mClipRect.top;
            frame.left = mClipRect.left;
            frame.right = mClipRect.right;
            frame.bottom = mClipRect.bottom;

            canvas.drawRoundRect(frame, mRadius, mRadius, paint);

            canvas.restore();
            //画四个角
            if (match) {
                paint.setColor(mColorMatch);
            } else {
                paint.setColor(mColorNormal);
            }

            float s1;
            s1 = cornerSize;

            paint.setStrokeWidth(cornerStrokeWidth);
            // Each corner is two lines cornerSize long, offset by half the stroke width so the
            // thick stroke stays inside the scan rectangle.
            canvas.drawLine(mClipRect.left, mClipRect.top + cornerStrokeWidth / 2, mClipRect.left + s1 + cornerStrokeWidth / 2, mClipRect.top + cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.left + cornerStrokeWidth / 2, mClipRect.top + cornerStrokeWidth / 2, mClipRect.left + cornerStrokeWidth / 2, mClipRect.top + s1 + cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.right - s1 - cornerStrokeWidth / 2, mClipRect.top + cornerStrokeWidth / 2, mClipRect.right, mClipRect.top + cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.right - cornerStrokeWidth / 2, mClipRect.top + cornerStrokeWidth / 2, mClipRect.right - cornerStrokeWidth / 2, mClipRect.top + s1 + cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.right - s1 - cornerStrokeWidth / 2, mClipRect.bottom - cornerStrokeWidth / 2, mClipRect.right, mClipRect.bottom - cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.right - cornerStrokeWidth / 2, mClipRect.bottom - s1 - cornerStrokeWidth / 2, mClipRect.right - cornerStrokeWidth / 2, mClipRect.bottom - cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.left, mClipRect.bottom - cornerStrokeWidth / 2, mClipRect.left + s1 + cornerStrokeWidth / 2, mClipRect.bottom - cornerStrokeWidth / 2, paint);
            canvas.drawLine(mClipRect.left + cornerStrokeWidth / 2, mClipRect.bottom - s1 - cornerStrokeWidth / 2, mClipRect.left + cornerStrokeWidth / 2, mClipRect.bottom - cornerStrokeWidth / 2, paint);
            if (border != null) {
                paint.setStrokeWidth(3);
                canvas.drawLine(border[0] * s, border[1] * s, border[2] * s, border[3] * s, paint);
                canvas.drawLine(border[2] * s, border[3] * s, border[4] * s, border[5] * s, paint);
                canvas.drawLine(border[4] * s, border[5] * s, border[6] * s, border[7] * s, paint);
                canvas.drawLine(border[6] * s, border[7] * s, border[0] * s, border[1] * s, paint);
            }
            //画扫描线或中线
            Map<String, Integer> map = getPositionWithArea(getWidth(), getHeight());
            float left = (float) map.get("left");
            float right = (float) map.get("right");
            float middleWidth = (right - left) / 2 + left;
            float top = (float) map.get("top");
            float bottom = (float) map.get("bottom");
            paint.setColor(context.getResources().getColor(R.color.scan_middle_line));
            if (isVertical) {
                // The line moves 4 px per frame and wraps to the top once its offset exceeds the
                // rectangle height minus the 3 dp line height. On the wrap frame, no line is
                // drawn.
                if (lineOffsetCount > mClipRect.bottom - mClipRect.top - DisplayUtils.dpInt2px(getContext(),3)) {
                    lineOffsetCount = 0;
                } else {
                    lineOffsetCount += 4;
                    Rect rect = new Rect();
                    rect.left = mClipRect.left + 20;
                    rect.top = mClipRect.top + lineOffsetCount;
                    rect.right = mClipRect.right - 20;
                    rect.bottom = mClipRect.top + DisplayUtils.dpInt2px(getContext(),3) + lineOffsetCount;
                    Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_scaning_line)).getBitmap();
                    canvas.drawBitmap(bitmap, null, rect, paint);
                }
                // Redraws only the scan rectangle about every 5 ms, which keeps the line animating
                // while the vertical layout is active.
                postInvalidateDelayed(5, mClipRect.left, mClipRect.top, mClipRect.right, mClipRect.bottom);
            } else {
                canvas.drawLine(middleWidth, top, middleWidth, bottom, paint);
            }
        }
    }

    /**
     * Lays out the camera SurfaceView as child 0 with the DetectView above it, chooses the preview
     * size during measure, and, through the surface callbacks, attaches the camera and starts or
     * stops the preview.
     */
    class Preview extends ViewGroup implements SurfaceHolder.Callback {
        private final String TAG = "Preview";

        private SurfaceView mSurfaceView;
        DetectView mDetectView;
        private SurfaceHolder mHolder;
        private Size mPreviewSize = null;
        private List<Size> mSupportedPreviewSizes = null;
        private Camera mCamera = null;

        public Preview(Context context) {
            super(context);
            mSurfaceView = new SurfaceView(context);
            addView(mSurfaceView);

            mDetectView = new DetectView(context);
            addView(mDetectView);

            mHolder = mSurfaceView.getHolder();
            mHolder.addCallback(this);
        }

        /**
         * Passing null only clears the camera reference; the supported size list from the previous
         * camera is kept.
         */
        public void setCamera(Camera camera) {
            mCamera = camera;
            if (mCamera != null) {
                mSupportedPreviewSizes = mCamera.getParameters().getSupportedPreviewSizes();
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            final int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            final int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
            setMeasuredDimension(width, height);

            if (mSupportedPreviewSizes != null) {
                // Target preview height: the view width if it lies in (720, 1080], otherwise 720.
                // For example, width 1080 gives 1080, while widths 1440 and 600 both give 720.
                int minHeight = width > 720 && width <= 1080 ? width : 720;
                // Height and width are passed swapped because camera sizes are landscape while the
                // view is portrait.
                mPreviewSize = getOptimalPreviewSize(mSupportedPreviewSizes, height, width, minHeight);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {

            if (changed && getChildCount() > 0) {
                final View child = getChildAt(0);

                final int width = r - l;
                final int height = b - t;

                int previewWidth = width;
                int previewHeight = height;

                // previewWidth and previewHeight equal the view's own size, so this comparison is
                // false, scaleHeight works out to height, and both children fill the view.
                if (width * previewHeight > height * previewWidth) {
                    final int scaleWidth = width * height / previewHeight;

                    child.layout((width - scaleWidth) / 2, 0, (width + scaleWidth) / 2, height);
                    mDetectView.layout((width - scaleWidth) / 2, 0, (width + scaleWidth) / 2, height);
                } else {
                    final int scaleHeight = (width * height) / previewWidth;
                    child.layout(0, (height - scaleHeight) / 2, width, (height + scaleHeight) / 2);
                    mDetectView.layout(0, (height - scaleHeight) / 2, width, (height + scaleHeight) / 2);
                }

                // Child 1 is the DetectView; this call runs last and sets its final bounds to the
                // Preview's own bounds.
                getChildAt(1).layout(l, t, r, b);
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                if (mCamera != null) {
                    // Only attaches the surface; the preview itself starts in surfaceChanged.
                    mCamera.setPreviewDisplay(holder);
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (mCamera != null) {
                // Stops the preview only; the camera is released in initPause.
                mCamera.stopPreview();
            }
        }

        /**
         * Picks a size whose ratio is within 0.2 of w/h and within 0.02 of 1.77, taking the one
         * whose height is closest to targetHeight. If none qualifies, it takes the closest height
         * at any ratio. Example: for a 1080x1920 view, the target ratio is 1920/1080 ≈ 1.78, so
         * 1920x1080 (ratio ≈ 1.778) is chosen.
         */
        private Size getOptimalPreviewSize(List<Size> sizes, int w, int h, int targetHeight) {
            final double ASPECT_TOLERANCE = 0.2;
            double targetRatio = (double) w / h;
            if (sizes == null)
                return null;

            Size optimalSize = null;
            double minDiff = Double.MAX_VALUE;

            for (Size size : sizes) {
                double ratio = (double) size.width / size.height;
                if (Math.abs(ratio - targetRatio) <= ASPECT_TOLERANCE && Math.abs(size.height - targetHeight) < minDiff && Math.abs(ratio - 1.77f) < 0.02) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }

            // Cannot find the one match the aspect ratio, ignore the
            // requirement
            if (optimalSize == null) {
                minDiff = Double.MAX_VALUE;
                for (Size size : sizes) {
                    if (Math.abs(size.height - targetHeight) < minDiff) {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - targetHeight);
                    }
                }
            }

            return optimalSize;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                parameters.setRotation(0);
                // Depends on onMeasure having set mPreviewSize from the supported sizes, which
                // setCamera arranges through requestLayout.
                parameters.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                // 17 is the value of ImageFormat.NV21, the format runInPreviewFrame uses to decode
                // frames.
                parameters.setPreviewFormat(17);

                requestLayout();

                mDetectView.setPreviewSize(mPreviewSize.width, mPreviewSize.height);
                mCamera.setParameters(parameters);
                mCamera.startPreview();
            }
        }
    }

    /**
     * Consumer thread for preview frames. It blocks on a one-slot queue and runs recognition on
     * each frame, exiting when it receives an array of length 1 or less.
     */
    private class DetectThread extends Thread {
        private ArrayBlockingQueue<byte[]> mPreviewQueue;

        public void stopRun() {
            // A one-byte array is the stop sentinel that run recognizes.
            addDetect(new byte[]{0x00}, -1, -1);
        }

        byte[] mData;
        private int width;
        private int height;

        @Override
        public void run() {
            while (true) {
                try {

                    final byte[] data = mPreviewQueue.take();

                    if (data.length <= 1) break;

                    // Uses the scan window that DetectView last computed via getPositionWithArea;
                    // the layout of the array is noted at its declaration.
                    final int left = borderLeftAndRight[1];
                    final int right = borderLeftAndRight[3];
                    final int top = borderLeftAndRight[0];
                    final int bottom = borderLeftAndRight[2];

                    // Frame dimensions are passed as (height, width), and the window is passed as
                    // its size plus its top-left offset in view pixels.
                    expScannerCardUtil.recognizeExpAndBar(data, height, width, (int) (screenwidth), (int) (screenheight), (right - left), (bottom - top), left, top, boolTg, new IRecogBarAndPhoneListener() {
                        @Override
                        public void onRecognizeExpAndPhone(String phone, String number) {
                            runInPreviewFrame(data);
                            runOnUiThread(new ResultRunnable(number, phone, data));
                        }

                        @Override
                        public void onRecognizeError(int code) {
                            // On a recognition error no result is delivered; requesting the next
                            // frame keeps scanning going.
                            resumePreviewCallback();
                        }
                    });

                } catch (Exception e) {
                    // Any exception is logged, and the next frame is still requested so the loop
                    // does not stall.
                    resumePreviewCallback();
                    e.printStackTrace();
                    continue;
                }

            }
        }

        public DetectThread() {
            mPreviewQueue = new ArrayBlockingQueue<>(1);
        }

        public void addDetect(byte[] data, int width, int height) {
            // With capacity 1, a waiting frame is dropped so the newest frame replaces it; add
            // would throw if the slot were still full.
            if (mPreviewQueue.size() == 1) {
                mPreviewQueue.clear();
            }
            mPreviewQueue.add(data);
            this.width = width;
            this.mData = data;
            this.height = height;
        }
    }

    /**
     * Carries one recognizer result to the UI thread. isScanNumberOrPhone picks whether the number
     * or the phone value goes through debouncing.
     */
    private class ResultRunnable implements Runnable {

        byte[] data;

        public ResultRunnable(String number, String phone, byte[] data) {
            this.number = number;
            this.phone = phone;
            this.data = data;

        }

        String number = "";
        String phone = "";

        @Override
        public void run() {
            if (isScanNumberOrPhone()) {
                verifyRecgResultNumber(number, data);
            } else {
                verifyRecgResultPhone(phone);
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // Triggers a focus pass and schedules the next one in 2000 ms. Removing pending
                // messages first keeps only one message queued.
                case MSG_AUTO_FOCUS:
                    autoFocus();
                    mHandler.removeMessages(MSG_AUTO_FOCUS);
                    mHandler.sendEmptyMessageDelayed(MSG_AUTO_FOCUS, 2000);
                    break;
            }
        }
    };

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    boolean isFocus = false;

    /**
     * Written by getPositionWithArea on each overlay draw and read by the detect thread.
     */
    int[] borderLeftAndRight = new int[4];//0上1左2下3右

    /**
     * Subclasses return false to debounce phone numbers instead of parcel numbers.
     */
    protected boolean isScanNumberOrPhone() {
        return true;
    }

    /**
     * Builds a square of the view's full width, centered horizontally and on the scan window's
     * vertical middle, then maps it to the camera's -1000..1000 focus space. Example: 1080x1920 at
     * density 3 gives cy = 300 + 210 = 510. The square is (0, -30, 1080, 1050), which maps to
     * (-1000, -1031 clamped to -1000, 1000, 93).
     */
    private void focusOnTouch() {

        int sWidth = mPreview.mSurfaceView.getWidth();
        int sHeight = mPreview.mSurfaceView.getHeight();

        int cx = mPreview.mSurfaceView.getWidth() / 2;
        int cy = ScreenUtil.dp2px(this,borderHeightFromTop) + ScreenUtil.dp2px(this,borderHeightVar) / 2;
        int rectWidth = mPreview.mSurfaceView.getWidth() / 2;
        int left = cx - rectWidth;
        int top = cy - rectWidth;
        int right = cx + rectWidth;
        int bottom = cy + rectWidth;

        Rect rect = new Rect(left, top, right, bottom);

        int Left = (rect.left * 2000 / sWidth - 1000);
        int Top = (rect.top * 2000 / sHeight - 1000);
        int Right = (rect.right * 2000 / sWidth - 1000);
        int Bottom = (rect.bottom * 2000 / sHeight - 1000);

        // Only the sides that can overflow are clamped: left and top from below, right and bottom
        // from above.
        Left = Left < -1000 ? -1000 : Left;
        Top = Top < -1000 ? -1000 : Top;
        Right = Right > 1000 ? 1000 : Right;
        Bottom = Bottom > 1000 ? 1000 : Bottom;

        focusOnRect(new Rect(Left, Top, Right, Bottom));

    }

    @SuppressLint("InlinedApi")
    protected void focusOnRect(Rect rect) {
        if (mCamera != null) {

            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Focus mode preference: continuous-picture, then fixed, then infinity, otherwise the
            // first supported mode.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else {
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_FIXED);
                else {
                    if (focusModes.contains(Camera.Parameters.FOCUS_MODE_INFINITY)) {
                        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_INFINITY);
                    }
                    else{
                        parameters.setFocusMode(focusModes.get(0));
                    }

                }

            }

            // Any running autofocus is cancelled before the parameters change. The focus area, at
            // the maximum weight of 1000, is only set when the device reports support for focus
            // areas.
            mCamera.cancelAutoFocus();
            if (parameters.getMaxNumFocusAreas() > 0) {
                List<Camera.Area> areas = new ArrayList<>();
                areas.add(new Camera.Area(rect, 1000));
                parameters.setFocusAreas(areas);
            }
            mCamera.setParameters(parameters);
        }

    }

    public boolean isSupported(String value, List<String> supported) {
        // A null list counts as unsupported.
        return supported == null ? false : supported.indexOf(value) >= 0;
    }

    private void autoFocus() {

        if (mCamera != null) {
            try {
                // Exceptions from autoFocus are logged, so the periodic handler loop keeps
                // running.
                mCamera.autoFocus(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    ByteArrayOutputStream baos;
    byte[] rawImage;

    /**
     * Converts an NV21 frame to a portrait bitmap: JPEG at quality 100, decoded as RGB_565, then
     * rotated 90 degrees. It returns null once the camera is released, and it relies on the frame
     * matching the camera's current preview size.
     */
    public Bitmap runInPreviewFrame(final byte[] data) {

        Camera camera = mCamera;
        if (camera == null) {
            return null;
        }
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = true;
        YuvImage yuvimage = new YuvImage(
                data,
                ImageFormat.NV21,
                previewSize.width,
                previewSize.height,
                null);
        baos = new ByteArrayOutputStream();
        yuvimage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, baos);// JPG图片的质量[0-100],100最高
        rawImage = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeByteArray(rawImage, 0, rawImage.length, options);
        return adjustPhotoRotation(bitmap, 90);
    }

    /**
     * Rotates about the center, then shifts so the result's origin lands where the rotated
     * top-left corner belongs on a canvas with width and height swapped. Example: for a 1920x1080
     * bitmap rotated 90, the origin maps to (1500, -420). The post-translate of (-420, 420) moves
     * it to (1080, 0), the top-right of the 1080x1920 canvas. For any other angle, the origin is
     * moved to (height, width).
     */
    Bitmap adjustPhotoRotation(Bitmap bm, final int orientationDegree) {
        Matrix matrix = new Matrix();
        matrix.setRotate(orientationDegree, (float) bm.getWidth() / 2,
                (float) bm.getHeight() / 2);
        float targetX, targetY;
        if (orientationDegree == 90) {
            targetX = bm.getHeight();
            targetY = 0;
        } else {
            targetX = bm.getHeight();
            targetY = bm.getWidth();
        }


        final float[] values = new float[9];
        matrix.getValues(values);

        final float x1 = values[Matrix.MTRANS_X];
        final float y1 = values[Matrix.MTRANS_Y];

        matrix.postTranslate(targetX - x1, targetY - y1);

        Bitmap canvasBitmap = Bitmap.createBitmap(bm.getHeight(), bm.getWidth(),
                Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bm, matrix, paint);

        return canvasBitmap;
    }

    private Set<String> setResultSet = new HashSet<String>();

    /**
     * Debounce: a number is accepted only when it equals the previous read. Example: reading A
     * stores A; a second A plays the tone, clears the stored value and calls both hooks; a
     * following B is stored as the new candidate. The second hook receives the frame as a rotated
     * bitmap.
     */
    private void verifyRecgResultNumber(String number, byte[] data) {
        if (lastRecgResultNumberString == null) {
            lastRecgResultNumberString = number;
            resumePreviewCallback();

            countRecg = 0;
            return;
        }

        if (number.equals(lastRecgResultNumberString)) {
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            }

            tone.startTone(ToneGenerator.TONE_CDMA_PIP);

            lastRecgResultNumberString = null;
            resumePreviewCallback();

            handlerScanNumberResult(number);
            handlerScanNumberResult(number,runInPreviewFrame(data));
        } else {

            countRecg = 0;
            lastRecgResultNumberString = number;
            resumePreviewCallback();
        }

        return;
    }

    private void verifyRecgResultPhone(String phone) {
        // Only values of 1 followed by ten more digits, the first of them 3–9, are considered.
        // Anything else clears the candidate and requests the next frame.
        if (TextUtils.isEmpty(phone) || !phone.matches("^1[3-9]\\d{9}$")) {
            lastRecgResultPhoneString = null;
            resumePreviewCallback();
            return;
        }

        if (lastRecgResultPhoneString == null) {
            lastRecgResultPhoneString = phone;
            resumePreviewCallback();
            countRecg = 0;
            return;
        }

        // Same two-reads-in-a-row rule as for numbers; a different value replaces the candidate.
        if (phone.equals(lastRecgResultPhoneString)) {
            if (tone == null) {
                tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 100);
            }
            tone.startTone(ToneGenerator.TONE_CDMA_PIP);
            lastRecgResultPhoneString = null;
            resumePreviewCallback();
            handlerScanPhoneResult(phone);
        } else {
            countRecg = 0;
            lastRecgResultPhoneString = phone;
        }

        resumePreviewCallback();
    }

    String lastRecgResultNumberString = null;
    String lastRecgResultPhoneString = null;

    int countRecg = 0;
    /**
     * View sizes recorded by DetectView.onDraw and passed by the detect thread to the recognizer;
     * they stay 0 until the first draw.
     */
    int screenwidth = 0;
    int screenheight = 0;

    protected void handlerScanNumberResult(String number) {

    }

    protected void handlerScanNumberResult(String number,Bitmap bitmap) {

    }

    protected void handlerScanPhoneResult(String phone) {

    }

    protected void handlerMergePhotoSign() {

    }

    /**
     * Adds the subclass view 270 dp from the top, over the preview, if getCustomView returns one.
     */
    private void initCustomUI() {
        if (getCustomView() != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.topMargin = ScreenUtil.dp2px(this, 270);
            rootView.addView(getCustomView(), params);
        }
    }

    /**
     * Scan window height and its distance from the top, both in dp.
     */
    float borderHeightVar = 140;
    float borderHeightFromTop = 100;

    /**
     * Returns the scan window in view pixels and also stores it in borderLeftAndRight. Example,
     * vertical at density 3 with w = 1080: top 300, bottom 720, left 50, right 1030. With boolTg
     * and h = 1920, it becomes a full-width strip from 958 to 962. In the other layout, the window
     * is 140 dp wide and 1000 px tall, centered.
     */
    public Map<String, Integer> getPositionWithArea(int w, int h) {

        Map<String, Integer> map = new HashMap<>();
        int l, r, t, b;
        if (isVertical) {
            t = (int) (ScreenUtil.dp2px(this,borderHeightFromTop));
            b = t + ScreenUtil.dp2px(this,borderHeightVar);
            l = 50;
            r = w - 50;
            if (boolTg) {
                t = (h - ScreenUtil.dp2px(this,1)) / 2;
                b = h - t;
                l = 0;
                r = w;
            }

        } else {
            l = (w - ScreenUtil.dp2px(this,borderHeightVar)) / 2;
            r = w - l;
            t = (h - 1000) / 2;
            b = h - t;
        }

        borderLeftAndRight[0] = t;
        borderLeftAndRight[1] = l;
        borderLeftAndRight[2] = b;
        borderLeftAndRight[3] = r;

        map.put("left", l);
        map.put("right", r);
        map.put("top", t);
        map.put("bottom", b);
        return map;
    }

    public RelativeLayout rootView;

    protected void initScanTitle(String content) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.topMargin = ScreenUtil.dp2px(this,25);
        View view = getLayoutInflater().inflate(R.layout.layout_toolbar_common, null);
        mTvTitle = view.findViewById(R.id.tv_nav_title);
        CheckBox iv_flashlight_switch = view.findViewById(R.id.iv_flashlight_switch);
        ImageView iv_nav_input = view.findViewById(R.id.iv_nav_input);
        iv_nav_input.setVisibility(View.VISIBLE);
        view.findViewById(R.id.iv_nav_back).setOnClickListener(v -> finish());
        // The flashlight toggle receives whatever mCamera holds at click time, which is null while
        // paused.
        iv_flashlight_switch.setOnClickListener(v -> AppUtils.toggleFlashlight(PostApplication.getContext(), mCamera));
        iv_nav_input.setOnClickListener(v -> showScanTipDialog(true, null));
        mTvTitle.setText(content);
        rootView.addView(view, params);
    }

    /**
     * Creates the dialog on first use and toggles it: a visible dialog is dismissed; otherwise it
     * is shown in edit state or with the given content. Errors while showing are logged.
     */
    protected void showScanTipDialog(boolean isEdit, String content) {

        if (mScanOptionDialog == null) {
            initScanTipDialog();
        }


        if (mScanOptionDialog.isShowing()) {
            mScanOptionDialog.dismiss();
        } else {
            try {
                mScanOptionDialog.show();
                if (isEdit) {
                    mScanOptionDialog.setEditState(isEdit);
                } else {
                    mScanOptionDialog.setContent(content);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initScanTipDialog() {

        ScanOptionDialog.Builder builder = new ScanOptionDialog.Builder(this);
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        builder.setOnBtnClickListener(new ScanOptionDialog.OnBtnClickListener() {
            @Override
            public void onEditStateClick(Dialog dialog, View this_Positive, String content) {
                mScanOptionDialog.dismiss();
                BaseScanActivity.this.handlerScanNumberResult(content);
                BaseScanActivity.this.handlerScanNumberResult(content,null);
            }

            @Override
            public void onContentStateClick(Dialog dialog, View this_Positive) {
                //组合签收
                BaseScanActivity.this.handlerMergePhotoSign();
                dialog.dismiss();
            }
        });
        mScanOptionDialog = builder.create();
    }

    protected View getCustomView() {
        return null;
    }

    @Override
    public void onExit() {
        super.onExit();
        if (expScannerCardUtil != null) {
            expScannerCardUtil.releaseRecognizer();
        }
        if(mDetectThread!=null){
            mDetectThread.stopRun();
        }
        mHandler.removeMessages(MSG_AUTO_FOCUS);
    }
}
