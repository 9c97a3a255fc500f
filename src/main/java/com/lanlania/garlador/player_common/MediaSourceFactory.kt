package com.lanlania.garlador.player_common

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.lanlania.garlador.common.core.ValueHolder

class MediaSourceFactory(
    val headers: ValueHolder,
) {
    fun createHlsMediaSource(
        sourceFactory: DataSource.Factory,
        mediaUrl: String,
    ): HlsMediaSource {
        // Builds the HLS source from a single URL, with no DRM, stream keys or subtitle
        // configurations.
        val mediaSourceFactory = HlsMediaSource.Factory(sourceFactory)
        mediaSourceFactory.setLoadErrorHandlingPolicy(RetryLoadErrorPolicy())
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
    }

    /**
     * Builds a separate source that carries only the one subtitle at subtitleUri.
     */
    fun createSubtitleMediaSource(
        sourceFactory: DataSource.Factory,
        subtitleUri: String,
        subscriptionItem: Format,
    ): SingleSampleMediaSource {
        // A new load error handling policy is created on every call rather than shared.
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

        // When the format has no sample MIME type, "text/vtt" is used in its place.
        val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUri))
            .setId(subscriptionItem.id)
            .setMimeType(MimeTypes.normalizeMimeType(subscriptionItem.sampleMimeType ?: "text/vtt"))
            .setLanguage(subscriptionItem.language)
            .build()

        return SingleSampleMediaSource.Factory(sourceFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .createMediaSource(subtitleConfiguration, C.TIME_UNSET)
    }
}
