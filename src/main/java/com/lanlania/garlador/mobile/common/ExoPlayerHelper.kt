/*
 * Builds ExoPlayer data sources and media sources that send the User-Agent from the injected
 * header provider, and supplies a load error policy that keeps retrying. The companion is the Koin
 * component, so the provider is resolved lazily on first use and shared by all calls. A data
 * source factory built here is passed into the HLS, subtitle or text builders, and the HLS builder
 * attaches the retry policy itself.
 */
package com.lanlania.garlador.mobile.common

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.SingleSampleMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.MimeTypes
import com.microsoft.clarity.fq.a
import com.microsoft.clarity.jk.c
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ExoPlayerHelper {

    companion object MediaFactory : KoinComponent {
        private val headersProvider: c by inject()

        fun createDataSourceFactory(context: Context): DefaultDataSource.Factory {
            // The lambda acts as the upstream factory, so every source this factory opens comes
            // from createUserAgentDataSource.
            return DefaultDataSource.Factory(context) { createUserAgentDataSource(context) }
        }

        private fun createUserAgentDataSource(context: Context): DataSource {
            // The third argument allows redirects between http and https; a missing User-Agent
            // entry becomes an empty string.
            return DefaultDataSource(
                context,
                headersProvider.a()["User-Agent"] ?: "",
                true
            )
        }

        fun createHlsSource(sourceFactory: DataSource.Factory, url: String): HlsMediaSource {
            return HlsMediaSource.Factory(sourceFactory)

                .setLoadErrorHandlingPolicy(createLoadErrorPolicy())
                .createMediaSource(
                    MediaItem.Builder()

                        .setUri(Uri.parse(url))
                        .build()
                )
        }

        fun createSubtitleSource(
            sourceFactory: DataSource.Factory,
            url: String?,
            label: String,
            language: String
        ): MediaSource {
            // The progressive source is passed to a with language before label, and whatever a
            // returns is what callers receive.
            return a(
                ProgressiveMediaSource.Factory(sourceFactory).createMediaSource(
                    MediaItem.Builder()
                        .setUri(Uri.parse(url))
                        .build()
                ),
                language,
                label
            )
        }

        fun createTextSource(
            sourceFactory: DataSource.Factory,
            url: String?,
            textFormat: Format
        ): SingleSampleMediaSource {
            // The text source uses the subtitle configuration; a null sample MIME type falls back
            // to WebVTT, and C.TIME_UNSET leaves the duration unknown.
            return SingleSampleMediaSource.Factory(sourceFactory).createMediaSource(
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                    .setId(textFormat.id)
                    .setMimeType(textFormat.sampleMimeType ?: MimeTypes.TEXT_VTT)
                    .setLanguage(textFormat.language)
                    .build(),
                C.TIME_UNSET
            )
        }

        fun createHttpDataSourceFactory(): HttpDataSource.Factory {
            // Unlike createDataSourceFactory, this handles only HTTP(S) and leaves cross-protocol
            // redirects at the library default.
            return DefaultHttpDataSource.Factory()
                .setUserAgent(headersProvider.a()["User-Agent"] ?: "")
        }

        fun createLoadErrorPolicy(): LoadErrorHandlingPolicy {
            return LoadErrorPolicy()
        }

        // اندیس رندرری که نوعش برابر trackIndex است
        fun findTrackIndex(exoPlayer: ExoPlayer?, trackIndex: Int): Int {
            // trackIndex is compared with renderer types such as C.TRACK_TYPE_TEXT, and the first
            // matching renderer position wins: with renderers video, audio, text and the text
            // type, the result is 2. A null player or no match gives -1.
            if (exoPlayer == null) return -1
            for (i in 0 until exoPlayer.rendererCount) {
                if (exoPlayer.getRendererType(i) == trackIndex) return i
            }
            return -1
        }

        // تلاش مجدد هر ۵ ثانیه، حداقل ۱۰۰ بار
        private class LoadErrorPolicy : LoadErrorHandlingPolicy {
            override fun getFallbackSelectionFor(
                fallbackOptions: LoadErrorHandlingPolicy.FallbackOptions,
                loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo
            ): LoadErrorHandlingPolicy.FallbackSelection? {
                val type = when {
                    // Location fallback is preferred over track fallback; with neither available,
                    // null excludes nothing and the retry path decides.
                    fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION) ->
                        LoadErrorHandlingPolicy.FALLBACK_TYPE_LOCATION
                    fallbackOptions.isFallbackAvailable(LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK) ->
                        LoadErrorHandlingPolicy.FALLBACK_TYPE_TRACK
                    else -> return null
                }
                // The chosen location or track is excluded for only 20 ms, so it becomes eligible
                // again almost at once.
                return LoadErrorHandlingPolicy.FallbackSelection(type, 20)
            }

            override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
                // Every error, whatever its type or attempt count, is retried after a fixed 5
                // seconds; because the delay is never C.TIME_UNSET, no error is treated as fatal
                // here.
                return 5000
            }

            override fun getMinimumLoadableRetryCount(dataType: Int): Int {
                return 100
            }
        }
    }
}
