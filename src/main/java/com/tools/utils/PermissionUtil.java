package com.tools.utils;

/**
 * Callbacks for runtime permission requests.
 */
public class PermissionUtil {

    /**
     * Told once every requested permission has been granted.
     */
    public interface SimpleRequestPermission {
        void onRequestPermissionSuccess();
    }
}
