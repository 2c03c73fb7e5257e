// Stand-in for JPush (push service client, not served here): only the members this app calls.
// Holds the notification flags and defaults the app sets.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
