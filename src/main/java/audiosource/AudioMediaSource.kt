package audiosource

import androidx.media3.exoplayer.source.MediaSource

/** A downloaded audio track's source, with the label and language it is offered under. */
class AudioMediaSource {
    lateinit var mediaSource: MediaSource
    var label: String = ""
    var language: String = ""
}
