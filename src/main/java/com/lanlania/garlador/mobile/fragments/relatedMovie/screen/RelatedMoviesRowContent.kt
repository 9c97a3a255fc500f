/*
 * Fills a LazyListScope with one item per entry in state.recommended, each drawn by
 * RelatedMoviesItemContent. Every item gets the same dimens, action callback and free-badge
 * predicate, all taken from the constructor. The object is passed wherever a LazyListScope builder
 * lambda is expected.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import app.related.RelatedMoviesScreenUiModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType

class RelatedMoviesRowContent(
    val state: RelatedMoviesScreenUiModel,
    val dimens: RelatedMoviesScreenDimens,
    val onAction: (RelatedMovieAction) -> Unit,
    val shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(context: LazyListScope) {
        val items = state.recommended

        // An empty recommended list adds no items.
        context.items(items) { item ->
            RelatedMoviesItemContent(
                item = item,
                dimens = dimens,
                onAction = onAction,
                shouldShowFreeBadge = shouldShowFreeBadge,
            )
        }
    }
}
