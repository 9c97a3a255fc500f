/*
 * Shows a title, a paged grid of content items that the user taps to choose from, and a row of
 * buttons supplied by the caller. ColdStartScreen wraps the layout in a Scaffold and AppTheme and
 * passes everything to ColdStartContent. ColdStartContent measures the width it has, asks Dimens
 * for a column count, and stacks the title, the grid and the buttons. The caller keeps the
 * selection state: each cell reports taps through onClick and decides its selected look through
 * isItemSelected.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyVerticalGrid

import model.ContentItem

import com.lanlania.garlador.common_app.compose.theme.AppColors
import theme.AppTypography

/**
 * The caller owns the paging state, the selection predicate and the button content; the Scaffold's
 * inner padding is passed down and applied around the whole layout.
 */
@Composable
fun ColdStartScreen(
    modifier: Modifier = Modifier,
    pagingState: PagingItems<Int, ContentItem>,
    dimens: Dimens,
    title: String,
    onClick: (ContentItem) -> Unit,
    isItemSelected: (ContentItem) -> Boolean,
    buttons: @Composable () -> Unit
) {
    Scaffold(
        modifier = modifier,
        content = { paddingValues ->
            AppTheme {
                ColdStartContent(
                    paddingValues,
                    dimens,
                    title, pagingState, onClick, isItemSelected, buttons
                )
            }
        }
    )
}

@Composable
private fun ColdStartContent(
    paddingValues: PaddingValues,
    dimens: Dimens,
    title: String,
    pagingState: PagingItems<Int, ContentItem>,
    onClick: (ContentItem) -> Unit,
    isItemSelected: (ContentItem) -> Boolean,
    buttons: @Composable () -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // maxWidth is measured after the Scaffold padding, so the column count follows the width
        // the grid really gets and is worked out again whenever that width changes.
        val columnCount = dimens.columnCount(maxWidth)
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .graphicsLayer {
                        // translationY moves only what is drawn, background included, down by
                        // itemSpacing. The measured height stays dimens.titleHeight, so the grid
                        // below keeps its place and the shifted title overlaps the top of the grid
                        // area.
                        translationY = itemSpacing.toPx()
                    }
                    .align(Alignment.CenterHorizontally)
                    .background(AppColors.background)
                    .fillMaxWidth()
                    .height(dimens.titleHeight)
                    .padding(dimens.titlePadding)
                    .wrapContentHeight(Alignment.CenterVertically),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = AppTypography.title
            )

            // weight(1f) makes the Column measure the title and the buttons first and give the
            // grid whatever height is left, so the buttons stay on screen while the grid scrolls.
            PagingLazyVerticalGrid(
                pagingState,
                GridCells.Fixed(columnCount),
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(dimens.gridPadding),
                verticalArrangement = Arrangement.spacedBy(dimens.rowSpacing),
                horizontalArrangement = Arrangement.spacedBy(dimens.spacing)
            ) {
                // This spacer fills a whole line. spacedBy also puts rowSpacing after it, so the
                // first row of items starts dimens.spacing plus dimens.rowSpacing below the grid
                // padding.
                item(
                    span = topSpacerSpan,
                    contentType = topSpacerKey
                ) {
                    Spacer(Modifier.height(dimens.spacing))
                }
                // Items are keyed by id, so each cell's state stays with its item when pages load
                // or shift. Lazy grid keys must be unique, so every id in pagingState.items has to
                // differ.
                items(
                    pagingState.items,
                    key = itemKey,
                    contentType = itemContentType,
                ) { item ->
                    ColdStartItem(
                        Modifier
                            .fillMaxWidth(),
                        item,
                        dimens.itemDimens,
                        onClick,
                        isItemSelected
                    )
                }
                // This spacer matches the top one and gives the last row the same gap above the
                // buttons.
                item(
                    span = bottomSpacerSpan,
                    contentType = bottomSpacerKey
                ) {
                    Spacer(Modifier.height(dimens.spacing))
                }
            }

            // The buttons come after the grid in the Column, so they sit below it at their own
            // measured height.
            buttons.invoke()
        }
    }
}

// Vertical offset applied to the title.
private val itemSpacing: Dp
    get() = 9.dp

// Spacer rows span the whole grid line.
private val LazyGridScope.topSpacerSpan: LazyGridItemSpanScope.() -> GridItemSpan
    get() = { GridItemSpan(maxLineSpan) }

/**
 * This value is given to the top spacer as its contentType, not as its key.
 */
private val LazyGridScope.topSpacerKey: () -> String
    get() = { "space" }

private val LazyGridScope.itemKey: (ContentItem) -> Any
    get() = { it.id }

/**
 * Every item gets the same class name, so all cells share one content type and the grid can reuse
 * the composition of any cell for any other.
 */
private val itemContentType: (ContentItem) -> Any?
    get() = { ContentItem::class.qualifiedName }

private val LazyGridScope.bottomSpacerSpan: LazyGridItemSpanScope.() -> GridItemSpan
    get() = { GridItemSpan(maxLineSpan) }

/**
 * This value is given to the bottom spacer as its contentType, in the same way as topSpacerKey.
 */
private val LazyGridScope.bottomSpacerKey: () -> String
    get() = { "space" }
