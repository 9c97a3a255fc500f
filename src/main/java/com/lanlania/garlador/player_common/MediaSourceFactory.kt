package com.lanlania.garlador.player_common

import android.net.Uri
import androidx.media3.common.m_2
import androidx.media3.common.o_2
import androidx.media3.common.q_2
import androidx.media3.common.s_2
import androidx.media3.exoplayer.hls.HlsMediaSource
import com.google.common.collect.ImmutableList
import com.lanlania.garlador.common.core.ValueHolder
import java.util.Collections

class MediaSourceFactory(
    val headers: ValueHolder,
) {
    companion object {
        @JvmStatic
        fun createHlsMediaSource(
            sourceFactory: Y0.d_2.a_2,
            mediaUrl: String,
        ): HlsMediaSource {
            // Builds the HLS source from a single URL, with no DRM, stream keys or subtitle
            // configurations.
            val mediaSourceFactory = HlsMediaSource.Factory(sourceFactory)
            mediaSourceFactory.i = EndSubscriptionButtonsContent()

            val clippingBuilder = o_2.b_2.a_2()
            val drmBuilder = o_2.d_2.a_2()
            val streamKeys: List<Nothing> = Collections.emptyList()
            val subtitleConfigurations: ImmutableList<o_2.i_2> = ImmutableList.of()
            val liveBuilder = o_2.e_2.a_2()
            val requestMetadata = o_2.g_2.a
            val uri = Uri.parse(mediaUrl)
            W0.a_2.e(drmBuilder.b == null || drmBuilder.a != null)
            val localConfiguration = if (uri != null) {
                o_2.f_2(
                    uri,
                    null,
                    if (drmBuilder.a != null) o_2.d_2(drmBuilder) else null,
                    streamKeys,
                    null,
                    subtitleConfigurations,
                    -9223372036854775807L,
                )
            } else {
                null
            }

            val mediaSource = o_2(
                "",
                o_2.c_2(clippingBuilder),
                localConfiguration,
                o_2.e_2(liveBuilder),
                q_2.D,
                requestMetadata,
            )

            return mediaSourceFactory.b(mediaSource)
        }

        /**
         * Builds a separate source that carries only the one subtitle at subtitleUri.
         */
        @JvmStatic
        fun createSubtitleMediaSource(
            sourceFactory: Y0.d_2.a_2,
            subtitleUri: String,
            subscriptionItem: m_2,
        ): androidx.media3.exoplayer.source.q_2 {
            // A new load error handling policy is created on every call rather than shared.
            val loadErrorHandlingPolicy = androidx.media3.exoplayer.upstream.a_2()

            val subtitleBuilder = o_2.i_2.a_2(Uri.parse(subtitleUri))
            subtitleBuilder.d = subscriptionItem.a
            // When subscriptionItem.n is null, "text/vtt" is used in its place before the value
            // passes through s_2.o.
            subtitleBuilder.b = s_2.o(subscriptionItem.n ?: "text/vtt")
            subtitleBuilder.c = subscriptionItem.d
            val subtitleConfiguration = o_2.i_2(subtitleBuilder)

            return androidx.media3.exoplayer.source.q_2(subtitleConfiguration, sourceFactory, loadErrorHandlingPolicy)
        }
    }
}
