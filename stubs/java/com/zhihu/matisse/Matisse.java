// Stand-in for Matisse (not served here): only the members this app calls.
// Picks images through the system picker and reads the picked items back from the result Intent
// (its data uri or its clip data).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** Kept from the last from(): resolves content uris in obtainPathResult. */
    private static Context sAppContext;
    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    /** The picked items' uris, in order; empty when the Intent holds none. */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /**
     * The picked items' file paths, in order: a file uri's own path, or the media store's path of
     * a content uri. An item with no readable path is left out.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        Context context = sAppContext;
        for (Uri uri : obtainResult(data)) {
            String path = null;
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                path = uri.getPath();
            } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && context != null) {
                try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                        path = cursor.getString(0);
                    }
                } catch (RuntimeException ignored) {
                    // no such column or provider: the item has no path
                }
            }
            if (path != null) {
                paths.add(path);
            }
        }
        return paths;
    }
}
