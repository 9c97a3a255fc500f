/*
 * Draws the related-movies overlay, a centered card over a full-screen backdrop. The card stacks a
 * like/dislike card, a thin divider, a heading and a horizontal row of related movies. The
 * composable keeps no state of its own: it reads the state model and reports every click back
 * through onAction as a RelatedMovieAction. The like and dislike buttons are enabled only when
 * isAuthenticated is true. The shouldShowFreeBadge predicate is passed on unchanged to the row
 * content, which decides per access type whether to show a badge.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.mobile.ui.components.LikeDislikeCard
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import modifiers.asOverlay
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.draw.clip
import com.lanlania.garlador.mobile.R
import app.related.RelatedMoviesScreenUiModel
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun RelatedMovieScreen(
    modifier: Modifier = Modifier,
    state: RelatedMoviesScreenUiModel,
    dimens: RelatedMoviesScreenDimens,
    isAuthenticated: Boolean,
    onAction: (RelatedMovieAction) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
) {
    AppTheme {
        // fillMaxSize with Center alignment puts the card in the middle of the screen, while
        // asOverlay styles the surrounding area.
        Box(
            modifier =
                modifier
                    .fillMaxSize()
                    .asOverlay(),
            contentAlignment = Alignment.Center,
        ) {
            // Modifier order matters here. clip comes before background, so the deep blue fill
            // takes the clipped shape, and padding comes after background, so the color also fills
            // the padded margin around the children.
            Column(
                modifier =
                    Modifier
                        .width(dimens.maxHeight)
                        .wrapContentHeight()
                        .clip(dimens.contentPadding)
                        .background(
                            color = ColorPalette.deepBlue,
                        ).padding(dimens.horizontalPadding),
                verticalArrangement = Arrangement.spacedBy(dimens.verticalPadding),
            ) {
                val strTitle = stringResource(R.string.IsForMovieNOTForSeries)
                // Each button sends exactly one action, and onExit sends Close.
                LikeDislikeCard(
                    title = strTitle,
                    isLiked = state.isLiked,
                    isDisliked = state.isDisliked,
                    enabled = isAuthenticated,
                    onLikeClick = { onAction(RelatedMovieAction.LikeClick) },
                    onDislikeClick = { onAction(RelatedMovieAction.DisLikeClick) },
                    onExit = { onAction(RelatedMovieAction.Close) },
                )
                // The Spacer serves as a full-width horizontal rule, with its thickness taken from
                // dimens and a blueGray fill.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(dimens.lineCount)
                            .background(
                                color = ColorPalette.blueGray,
                            ),
                )
                val atitle = stringResource(R.string.PeopleAlsoSee)
                Text(
                    text = atitle,
                    color = ColorPalette.white,
                    fontWeight = FontWeight.Bold,
                    style = ResourceTextStyles.bodyTextStyle(),
                )
                // The row is centered in the column and wraps its items, but is never narrower
                // than dimens.columnWidth. RelatedMoviesRowContent is called during composition,
                // and the LazyListScope lambda it returns becomes the row's content.
                LazyRow(
                    modifier =
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .wrapContentWidth()
                            .widthIn(min = dimens.columnWidth),
                    horizontalArrangement = Arrangement.spacedBy(dimens.gap),
                    content =
                        RelatedMoviesRowContent(
                            state = state,
                            dimens = dimens,
                            onAction =
                                onAction,
                            shouldShowFreeBadge =
                                shouldShowFreeBadge,
                        ),
                )
            }
        }
    }
}
