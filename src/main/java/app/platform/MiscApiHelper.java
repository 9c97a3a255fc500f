/*
 * Four unrelated platform calls: registering a receiver on the player activity with flag 4,
 * setting a channel's lockscreen visibility to 0, applying a font-variation string, and building
 * transfer parameters.
 */
package app.platform;

import android.app.NotificationChannel;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.ColorSpace;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;

public final class MiscApiHelper {
    public static void registerExportedReceiver(VideoPlayerActivity activity, BroadcastReceiver receiver, IntentFilter filter) {
        activity.registerReceiver(receiver, filter, 4);
    }

    public static void setLockscreenVisibility(NotificationChannel channel) {
        channel.setLockscreenVisibility(0);
    }

    public static void setFontVariations(android.graphics.Paint paint, String variations) {
        paint.setFontVariationSettings(variations);
    }

    public static ColorSpace.Rgb.TransferParameters newTransferParameters(double g, double a, double b, double c, double d, double e, double f) {
        // Values go in positionally, the first parameter into the constructor's first slot and so
        // on.
        return new ColorSpace.Rgb.TransferParameters(g, a, b, c, d, e, f);
    }
}
