/*
 * Receives broadcasts, but its onReceive takes no action on any intent.
 */
package com.xy.sijiabox.ui.tool.print;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PinIntentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
