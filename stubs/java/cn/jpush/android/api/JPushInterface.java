// Stand-in for JPush (push service client, not served here): only the members this app calls.
// No push service is reachable: alias, tags, notification builders and the badge are kept in
// memory for this process, and each call is logged. As with the service, alias and tag calls
// made before init(context) are refused (logged, nothing kept).
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class JPushInterface {

    private static final String TAG = "JPushInterface";

    private static String sAlias;
    private static final Set<String> sTags = new LinkedHashSet<>();
    private static final Map<Integer, BasicPushNotificationBuilder> sBuilders = new HashMap<>();
    private static int sBadge;
    private static boolean sStarted;

    public static synchronized void init(Context context) {
        sStarted = true;
        Log.i(TAG, "init " + context.getPackageName());
    }

    private static boolean started(String call) {
        if (!sStarted) {
            Log.w(TAG, call + " refused: init was not called");
        }
        return sStarted;
    }

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        if (!started("setAlias")) {
            return;
        }
        sAlias = alias;
        Log.i(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        if (!started("deleteAlias")) {
            return;
        }
        sAlias = null;
        Log.i(TAG, "deleteAlias seq=" + sequence);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        if (!started("setTags")) {
            return;
        }
        sTags.clear();
        if (tags != null) {
            sTags.addAll(tags);
        }
        Log.i(TAG, "setTags seq=" + sequence + " tags=" + sTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
        if (!started("cleanTags")) {
            return;
        }
        sTags.clear();
        Log.i(TAG, "cleanTags seq=" + sequence);
    }

    public static synchronized void setPushNotificationBuilder(Integer builderId, BasicPushNotificationBuilder builder) {
        sBuilders.put(builderId, builder);
        Log.i(TAG, "setPushNotificationBuilder id=" + builderId);
    }

    public static synchronized void setBadgeNumber(Context context, int num) {
        sBadge = num;
        Log.i(TAG, "setBadgeNumber " + num);
    }
}
