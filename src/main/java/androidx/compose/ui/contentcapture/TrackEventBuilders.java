/*
 * Static wrappers, each making one call on a media capability, track change, playback metrics or
 * content info builder. setTrackStateActive takes a track change builder such as the one
 * createTrackChangeEvent returns.
 */
package androidx.compose.ui.contentcapture;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class TrackEventBuilders {
    public static final ApplicationMediaCapabilities.Builder withHdr10(ApplicationMediaCapabilities.Builder builder) {
        // Adds HDR10 to the supported HDR types and returns the same builder for chaining.
        return builder.addSupportedHdrType("android.media.feature.hdr.hdr10");
    }

    public static final TrackChangeEvent.Builder createTrackChangeEvent(int i) {
        // The int is the track type given to the platform builder, one of the TrackChangeEvent
        // TRACK_TYPE constants.
        return new TrackChangeEvent.Builder(i);
    }

    public static void doNothing() {
    }

    public static final void setVideoFramesDropped(PlaybackMetrics.Builder builder, int i) {
        builder.setVideoFramesDropped(i);
    }

    public static final void setTrackStateActive(TrackChangeEvent.Builder builder) {
        // 1 is TrackChangeEvent.TRACK_STATE_ON, which marks the track as active.
        builder.setTrackState(1);
    }

    public static final void setExtras(ContentInfo.Builder builder, Bundle bundle) {
        builder.setExtras(bundle);
    }
}
