/*
 * Builds Media3 media sources for playback. It makes HTTP data source factories with or without
 * the app's headers, and media sources for streams and subtitles on top of a given factory.
 * Callers pick a data source factory first, then pass it to createMediaSource,
 * createHlsMediaSource or createSubtitleMediaSource.
 */
package com.lanlania.garlador.player_common

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import com.lanlania.garlador.common.core.ValueHolder

class MediaSourceFactory(
    val headers: ValueHolder,
) {
    /** The HTTP source of content streams, sending the app's request headers (ValueHolder's map). */
    fun createHttpDataSourceFactory(): DefaultHttpDataSource.Factory {
        // The as? cast only checks that the value is a Map, not its key and value types; any other
        // value sends no headers.
        @Suppress("UNCHECKED_CAST")
        val headerMap = headers.value as? Map<String, String> ?: emptyMap()
        // Redirects that switch protocol, such as http to https, are followed rather than failing
        // the load.
        return DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headerMap)
    }

    fun createDataSourceFactory(): DataSource.Factory = createHttpDataSourceFactory()

    /** Ads come from the ad servers, which get none of the app's own headers. */
    fun createAdDataSourceFactory(): DataSource.Factory =
        DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true)

    /** An HLS source for a playlist address (.m3u8), a progressive source for a media file. */
    fun createMediaSource(sourceFactory: DataSource.Factory, mediaUrl: String): MediaSource =
        if (Uri.parse(mediaUrl).path.orEmpty().endsWith(".m3u8", ignoreCase = true)) {
            // Only the URI path is tested, ignoring case, so a path ending in /index.M3U8 with a
            // query such as ?t=1 still goes to HLS.
            createHlsMediaSource(sourceFactory, mediaUrl)
        } else {
            // Anything else, including an address with no path, becomes a progressive source.
            ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
        }

    fun createHlsMediaSource(
        sourceFactory: DataSource.Factory,
        mediaUrl: String,
    ): HlsMediaSource {
        val mediaSourceFactory = HlsMediaSource.Factory(sourceFactory)
        // Only HLS loads use RetryLoadErrorPolicy; progressive sources keep the factory's own
        // policy and subtitles use the default one.
        mediaSourceFactory.setLoadErrorHandlingPolicy(RetryLoadErrorPolicy())
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
    }

    fun createSubtitleMediaSource(
        sourceFactory: DataSource.Factory,
        subtitleUri: String,
        subscriptionItem: Format,
    ): SingleSampleMediaSource {
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()

        // When the format has no sample MIME type, "text/vtt" is used in its place.
        val subtitleConfiguration = MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitleUri))
            .setId(subscriptionItem.id)
            .setMimeType(MimeTypes.normalizeMimeType(subscriptionItem.sampleMimeType ?: "text/vtt"))
            .setLanguage(subscriptionItem.language)
            .build()

        // C.TIME_UNSET leaves the subtitle's duration unknown to the player.
        return SingleSampleMediaSource.Factory(sourceFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .createMediaSource(subtitleConfiguration, C.TIME_UNSET)
    }
}
