/*
 * Shows a channel's paged media either as a horizontally scrolling row or as a grid, depending on
 * the page item display type. MediaChannelRow collects the paging items into state and builds a
 * remembered MediaRowUiModel from the list and the display type. Clicks from either layout go
 * through one handler that wraps the item in a MediaClickEvent aimed at the player page. The row
 * draws a placeholder box for each slot not yet loaded and a MediaChannelItem for each loaded one.
 * The grid works on MediaRowItem cells and finds the original MediaItem again by index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.AppImage
import com.lanlania.garlador.common_app.compose.theme.AppTheme
import com.lanlania.garlador.common_app.compose.utils.LocalSheetAnchors
import com.lanlania.garlador.common_app.compose.utils.isDragging
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectAsState
import com.lanlania.garlador.common_app.compose.utils.rememberImageUrl
import com.lanlania.garlador.common_app.compose.utils.rememberPlaceholderPainter
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.RowTitle
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.MediaGrid
import gridstate.rememberColumnCount
import gridstate.rememberGridRows
import gridstate.rememberGridSpacing
import indicator.PlayingNow
import media.MediaItem
import media.displayTimeFormat
import media.nowPlaying
import mediacard.GeneralMediaItem
import mediarow.MediaClickEvent
import mediarow.MediaRowItem
import mediarow.MediaRowUiModel
import app.mediarow.toRowItemsOrientation
import theme.ColorTheme
import com.lanlania.garlador.common_app.compose.theme.Colors
import theme.Typography
import theme.dana_size11_weight400_noLineHeight

@Composable
fun MediaChannelRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    title: String?,
    channelId: Long,
    items: PagingItems<Int, MediaItem>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (MediaClickEvent) -> Unit
) {
    // When items is null the function returns before composing anything, so neither the title nor
    // any layout appears.
    val itemsState = items?.collectAsState() ?: return
    val itemList by itemsState

    // The model is remembered and keyed on displayType and the collected list, so a new list
    // instance rebuilds all row items.
    val mediaRowUiModel = generateMediaRowUIModel(displayType, itemList)

    // A null item still produces an event, with itemId -1, a null mediaType and null data. In the
    // grid this happens when the looked-up index has no loaded entry.
    val onItemClick: (MediaItem?) -> Unit = { item ->
        onMediaClicked(
            MediaClickEvent(
                itemId = item?.id ?: -1L,
                channelId = channelId,
                channelTitle = null,
                mediaType = item?.type,
                clickType = MediaClickType.PlayerPage,
                data = item
            )
        )
    }

    // The minimum height is the item height, so the column keeps at least one item's height even
    // while the paged list is still empty.
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)

    // Content of a single cell in the vertical (grid) layout
    val verticalItem: @Composable RowScope.(Int, MediaRowItem) -> Unit = { index, item ->
        GeneralMediaItem(
            Modifier,
            dimens.itemDimens,
            item,
            { onItemClick(itemList.getOrNull(index)) }
        )
    }

    // The title block is only composed for a non-blank title. The orientation branch below is
    // always composed.
    Column(modifier = rowModifier.fillMaxWidth()) {
        // A null or blank title skips both the title and its 8dp spacer, so the items start at the
        // top of the column.
        if (!title.isNullOrBlank()) {
            RowTitle(
                dimens = dimens,
                title = title,
                showMore = false,
                onMoreClick = null
            )
            // Keeps a fixed 8dp gap between the title and the items.
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The orientation comes from toRowItemsOrientation(displayType), which is resolved inside
        // the remembered model.
        when (mediaRowUiModel.rowsOrientation) {
            RowItemsOrientation.Horizontal -> {
                // items is non-null here because of the early return above, so the lazy row gets
                // the same paging source whose state was collected.
                PagingLazyRow(
                    items,
                    contentPadding = dimens.rowPadding,
                    horizontalArrangement = dimens.itemSpacing
                ) {
                    // Keys are positions, not ids, so slot 3 keeps the same key when its
                    // placeholder is replaced by the loaded item at index 3.
                    itemsIndexed(itemList, key = { index, _ -> index }) { _, item ->
                        if (item == null) {
                            // not loaded yet
                            Box(
                                modifier = placeholderModifier.background(
                                    color = ColorTheme.colors.placeholder,
                                    shape = dimens.placeholderShape
                                )
                            )
                        } else {
                            // Loaded items use the shared click handler with the item itself, so
                            // no index lookup is needed in this branch.
                            MediaChannelItem(
                                item = item,
                                rowSizes = dimens,
                                onClick = { onItemClick(item) }
                            )
                        }
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                // The column count and the row chunking both depend on the item dimensions. The
                // rows come from rowItems, which still hold null entries for unloaded positions.
                val columnCount = rememberColumnCount(dimens.itemDimens)
                val rows = rememberGridRows(mediaRowUiModel.rowItems, dimens.itemDimens)
                // The grid passes each cell's index back, and verticalItem uses that index to find
                // the matching MediaItem in itemList.
                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    rows,
                    rememberGridSpacing(dimens.itemDimens),
                    columnCount
                ) { index, item ->
                    verticalItem(index, item)
                }
            }
        }
    }
}

@Composable
private fun MediaChannelItem(
    item: MediaItem,
    rowSizes: MediaRowDimens,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While the sheet anchors report dragging, the item's imageUrl is requested instead of
    // mobilePoster, at the same imageSize.
    val isDragging = LocalSheetAnchors.current.isDragging()
    val imageUrl = rememberImageUrl(
        if (isDragging) {
            item.imageUrl
        } else {
            item.mobilePoster
        },
        rowSizes.imageSize
    )

    // Both clickables share this interaction source. A press on the title area, which has no
    // indication of its own, therefore also drives the ripple drawn on the image.
    val interactionSource = remember { MutableInteractionSource() }

    /**
     * [MediaItem] Poster image
     * */
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    ) {
        Box {
            // The image is clipped to the item shape before it becomes clickable, so the ripple
            // stays inside the poster's rounded bounds.
            val imageModifier = Modifier
                .size(rowSizes.itemSize)
                .clip(rowSizes.itemShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(),
                    onClick = onClick,
                )

            // A null URL gives a plain placeholder-coloured box of the same size and clip as the
            // poster.
            if (imageUrl == null) {
                Box(
                    modifier = imageModifier.background(color = ColorTheme.colors.placeholder)
                )
            } else {
                // show Movie poster
                AppImage(
                    imageUrl,
                    null,
                    imageModifier,
                    rememberPlaceholderPainter(),
                    contentScale = ContentScale.Fit
                )
            }

            /**
             * [MediaItem] Play time
             * */
            val timeText: String = remember(item) { item.displayTimeFormat() }
            // The time text is remembered per item. An empty or whitespace-only result means no
            // badge is drawn.
            if (!timeText.isBlank()) {
                // The first padding acts as a 12dp margin from the bottom-end corner. The second
                // padding, applied after the half-transparent background, spaces the text inside
                // the badge.
                PlayTime(
                    text = timeText,
                    isNowPlaying = item.nowPlaying(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(12.dp)
                        .background(
                            color = Colors.black.copy(alpha = .50f),
                            shape = rowSizes.itemShape
                        )
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                )
            }
        }

        // Separates the poster from the caption by 6dp.
        Spacer(modifier = Modifier.height(6.dp))

        /**
         * [MediaItem] Title
         * */
        Text(
            modifier = Modifier.padding(horizontal = 2.dp),
            text = item.caption ?: "",
            color = Colors.white,
            style = Typography.body2,
            maxLines = 2,
            minLines = 2,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun PlayTime(
    text: String, isNowPlaying: Boolean, modifier: Modifier
) {
    // The badge is wrapped in AppTheme on its own, so it gets that theme wherever the item is
    // placed.
    AppTheme {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only items that report now playing get the indicator, plus a 4dp gap before the time
            // text.
            if (isNowPlaying) {
                PlayingNow()

                Spacer(modifier = Modifier.width(4.dp))
            }
            // The colour is fixed to white, because the badge always sits on a half-transparent
            // black background.
            Text(
                text = text,
                color = Color.White,
                fontWeight = FontWeight.Normal,
                fontFamily = dana_size11_weight400_noLineHeight(),
                style = Typography.overline
            )
        }
    }
}

@Composable
private fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    items: List<MediaItem?>
): MediaRowUiModel = remember(displayType, items) {
    // The model pairs the resolved orientation with one MediaRowItem per list entry. Null entries
    // stay null, so grid indexes match itemList indexes.
    MediaRowUiModel(toRowItemsOrientation(displayType), items.toRowItems())
}

// Loading (null) entries stay null so their positions are kept
private fun List<MediaItem?>.toRowItems(): SnapshotStateList<MediaRowItem?> =
    map { item ->
        item?.let { MediaRowItem(it.id, it.type?.name, it.horizontalImageUrl) }
    }.toMutableStateList()
