package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.runtime.Composable
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel

/** One related title in the row: its card, with the free badge where [shouldShowFreeBadge] allows; a tap chooses it. */
@Composable
fun RelatedMoviesItemContent(
    item: RelatedMovieUiModel,
    dimens: RelatedMoviesScreenDimens,
    onAction: (RelatedMovieAction) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    RelatedMovieCard(
        model = item,
        dimens = dimens.movieDimens,
        showDivider = item.contentPlayAbleAccessType?.let(shouldShowFreeBadge) == true,
        onClick = { onAction(RelatedMovieAction.ChooseMedia(it)) },
    )
}
