package app.platform;

import android.content.res.ColorStateList;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.widget.RemoteViews;

public final class MetricsHelper2 {
    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        // Should be a PlaybackMetrics playback type constant; it is not checked.
        builder.setPlaybackType(playbackType);
    }

    public static void setWidth(TrackChangeEvent.Builder builder, int width) {
        builder.setWidth(width);
    }

    public static void setProgressTintList(RemoteViews views, int viewId, ColorStateList tint) {
        // The method name is called on the remote view, so it must match a ColorStateList setter
        // exactly.
        views.setColorStateList(viewId, "setProgressTintList", tint);
    }
}
