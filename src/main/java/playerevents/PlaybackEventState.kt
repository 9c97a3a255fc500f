package playerevents

import com.lanlania.garlador.mobile.videoPlayer.webSocket.model.MediaPlayerEventReportType

/** Hears the player's reported events (the event connection subscribes one). */
interface MediaPlayerEventObserver {
    fun onEvent(event: MediaPlayerEventReportType)
}

/** The player's events as an observable: its observers hear each event recorded. */
open class PlaybackEventState {
    val observers = mutableListOf<MediaPlayerEventObserver>()
}
