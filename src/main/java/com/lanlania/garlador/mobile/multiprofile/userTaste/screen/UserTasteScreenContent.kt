/*
 * Lays out a screen with a centred title bar that casts a shadow, a paging grid of cards that
 * fills the remaining height, and caller-supplied bottom content below it. The grid's column count
 * is computed from the width left after the outer padding. Each card is drawn by UserTasteItem,
 * with the click and selection callbacks passed straight through. The grid's cells run in order: a
 * leading spacer cell, one cell per loaded item, then a trailing spacer cell.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.coldstart.ColdStartItemUiModel
import app.ui.compose.ColorPalette
import app.ui.compose.ResourceTextStyles
import com.lanlania.garlador.common_app.compose.utils.paging.PagingGridContent
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl

internal class UserTasteScreenContent(
    private val padding: PaddingValues,
    private val dimens: ColdStartDimens,
    private val title: String,
    private val pagingItems: PaginationImpl<Int, ColdStartItemUiModel>,
    private val onClick: (ColdStartItemUiModel) -> Unit,
    private val isItemSelected: (ColdStartItemUiModel) -> Boolean,
    private val bottomContent: @Composable () -> Unit
) {

    @Composable
    operator fun invoke() {
        // BoxWithConstraints exposes maxWidth measured inside the padding, and the column count
        // below depends on it.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // Only used as a remember key; the calculation reads dimens directly.
            val cardWidth = dimens.itemWidth.value
            // As many columns as fit into the available width, but never fewer than the configured count
            val columnCount = remember(maxWidth, cardWidth) {
                // Both values are truncated to whole dp. The grid loses contentPadding on each side
                // and has a contentPadding gap between columns. For example, a 400dp width, 16dp
                // contentPadding and 120dp cards give 384 / 136 = 2 columns.
                val fittingColumns = (maxWidth.value - dimens.contentPadding.value).toInt() /
                    (dimens.itemWidth.value + dimens.contentPadding.value).toInt()
                // With a 300dp width and the example's sizes, 284 / 136 gives 2, so a configured
                // count of 3 wins.
                if (fittingColumns < dimens.columnCount) dimens.columnCount else fittingColumns
            }

            Column(modifier = Modifier.fillMaxSize()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .graphicsLayer {
                            // Converted to pixels in the layer scope, which carries the current
                            // density.
                            shadowElevation = 8.dp.toPx()
                        }
                        .align(Alignment.CenterHorizontally)
                        .background(ColorPalette.background)
                        .fillMaxWidth()
                        .height(dimens.headerHeight)
                        .padding(dimens.contentPadding)
                        .wrapContentSize(Alignment.Center),
                    fontWeight = FontWeight.W900,
                    textAlign = TextAlign.Center,
                    style = ResourceTextStyles.titleTextStyle()
                )

                // weight(1f) gives the grid all the height left between the title and
                // bottomContent, so bottomContent stays on screen instead of being pushed off by a
                // long grid.
                PagingGridContent(
                    pagingItems,
                    GridCells.Fixed(columnCount),
                    Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .padding(dimens.contentPadding),
                    verticalArrangement = Arrangement.spacedBy(dimens.iconSpacing),
                    horizontalArrangement = Arrangement.spacedBy(dimens.contentPadding)
                ) {
                    item {
                        LeadingSpacerItem(dimens)(this)
                    }
                    // The count is read once from the current item list. getOrNull leaves a cell
                    // empty instead of throwing if the list is shorter by the time the cell is
                    // composed.
                    items(pagingItems.items.size) { index ->
                        pagingItems.items.getOrNull(index)?.let { model ->
                            UserTasteItem(
                                modifier = Modifier,
                                model = model,
                                dimens = dimens.sizes,
                                onClick = onClick,
                                isItemSelected = isItemSelected
                            )
                        }
                    }
                    item {
                        TrailingSpacerItem(dimens)(this)
                    }
                }

                // Composed after the grid inside the Column, so it sits under the grid's weighted
                // area.
                bottomContent()
            }
        }
    }

}
