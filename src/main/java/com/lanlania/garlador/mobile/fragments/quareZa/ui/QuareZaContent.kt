/*
 * Shows a centered overlay panel with a like/dislike card, a divider line, a heading and a
 * horizontally scrolling row of items. Sizes, shapes and text styles all come from the passed
 * QuareZaDimens. The composable never changes state itself: it reads the screen model from uiState
 * and turns every user choice into a QuareZaAction passed to onAction, which the row's item
 * builder also receives.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ui.components.LikeDislikeCard
import com.lanlania.garlador.mobile.ui.components.rememberLikeDislikeCardConfig
import modifiers.asOverlay
import app.quareza.QuareZaScreenUIModel
import app.quareza.QuareZaAction
import androidx.compose.ui.res.stringResource
import app.ui.compose.ColorPalette

@Composable
fun Content(
    modifier: Modifier,
    uiState: State<QuareZaScreenUIModel>,
    config: QuareZaDimens,
    onAction: (QuareZaAction) -> Unit
) {
    // The delegated read makes this composable recompose when the model changes, while the raw
    // State object is still passed to the row builder so it can do its own reads.
    val state by uiState
    Box(modifier = modifier.fillMaxSize().asOverlay(), contentAlignment = Alignment.Center) {
        // Order matters: clip comes before background so the deep blue fill follows the rounded
        // shape, and padding comes after background so the padded border is filled too.
        Column(
            modifier = Modifier
                .width(config.maxWidth)
                .wrapContentHeight()
                .clip(config.cornerShape)
                .background(ColorPalette.deepBlue)
                .padding(config.contentPadding),
            verticalArrangement = Arrangement.spacedBy(config.horizontalPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // Each of the card's three callbacks sends exactly one action. Exit only sends
            // CloseSelected; dismissing the overlay is left to whoever handles that action.
            LikeDislikeCard(
                title = stringResource(R.string.be_back_soon),
                isLiked = state.isLiked,
                isDisliked = state.isDisliked,
                enabled = state.isLikeDisLikeVisible,
                config = rememberLikeDislikeCardConfig(titleTextStyle = config.titleTextStyle),
                onLikeClick = {
                    onAction(QuareZaAction.LikeSelected)
                },
                onDislikeClick = {
                    onAction(QuareZaAction.DislikeSelected)
                },
                onExit = {
                    onAction(QuareZaAction.CloseSelected)
                }
            )
            // A Spacer with a background acts as a full-width divider line whose thickness is
            // config.spacing.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.spacing)
                    .background(ColorPalette.blueGray)
            )
            Text(
                text = stringResource(R.string.BeSureLike),
                style = config.titleTextStyle
            )
            // The column aligns children to the start, so the row overrides that to sit centered,
            // with its items spaced 14 dp apart.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth()
                    .heightIn(min = config.maxTitleWidth),
                horizontalArrangement = Arrangement.spacedBy(14.dp)
            ) {
                // Gets the State itself rather than the unwrapped model, so the item list reads
                // the latest values when it composes its items.
                quareZaMoviesAdapter(
                    uiState = uiState,
                    dimens = config,
                    onAction = onAction,
                )
            }
        }
    }
}
