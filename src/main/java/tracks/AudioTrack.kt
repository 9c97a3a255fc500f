package tracks

/** One audio track of the playing stream, by its language code. */
data class AudioTrack(val language: String)
