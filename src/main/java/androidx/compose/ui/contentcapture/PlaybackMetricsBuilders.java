/*
 * Static wrappers that create a playback metrics builder, read the text value from a translation
 * response, and set a track change event's height.
 */
package androidx.compose.ui.contentcapture;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.translation.TranslationResponseValue;
import android.view.translation.ViewTranslationResponse;

public final class PlaybackMetricsBuilders {
    public static final PlaybackMetrics.Builder createPlaybackMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    public static final TranslationResponseValue getTranslatedText(ViewTranslationResponse viewTranslationResponse) {
        // "android:text" is the key ViewTranslationRequest.ID_TEXT, under which a text translation
        // is stored.
        return viewTranslationResponse.getValue("android:text");
    }

    public static final void setHeight(TrackChangeEvent.Builder builder, int i) {
        // Sets the height on the track change event being built.
        builder.setHeight(i);
    }
}
