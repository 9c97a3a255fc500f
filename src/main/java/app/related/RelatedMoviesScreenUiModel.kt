/*
 * Holds an id, like and dislike flags and a recommended list; copyWith returns a copy with only
 * the two flags changed.
 */
package app.related

import kotlinx.collections.immutable.ImmutableList
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

data class RelatedMoviesScreenUiModel(
    val id: Long,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val recommended: ImmutableList<RelatedMovieUiModel>,
) {
    fun copyWith(isLiked: Boolean, isDisliked: Boolean): RelatedMoviesScreenUiModel = copy(id = id, isLiked = isLiked, isDisliked = isDisliked, recommended = recommended)
}
