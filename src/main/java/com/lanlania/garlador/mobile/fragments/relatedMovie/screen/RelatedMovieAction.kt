/*
 * Closed set of related-movie screen actions; only ChooseMedia carries data (the model), so an
 * exhaustive when must cover all four.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

sealed interface RelatedMovieAction {
    data object Close : RelatedMovieAction
    data object LikeClick : RelatedMovieAction
    data object DisLikeClick : RelatedMovieAction
    data class ChooseMedia(val model: RelatedMovieUiModel) : RelatedMovieAction
}
