/*
 * Declares a single callback that reports a media item's new position together with a group link.
 */
package app.listeners

interface ProgressListener {
    fun onProgressChanged(
        mediaId: Long,
        position: Long,
        groupLink: String
    )
}
