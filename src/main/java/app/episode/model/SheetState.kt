/*
 * Lists which bottom sheet to show; the main one carries a media id.
 */
package app.episode.model

sealed class SheetState {
    data class MainBottomSheet(val mediaId: Long) : SheetState()
    data object CountLimitation : SheetState()
}
