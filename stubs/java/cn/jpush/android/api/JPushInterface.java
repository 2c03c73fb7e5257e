// Stand-in for JPush (push service client, not served here): only the members this app calls.
// No push service is reachable: alias, tags, notification builders and the badge are kept in
// memory for this process, and each call is logged.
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

    public static synchronized void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        Log.i(TAG, "setAlias seq=" + sequence + " alias=" + alias);
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        sAlias = null;
        Log.i(TAG, "deleteAlias seq=" + sequence);
    }

    public static synchronized void setTags(Context context, int sequence, Set<String> tags) {
        sTags.clear();
        if (tags != null) {
            sTags.addAll(tags);
        }
        Log.i(TAG, "setTags seq=" + sequence + " tags=" + sTags);
    }

    public static synchronized void cleanTags(Context context, int sequence) {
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
