/*
 * Builds the HLS source for a playback detail's stream and the casting data that goes with it,
 * returning both together with the detail in a LiveUiModel.
 */
package playback

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.TrackDataModel
import com.garlador.model.media.getStreamOrDefault
import androidx.media3.datasource.DataSource
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.player_common.MediaSourceFactory
import player.model.DataCastingUiModel
import player.model.PlaybackUiModel

class MediaSourceBuilder(val exoPlayerHelper: MediaSourceFactory) {

    /** The caption tracks of the media prepared last, in the order their sources were added. */
    val subtitleTracks = arrayListOf<TrackDataModel>()

    private val sources = arrayListOf<MediaSource>()

     fun createMediaSource(httpDataSourceFactory: DataSource.Factory, data: PlayDetailDataModel?): PlaybackUiModel.LiveUiModel? {
        // Emptied on each call, before any early return.
        sources.clear()
        // A null detail, a missing stream or a missing absolute path yields null, and nothing is
        // built.
        val stream = data?.getStreamOrDefault() ?: return null
        val url = stream.absolutePath ?: return null
        val hlsSource = exoPlayerHelper.createHlsMediaSource(httpDataSourceFactory, url)
        val source = MergingMediaSource(hlsSource)
        // Cover is the static base URL followed by the image URL, so a missing image URL leaves
        // the base URL alone; other missing strings become empty.
        val casting = DataCastingUiModel(
            videoUrl = stream.absolutePath ?: "",
            singleVideoUrl = stream.excludeAudioAbsolutePath ?: "",
            title = data.media?.caption ?: "",
            cover = UrlConfig.getStaticBaseUrl() + (data.media?.imageURL ?: ""),
            mediaType = "application/x-mpegURL"
        )
        return PlaybackUiModel.LiveUiModel(source,data,casting)
    }
}
