/*
 * Defines a closed set of player events: Dismissed carries no data, SkipTitration carries label
 * content, and the other three each carry a Long media id.
 */
package app.player.model

sealed class PlayerEvent {
    object Dismissed : PlayerEvent()
    data class SkipTitration(val data: MediaPlayerLabelContent) : PlayerEvent()
    data class NextEpisode(val mediaId: Long) : PlayerEvent()
    data class QuareZa(val mediaId: Long) : PlayerEvent()
    data class RelatedMovie(val mediaId: Long) : PlayerEvent()
}
