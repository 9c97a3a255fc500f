package app.related

import app.collections.immutable.ImmutableList2
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

data class RelatedMoviesScreenUiModel(
    val id: Long,
    val isLiked: Boolean,
    val isDisliked: Boolean,
    val recommended: ImmutableList2<RelatedMovieUiModel>,
) {
    /**
     * Only the two flags change; id and recommended carry over. Both flags are taken as given.
     */
    fun copyWith(isLiked: Boolean, isDisliked: Boolean): RelatedMoviesScreenUiModel = copy(id = id, isLiked = isLiked, isDisliked = isDisliked, recommended = recommended)
}
