package com.xy.sijiabox.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.xy.sijiabox.PostApplication;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * App file locations, and copying picked content into files the app can read by path.
 */
public class FileUtils {

    /**
     * The folder for the app's own downloads (update packages): external files "download" when
     * available, else internal files "download". Created when missing.
     */
    public static String getAppFilePath() {
        Context context = PostApplication.getContext();
        File dir = context.getExternalFilesDir("download");
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * From Android 10 on a picked image comes as a content uri with no readable path: each uri the
     * picker returned in data is copied into the app's cache ("picked" folder) and the copies'
     * paths are returned, in order. A uri that cannot be read is left out.
     */
    public static List<String> getAndroidQToPath(Activity activity, Intent data) {
        List<String> paths = new ArrayList<>();
        List<Uri> uris = Matisse.obtainResult(data);
        if (uris == null) {
            return paths;
        }
        File dir = new File(activity.getCacheDir(), "picked");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (Uri uri : uris) {
            String path = copyUriToFile(activity, uri, dir);
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static String copyUriToFile(Context context, Uri uri, File dir) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = queryName(context, uri);
        if (TextUtils.isEmpty(name)) {
            name = "img";
        }
        File out = new File(dir, System.currentTimeMillis() + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            out.delete();
            return null;
        }
    }

    private static String queryName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? null : new File(last).getName();
    }
}
