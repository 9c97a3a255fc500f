package app.platform;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class MetricsHelper {
    public static ApplicationMediaCapabilities.Builder newMediaCapabilitiesBuilder() {
        return new ApplicationMediaCapabilities.Builder();
    }

    public static PlaybackMetrics.Builder setPlayerVersion(PlaybackMetrics.Builder builder) {
        // The same fixed player version string is reported for every playback.
        return builder.setPlayerVersion("1.5.1");
    }

    public static void setStreamSource(PlaybackMetrics.Builder builder, int streamSource) {
        // The value is forwarded unchecked; it should be a PlaybackMetrics stream source constant.
        builder.setStreamSource(streamSource);
    }

    public static void setCodecName(TrackChangeEvent.Builder builder, String codecName) {
        builder.setCodecName(codecName);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        // The value is forwarded unchecked; it should be a PlaybackMetrics stream type constant.
        builder.setStreamType(streamType);
    }
}
