/*
 * Draws a centered sheet over a full-screen overlay. The sheet holds a like/dislike header card, a
 * divider, a title and a horizontal list of items, all read from a QuareZaUiState holder. Each
 * interaction shown here (back, retry, see all, item click) becomes a QuareZaAction passed to
 * onAction, and the screen keeps no state of its own. Sizes, shapes, spacing and text style come
 * from QuareZaConfig.
 */
package com.lanlania.garlador.mobile.fragments.quareZa.ui

import quareza.QuareZaAction
import quareza.QuareZaUiState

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
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.mobile.ui.components.LikeDislikeCard
import com.lanlania.garlador.mobile.ui.components.likeDislikeCardConfig
import com.lanlania.garlador.mobile.ui.overlay

import com.lanlania.garlador.common_app.compose.theme.Colors

import resources.Strings

/**
 * Reading uiState.value during composition makes this function recompose whenever the State
 * changes, which is why callers pass the State holder and not a snapshot.
 */
@Composable
fun QuareZaScreen(
    modifier: Modifier = Modifier,
    uiState: State<QuareZaUiState>,
    config: QuareZaConfig,
    onAction: (QuareZaAction) -> Unit,
) {
    // The caller's modifier is the base of the chain, so anything it sets applies before
    // fillMaxSize and overlay().
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxSize()
            .overlay(),
    ) {
        // Order matters here: clip comes before background so the surface colour is cut to
        // config.shape, and padding comes last so it insets the content inside the coloured area.
        val sheetModifier = Modifier
            .width(config.width)
            .wrapContentHeight()
            .clip(config.shape)
            .background(Colors.surface)
            .padding(config.contentPadding)

        // spacedBy puts config.itemSpacing between each pair of children (card, divider, title,
        // list), but not before the first or after the last.
        Column(
            modifier = sheetModifier,
            verticalArrangement = Arrangement.spacedBy(config.itemSpacing),
        ) {
            // The header card gets the same title style as the list heading below, so both
            // headings match.
            val headerConfig = likeDislikeCardConfig(titleStyle = config.titleStyle)
            LikeDislikeCard(
                title = stringResource(Strings.likeDislikeTitle),
                isLoading = uiState.value.isLoading,
                isError = uiState.value.isError,
                hasConnection = uiState.value.hasConnection,
                config = headerConfig,
                onBackClick = { onAction(QuareZaAction.BackClick) },
                onRetryClick = { onAction(QuareZaAction.RetryClick) },
                onSeeAllClick = {
                    onAction(QuareZaAction.SeeAllClick)
                }
            )
            // The Spacer is drawn as a full-width line, dividerHeight tall, in the divider colour.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(config.dividerHeight)
                    .background(Colors.divider)
            )
            Text(
                text = stringResource(Strings.quareZaTitle),
                style = config.titleStyle
            )
            // The row is centered in the column and keeps at least listMinHeight even when items
            // is empty. Its 14.dp gap is fixed here rather than taken from config.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .wrapContentWidth()
                    .heightIn(min = config.listMinHeight),
                horizontalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // Each click wraps that item's own model in ItemClick.
                items(uiState.value.items) { it ->
                    // weight is taken from the enclosing Column scope
                    QuareZaItemUI(
                        modifier = Modifier.weight(1f),
                        model = it,
                        config = config.itemConfig,
                        onClick = {
                            onAction(
                                QuareZaAction.ItemClick(it)
                            )
                        })
                }
            }
        }
    }
}
