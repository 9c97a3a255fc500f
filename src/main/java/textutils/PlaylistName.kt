package textutils

/** The name a new playlist is sent with: without surrounding spaces. */
fun String.toPlaylistName(): String = trim()
