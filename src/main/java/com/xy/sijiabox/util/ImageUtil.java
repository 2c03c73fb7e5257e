/*
 * Writes a bitmap as a PNG into the shared Pictures folder. From Android 10 it goes through a
 * MediaStore row; below that it writes the file directly and then asks the media scanner to list
 * it. Either way, the outcome is shown in a toast and returned.
 */
package com.xy.sijiabox.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Saves pictures into the shared Pictures folder so they show in the gallery.
 */
public class ImageUtil {

    /**
     * Writes bitmap as PNG to Pictures/relativePath (e.g. "aa/bb/xiaoyi.png") and says in a toast
     * whether it worked.
     */
    public static boolean saveImage(Context context, String relativePath, Bitmap bitmap) {
        // ok starts false, so a null bitmap skips all storage work and reports failure.
        boolean ok = false;
        if (bitmap != null) {
            // "aa/bb/xiaoyi.png" splits into the folder "aa/bb" and the name "xiaoyi.png". A bare
            // name has a null parent, so the picture goes straight into Pictures.
            File rel = new File(relativePath);
            String folder = rel.getParent();
            String name = rel.getName();
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                    // For the example path this gives "Pictures/aa/bb".
                    values.put(MediaStore.Images.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_PICTURES + (folder == null ? "" : File.separator + folder));
                    Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    // insert returns null when the provider creates no row; ok then stays false.
                    if (uri != null) {
                        try (OutputStream os = context.getContentResolver().openOutputStream(uri)) {
                            // A null stream counts as failure. For PNG the quality argument of 100
                            // is ignored, since the format is lossless.
                            ok = os != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                        }
                    }
                } else {
                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File file = new File(dir, relativePath);
                    // Creates the subfolders, such as aa/bb, before the file is opened.
                    file.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(file)) {
                        ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                    }
                    if (ok) {
                        // The scan is requested only after a successful write, so the gallery
                        // picks up the new file.
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    }
                }
            } catch (Exception e) {
                // Any exception, including a storage permission error, is reported as a failed
                // save rather than thrown.
                ok = false;
            }
        }
        // The toast appears on both outcomes, including a null bitmap.
        ToastUtils.showToast(context, ok ? "保存成功" : "保存失败");
        return ok;
    }
}
