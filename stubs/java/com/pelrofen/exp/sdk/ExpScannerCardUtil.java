// Stand-in for the express-label scanner SDK (vendor native library, not served here): only the
// members this app calls. Its licence check stays in force and always refuses: initRecognizer
// returns a non-zero error code, and recognition then reports onRecognizeError.
package com.pelrofen.exp.sdk;

import android.content.Context;

public class ExpScannerCardUtil {

    /** Returned by initRecognizer: the licence could not be verified. */
    private static final int ERROR_LICENCE = -3;
    /** Reported by recognizeExpAndBar while the recognizer is not initialised. */
    private static final int ERROR_NOT_INITIALISED = -1;

    public int initRecognizer(Context context, String appKey) {
        return ERROR_LICENCE;
    }

    public void recognizeExpAndBar(byte[] data, int height, int width, int screenWidth, int screenHeight,
                                   int rectWidth, int rectHeight, int left, int top, boolean barOnly,
                                   IRecogBarAndPhoneListener listener) {
        if (listener != null) {
            listener.onRecognizeError(ERROR_NOT_INITIALISED);
        }
    }

    public void releaseRecognizer() {
    }
}
