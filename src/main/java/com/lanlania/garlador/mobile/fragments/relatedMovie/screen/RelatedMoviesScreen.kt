/*
 * Draws a centred card where the user rates the current movie and then scrolls through a
 * horizontal row of related movies. Content comes from RelatedMoviesState and sizing from
 * RelatedMoviesDimens. Every tap becomes a RelatedMoviesAction passed to the single onAction
 * callback, so the screen keeps no state of its own beyond remembered click lambdas. Whether a
 * movie shows a free badge is decided by the caller for each movie.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.lanlania.garlador.common.model.ContentPlayAbleAccessType
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.mobile.fragments.relatedMovie.RelatedMovieUiModel
import com.lanlania.garlador.mobile.ui.components.LikeDislikeCard
import com.lanlania.garlador.mobile.ui.screenContainer
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.common_app.compose.theme.Colors
import theme.Typography

/**
 * The caller supplies all inputs. shouldShowFreeBadge is called once for each related movie as it
 * is composed, with that movie's access type.
 */
@Composable
internal fun RelatedMoviesScreen(
    modifier: Modifier = Modifier,
    model: RelatedMoviesState,
    dimens: RelatedMoviesDimens,
    showPlayButton: Boolean,
    onAction: (RelatedMoviesAction) -> Unit,
    shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean
) {
    AppTheme {
        // The caller's modifier is applied before fillMaxSize and screenContainer, so it sees the
        // full-screen constraints.
        Box(
            modifier = modifier
                .fillMaxSize()
                .screenContainer(),
            contentAlignment = Alignment.Center
        ) {

            // requiredWidth sets the card width even when the parent offers less space. Clip runs
            // before background so the surface colour follows the card shape. Padding comes last
            // so the padded area is also coloured.
            Column(
                modifier = Modifier
                    .requiredWidth(dimens.cardWidth)
                    .wrapContentHeight()
                    .clip(dimens.cardShape)
                    .background(Colors.surface)
                    .padding(dimens.contentPadding),
                verticalArrangement = Arrangement.spacedBy(dimens.cardSpacing)
            ) {
                // Each callback sends one fixed action object. The like and dislike flags are read
                // directly from the model on every recomposition.
                LikeDislikeCard(
                    title = stringResource(R.string.like_dislike_title),
                    isLiked = model.isLiked,
                    isDisliked = model.isDisliked,
                    showPlayButton = showPlayButton,
                    onLikeClick = { onAction(RelatedMoviesAction.LikeClicked) },
                    onDislikeClick = { onAction(RelatedMoviesAction.DislikeClicked) },
                    onPlayClick = { onAction(RelatedMoviesAction.PlayClicked) }
                )
                // Divider between the rating card and the related movies list
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(dimens.dividerHeight)
                        .background(Colors.divider)
                )
                Text(
                    text = stringResource(R.string.related_movies_title),
                    color = Colors.onSurface,
                    fontWeight = FontWeight.Black,
                    style = Typography.titleMedium
                )

                // The minimum height keeps space reserved for the row when the movie list is empty
                // or still short, so the card does not shrink.
                LazyRow(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentWidth()
                        .heightIn(min = dimens.listMinHeight),
                    horizontalArrangement = Arrangement.spacedBy(dimens.itemSpacing)
                ) {
                    val movies = model.movies

                    // Every item returns the same content type, so all items share one reuse pool.
                    // No key is given, so items are identified by their position in the list.
                    items(movies,
                        contentType = { RelatedMovieUiModel::class.simpleName }) { movie ->
                        val onMovieClick = remember(onAction, movie) {
                            { item: RelatedMovieUiModel ->
                                onAction(RelatedMoviesAction.MovieClicked(item))
                            }
                        }
                        // The click lambda is rebuilt only when onAction or this movie changes,
                        // which keeps onClick stable across recompositions. It sends MovieClicked
                        // with the item that RelatedMovieItem passes back, not the captured movie.
                        RelatedMovieItem(
                            model = movie,
                            dimens = dimens.itemDimens,
                            showFreeBadge = shouldShowFreeBadge(movie.contentPlayAbleAccessType),
                            onClick = onMovieClick
                        )
                    }
                }
            }
        }
    }

}
