package playback

import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import com.lanlania.garlador.player_common.MediaSourceFactory
import kotlinx.coroutines.flow.MutableStateFlow
import m1.v_2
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
     * Falls back to a new v_2() when there is no player or the selector's c is null.
     */
    fun getVideoTrackGroup() = mediaController.player?.run {
        val group = mediaController.trackSelector?.c ?: return@run null
        group.c[rendererIndexOf(C.TRACK_TYPE_VIDEO)]
    } ?: v_2()

     fun getAudioTrackGroup() = mediaController.player?.run {
        val group = mediaController.trackSelector?.c ?: return@run null
        group.c[rendererIndexOf(C.TRACK_TYPE_AUDIO)]
    } ?: v_2()

    // Index of the player's first renderer of the given track type, or -1 if there is none
    private fun ExoPlayer.rendererIndexOf(trackType: Int): Int {
        for (i in 0 until rendererCount) {
            if (getRendererType(i) == trackType) return i
        }
        return -1
    }

}
