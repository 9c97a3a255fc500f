package playback

import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import com.garlador.model.media.PlayDetailDataModel
import com.garlador.model.media.streamOrDefault
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.player_common.MediaSourceFactory
import player.model.DataCastingUiModel
import player.model.PlaybackUiModel

class MediaSourceBuilder(private val exoPlayerHelper: MediaSourceFactory) {

    private val sources = arrayListOf<MediaSource>()

     fun createMediaSource(httpDataSourceFactory: Y0.d_2.a_2, data: PlayDetailDataModel?): PlaybackUiModel.LiveUiModel? {
        sources.clear()
        // Returns null when data, its stream or the stream's path is missing.
        val stream = data?.streamOrDefault ?: return null
        val url = stream.absolutePath ?: return null
        val hlsSource = exoPlayerHelper.createHlsMediaSource(httpDataSourceFactory, url)
        val source = MergingMediaSource(hlsSource)
        // Null fields become empty strings; image is the static base URL plus the media image
        // path; the MIME type is HLS.
        val casting = DataCastingUiModel(
            videoUrl = stream.absolutePath ?: "",
            ssuURL = stream.excludeAudioAbsolutePath ?: "",
            jwtToken = stream.caption ?: "",
            image = UrlConfig.getStaticBaseUrl() + (data.media?.imageURL ?: ""),
            mimeType = "application/x-mpegURL"
        )
        return PlaybackUiModel.LiveUiModel(source,data,casting)
    }
}
