/*
 * Lists the playlist options: a custom list with its ids, name and membership flag, MyList with
 * its own flag, or a new list.
 */
package app.playlist

sealed class PlaylistChoice {
    data class CustomList(
        val playlistId: Long,
        val playlistItemId: Long,
        val name: String,
        val existsInPlaylist: Boolean
    ) : PlaylistChoice()
    data class MyList(val existInMyList: Boolean) : PlaylistChoice()
    data object NewList : PlaylistChoice()
}
