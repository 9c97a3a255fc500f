/*
 * Static wrappers that each make a single call on a platform media capability, translation,
 * playback metrics or content info builder.
 */
package androidx.compose.ui.contentcapture;

import android.media.ApplicationMediaCapabilities;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

public final class MediaCapabilityBuilders {
    public static final ApplicationMediaCapabilities.Builder withDolbyVisionHdr(ApplicationMediaCapabilities.Builder builder) {
        // Adds the Dolby Vision HDR feature to the supported HDR types and returns the same
        // builder, so calls can be chained.
        return builder.addSupportedHdrType("android.media.feature.hdr.dolby_vision");
    }

    public static final ViewTranslationRequest.Builder createTranslationRequest(AutofillId autofillId, long j) {
        // The long is the virtual child id; together with the autofill id it identifies the view
        // content that the request covers.
        final ViewTranslationRequest.Builder builder = new ViewTranslationRequest.Builder(autofillId, j);
        return builder;
    }

    public static final void setAudioUnderrunCount(PlaybackMetrics.Builder builder, int i) {
        // Sets the audio underrun count on the playback metrics being built.
        builder.setAudioUnderrunCount(i);
    }

    public static final void setLinkUri(ContentInfo.Builder builder, Uri uri) {
        // Attaches the link URI to the content info being built.
        builder.setLinkUri(uri);
    }
}
