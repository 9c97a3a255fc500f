/*
 * Thin forwards to media-metrics, media-capability and remote-view builders; most take their value
 * from the caller, while setPlayerVersion always writes one fixed version string and returns the
 * builder so calls can chain.
 */
package app.platform;

import android.content.res.ColorStateList;
import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.widget.RemoteViews;

public final class MetricsHelper {
    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        return builder.setPlayerVersion("1.5.1");
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setProgressTintList(RemoteViews views, int viewId, ColorStateList tint) {
        // RemoteViews later invokes the method named by this string on view viewId with tint, so
        // the string must match that method's name exactly.
        views.setColorStateList(viewId, "setProgressTintList", tint);
    }
}
