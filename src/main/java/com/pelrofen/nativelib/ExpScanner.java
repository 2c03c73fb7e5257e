/*
 * Provides the Java entry points to the native "ExpScanner" library, which is loaded once when the
 * class is first initialized. Most members are native declarations, and the public Detect wrappers
 * turn the native int result into a boolean, counting zero and above as success. FindExpressBill
 * keeps its result in a static field that getBarCode hands out and clears. RecognizeImage installs
 * a CallBack in a static field only for the length of its native call, and ProgressCallback passes
 * progress to that CallBack while it is set.
 */
package com.pelrofen.nativelib;

import android.content.Context;

import java.util.Arrays;

public class ExpScanner {
	
	public final static int IMAGE_FORMAT_JPEG = 0;
	public final static int IMAGE_FORMAT_TIFF = 1;
	
	public final static int MODE_SIMPLE = 0;
	public final static int MODE_NORMAL = 1;
	public final static int MODE_FULL = 2;
	
	public final static int STEP_CUT_BIG_IMAGE = 0;
	public final static int STEP_RECOGNIZE = 1;
	public final static int STEP_CUT_SMALL_IMAGE = 2;
	
	static {
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, so class
        // initialization fails and no native method in this class can run.
        System.loadLibrary("ExpScanner");
    }
    
    public static native String GetVersion();
    
    public static native String DetectQRCode(byte[] image, int width, int height);
    
    public static native int RecognizeSelect(String expresscode, byte[] data);
    
    public static native String Get_Extract_Number_Version_Id();
    
    public static native byte[] DecodeJpegToGray(byte[] data);
    
    public static native int EncodeToJpeg(byte[] data, int width, int height, String path, int quality);
    
    public static native int InitEngine(Context context, String key_store, String[] key_alias, String key_file, byte[] path);
    
    private static native String DetectBarCode(byte[] image, int width, int height, boolean needRotateRGB180, int[] roi, boolean book, boolean meilin);

	private static native int ProcessImage(byte[] image, int height, int width, String modelPath, int step, int image_format); 
    
    private static native int DetectBarCodeAndNumber(byte[] image, int width, int height, byte[] value);
    
    private static native int DetectBarCodeAndNumberROI(byte[] image, int width, int height, int x, int y, int w, int h, byte[] value, int value2);
    
    private static native int DetectBarCodeAndNumberROIBtw(byte[] image, int width, int height, int x, int y, int w, int h, byte[] value, int i);
    
    private static native int DetectBarCodeAndNumberROIBtwBox(byte[] image, int width, int height, int x, int y, int w, int h, byte[] value, int i);
    
    /**
     * Holds the bar code from the last FindExpressBill call until getBarCode reads it and sets it
     * back to null.
     */
    static String sBarCode;
    
    // Stores the detected bar code so it can be fetched once via getBarCode()
    public static boolean FindExpressBill(final byte[] image, final int width, final int height, boolean needRotateRGB180, int[] roi, boolean book, boolean meilin) {
    	String barCode = DetectBarCode(image, width, height, needRotateRGB180, roi, book, meilin);
    	// A null from the native detector means nothing was found, and the field is cleared so
    	// that getBarCode cannot return a code from an earlier frame.
    	if (barCode != null) {
    		sBarCode = barCode;
    		return true;
    	}
    	sBarCode = null;
    	return false;
    }
    
    public static boolean DetectExpressBillBarCodeAndNumber(final byte[] bmp_data, int width, int height, byte[] value) {
    	// Only a negative native result counts as failure, so 0 and any positive value both give
    	// true, and the value buffer is passed through unchanged.
    	return DetectBarCodeAndNumber(bmp_data, width, height, value) >= 0;
    }
    
    public static boolean DetectExpressBillBarCodeAndNumberROI(final byte[] bmp_data, int width, int height, int x, int y, int w, int h, byte[] value, int value2) {
    	return DetectBarCodeAndNumberROI(bmp_data, width, height, x, y, w, h, value, value2) >= 0;
    }
    
    public static boolean DetectExpressBillBarCodeAndNumberROIBtw(final byte[] bmp_data, int width, int height, int x, int y, int w, int h, byte[] value, int i) {
    	return DetectBarCodeAndNumberROIBtw(bmp_data, width, height, x, y, w, h, value, i) >= 0;
    }
    
    public static boolean DetectExpressBillBarCodeAndNumberROIBtwBox(final byte[] bmp_data, int width, int height, int x, int y, int w, int h, byte[] value, int i) {
    	return DetectBarCodeAndNumberROIBtwBox(bmp_data, width, height, x, y, w, h, value, i) >= 0;
    }
    
    /**
     * A second call without a new successful FindExpressBill returns null.
     */
    public static String getBarCode() {
    	String barCode = sBarCode;
    	sBarCode = null;			// 每个只返回一次
    	return barCode;
    }
    
    /**
     * Non-null only while RecognizeImage is running, because it is set before ProcessImage and
     * reset right after it returns.
     */
    static CallBack sCallBack;
    
    public static int RecognizeImage(final byte[] image, int width, int height, String expresscode, int step, int format, CallBack callBack) {
		sCallBack = callBack;
		int ret = ProcessImage(image, width, height, expresscode, step, format);
		// Cleared after the call so that later ProgressCallback calls reach no listener.
		sCallBack = null;
    	return ret; 
    }
    
    public static int ProgressCallback(int step, String[] strings, byte[] image) {
    	System.out.println("ProgressCallback " + step + " " + Arrays.toString(strings));
    	// Copying to a local means a clear of the field between the null check and the call cannot
    	// cause a NullPointerException.
    	CallBack callBack = sCallBack;
    	if (callBack != null) {
    		callBack.onProgress(step, strings, image);
    	}
    	// Always returns 0, whether or not a callback was installed.
    	return 0;
    }
    
    public static interface CallBack {
    	public void onProgress(int step, String[] strings, byte[] image);
    }
    
    public static native int GetBarPos(int level, int step, int[] result);
    
    public static native int SetBarPos(int level, int L, int T, int r, int b, int step);

	public static native void Destroy();
	
	public static native int RotateYUV180(byte[] nv21Data, int width, int height);
	
	public static native int RotateRGB180(byte[] nv21Data, int width, int height);
}
