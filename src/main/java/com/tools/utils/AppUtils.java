package com.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;

/**
 * @Description: 应用信息与闪光灯工具
 */

public class AppUtils {

    /**
     * The application's meta-data from the manifest (e.g. CSRV_ENV). Never null: an empty Bundle when the manifest
     * declares none.
     */
    public static Bundle getMetadata(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.e(e);
        }
        return new Bundle();
    }

    /**
     * Whether the camera's flash is on as a torch.
     */
    public static boolean isOpenFlashlight(Context context, Camera camera) {
        if (camera == null) {
            return false;
        }
        try {
            return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        } catch (RuntimeException e) {
            AppLog.e(e);
            return false;
        }
    }

    /**
     * Switches the camera's torch on when it is off and off when it is on. Does nothing without a camera or a
     * flash.
     */
    public static void toggleFlashlight(Context context, Camera camera) {
        if (camera == null
                || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(isOpenFlashlight(context, camera)
                    ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            AppLog.e(e);
        }
    }
}
