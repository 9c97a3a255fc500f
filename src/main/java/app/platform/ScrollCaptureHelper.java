/*
 * Builds a scroll-capture target for a Compose view from bounds, a point and a callback, and
 * forwards media duration and bitrate values to metrics builders.
 */
package app.platform;

import android.graphics.Point;
import android.graphics.Rect;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollCaptureHelper {
    public static ScrollCaptureTarget newScrollCaptureTarget(AndroidComposeView view, Rect scrollBounds, Point origin, ScrollCaptureCallback callback) {
        // The second argument fills the framework's local visible rectangle and the third its
        // position in the window.
        return new ScrollCaptureTarget(view, scrollBounds, origin, callback);
    }

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    public static void setBitrate(TrackChangeEvent.Builder builder, int bitrate) {
        builder.setBitrate(bitrate);
    }
}
