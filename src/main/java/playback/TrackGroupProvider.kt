package playback

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.lanlania.garlador.player_common.MediaSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.media3.exoplayer.source.TrackGroupArray
import player.model.TimeEventModel
import quality.TrackSelectionState

class TrackGroupProvider(
    val mediaController: MediaController,
    private val exoPlayerHelper: MediaSourceFactory
) {

    val qualityState = MutableStateFlow(TrackSelectionState(false, false, false, 0, false))

    /**
     * Compared with video format bitrates in onTracksChanged once a fixed bitrate is active.
     */
    var bitrate = MediaController.AUTO_BITRATE

    var language: String = ""

    var tracks: List<TimeEventModel> = emptyList()


    /**
     * Falls back to an empty TrackGroupArray when there is no player or no mapped track info.
     */
    fun getVideoTrackGroup() = mediaController.player?.run {
        val group = mediaController.trackSelector?.currentMappedTrackInfo ?: return@run null
        group.getTrackGroups(rendererIndexOf(C.TRACK_TYPE_VIDEO))
    } ?: TrackGroupArray()

     fun getAudioTrackGroup() = mediaController.player?.run {
        val group = mediaController.trackSelector?.currentMappedTrackInfo ?: return@run null
        group.getTrackGroups(rendererIndexOf(C.TRACK_TYPE_AUDIO))
    } ?: TrackGroupArray()

    // Index of the player's first renderer of the given track type, or -1 if there is none
    private fun ExoPlayer.rendererIndexOf(trackType: Int): Int {
        for (i in 0 until rendererCount) {
            if (getRendererType(i) == trackType) return i
        }
        return -1
    }

}
