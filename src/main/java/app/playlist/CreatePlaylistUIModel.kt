/*
 * Holds the entered list name plus the create-allowed and in-progress flags, which start empty or
 * false.
 */
package app.playlist

data class CreatePlaylistUIModel(
    val listName: String = "",
    val canCreateList: Boolean = false,
    val inProgress: Boolean = false
)
