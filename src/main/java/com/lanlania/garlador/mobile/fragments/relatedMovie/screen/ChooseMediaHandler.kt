/*
 * Adapts onAction into a model callback: each invocation with a related-movie model sends
 * ChooseMedia carrying that model.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

class ChooseMediaHandler(
    val onAction: (RelatedMovieAction) -> Unit
) : (RelatedMovieUiModel) -> Unit {
    override fun invoke(model: RelatedMovieUiModel) {
        onAction(RelatedMovieAction.ChooseMedia(model))
    }
}
