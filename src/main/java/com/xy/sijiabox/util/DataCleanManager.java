package com.xy.sijiabox.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Clears the app's cache: the internal cache dir and, when external storage is mounted, the
 * external cache dir. The dirs themselves stay.
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return false;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
