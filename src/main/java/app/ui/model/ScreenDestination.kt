/*
 * Navigation targets: three detail screens carry nullable ids, media also carries a type, and the
 * filter screen carries nothing.
 */
package app.ui.model

sealed class ScreenDestination {
    data class MediaDetailScreen(val id: String?, val type: String?) : ScreenDestination()
    data class StarDetailScreen(val id: String?) : ScreenDestination()
    data class CollectionDetailScreen(val id: String?) : ScreenDestination()
    data object FilterScreen : ScreenDestination()
}
