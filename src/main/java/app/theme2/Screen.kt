/*
 * Lists screen destinations as a sealed set of data classes, each carrying the string or Long
 * identifiers it needs.
 */
package app.theme2

sealed class Screen {

    data class PlayContent(val id: String?) : Screen()

    data class MediaDetailScreen(val id: String?, val type: String?) : Screen()

    data class KidsCollectionScreen(val id: Long) : Screen()

    data class CastScreenScreen(val id: Long) : Screen()

    data class HighlightScreen(val id: Long, val groupId: String?) : Screen()

}
