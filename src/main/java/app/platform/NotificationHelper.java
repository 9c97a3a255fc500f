/*
 * Three fixed-argument calls: turning on vibration for a channel, registering a receiver with a
 * permission, a null handler and flags 2, and clearing a paint's font variations by passing null.
 */
package app.platform;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class NotificationHelper {
    public static void enableVibration(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, String permission) {
        context.registerReceiver(receiver, filter, permission, null, 2);
    }

    public static void clearFontVariations(android.graphics.Paint paint) {
        paint.setFontVariationSettings(null);
    }
}
