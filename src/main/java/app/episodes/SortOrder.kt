/*
 * Defines two episode orders, each pairing an icon with a function that arranges a season's
 * episodes.
 */
package app.episodes

import androidx.annotation.DrawableRes
import com.lanlania.garlador.R
import app.episode.model.EpisodeUiModel

sealed class SortOrder(
    @DrawableRes val iconRes: Int
) {
    abstract fun sort(episodes: List<EpisodeUiModel>): List<EpisodeUiModel>

    data object Ascending : SortOrder(
        iconRes = R.drawable.ic_sort_ascending
    ) {
        // Returns the list unchanged, so ascending relies on the incoming order.
        override fun sort(episodes: List<EpisodeUiModel>) = episodes
    }

    data object Descending : SortOrder(
        iconRes = R.drawable.ic_sort_descending
    ) {
        /**
         * Reverses the incoming order into a new list rather than sorting by a key.
         */
        override fun sort(episodes: List<EpisodeUiModel>) = episodes.reversed()
    }
}
