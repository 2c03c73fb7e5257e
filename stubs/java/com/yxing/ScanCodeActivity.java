// Stand-in for YXing (not served here): only the members this app calls.
// The scanning screen a subclass styles: it shows getLayoutId() and calls initData(). There is no
// camera preview or decoder here; the flash is switched through the platform torch where a
// camera has one.
package com.yxing;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class ScanCodeActivity extends AppCompatActivity {

    private static final String TAG = "ScanCodeActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else {
            setContentView(new FrameLayout(this));
        }
        initData();
    }

    /** The screen's layout; 0 for an empty screen. */
    public int getLayoutId() {
        return 0;
    }

    /** Called once the layout is shown; subclasses find their views here. */
    public void initData() {
    }

    /** Turns the torch of the first camera that has one on or off. */
    public void setFlashStatus(boolean open) {
        CameraManager manager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            if (manager != null) {
                for (String id : manager.getCameraIdList()) {
                    Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    if (Boolean.TRUE.equals(flash)) {
                        manager.setTorchMode(id, open);
                        return;
                    }
                }
            }
            Log.i(TAG, "no camera with a flash");
        } catch (CameraAccessException | RuntimeException e) {
            Log.w(TAG, "flash not switched", e);
        }
    }
}
