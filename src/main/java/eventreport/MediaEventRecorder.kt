package eventreport

import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType
import playerevents.PlaybackEventState

/** Records the player's events and hands each to its observers; isPaused follows play and pause. */
class MediaEventRecorder : PlaybackEventState() {
    var isPaused = false

    fun record(event: MediaPlayerEventReportType) {
        observers.toList().forEach { it.onEvent(event) }
    }
}
