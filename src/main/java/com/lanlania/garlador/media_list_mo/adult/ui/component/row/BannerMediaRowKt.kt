/*
 * Renders a collection's paged items as one row whose layout follows the display type.
 * BannerMediaLayoutRow collects the paging items and converts them into a MediaRowUiModel through
 * generateMediaRowUIModel and toMediaRowItems. It then either shows them in a paging lazy row,
 * with placeholders for unloaded entries, or passes them to a timed sliding grid. Both layouts
 * report clicks through one remembered callback that wraps the item in a MediaClickEvent carrying
 * the collection id.
 */
@file:JvmName("BannerMediaRowKt")

package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common.constant.MediaClickType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingItems
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.lanlania.garlador.common_app.compose.utils.rememberResizedImageUrl
import com.lanlania.garlador.media_list_mo.MediaRowDimens
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import collectionmodel.CollectionItem
import mediarowmodel.MediaClickEvent
import mediarowmodel.MediaRowItem
import mediarowmodel.MediaRowUiModel
import mediarowmodel.toRowItemsOrientation
import mediarowui.GeneralMediaRowContent
import mediarowui.MediaCard
import mosaicrow.rememberSlideInterval
import mosaicrow.rememberSlidingItems
import mosaicrow.rememberVisibleItemCount
import slidingrow.SlidingRow
import com.lanlania.garlador.common_app.compose.theme.AppTheme

@Composable
fun BannerMediaLayoutRow(
    modifier: Modifier = Modifier,
    dimens: MediaRowDimens,
    collectionId: Long,
    pagingData: PagingItems<Int, CollectionItem>?,
    displayType: PageItemDisplayType,
    onMediaClicked: (MediaClickEvent) -> Unit,
) {
    // Nothing is drawn until paging data is available
    val itemsState = pagingData?.collectItemsAsState() ?: return
    // Delegating through the state makes each read recompose when loaded pages change; entries not
    // yet loaded are null.
    val items by itemsState

    val mediaUiModel = generateMediaRowUIModel(
        displayType = displayType,
        mediaList = items
    )
    // Remembered on the callback and collection id so item click lambdas keyed on it stay stable
    // across recompositions; a null item is reported with referenceId -1.
    val onItemClick: (CollectionItem?) -> Unit = remember(onMediaClicked, collectionId) {
        { clickedMediaItem ->
            onMediaClicked.invoke(
                MediaClickEvent(
                    referenceId = clickedMediaItem?.referenceID ?: -1L,
                    pageId = collectionId,
                    referenceType = clickedMediaItem?.referenceType,
                    clickType = MediaClickType.CollectionPage,
                    data = clickedMediaItem
                )
            )
        }
    }

    // The minimum height keeps the row at one item's height even while it has no loaded items.
    val rowModifier = modifier.heightIn(min = dimens.itemSize.height)
    val placeholderModifier = Modifier.size(dimens.itemSize)

    Column(modifier = rowModifier.fillMaxWidth()) {
        // The orientation comes from displayType alone, so a row never switches layout while pages
        // load.
        when (mediaUiModel.orientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingData,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                ) {
                    // Keys are positions, so an entry keeps its key when it changes from null to
                    // loaded in place.
                    itemsIndexed(items, key = { index, _ -> index }) { _, mediaItem ->
                        if (mediaItem == null) {
                            // Item not loaded yet
                            Box(
                                placeholderModifier.background(
                                    AppTheme.colors.placeholder,
                                    dimens.itemShape
                                )
                            )
                        } else {
                            val imageUrl = rememberResizedImageUrl(mediaItem.imageURL, dimens.imageSize)
                            MediaCard(
                                modifier = Modifier.width(dimens.itemSize.width),
                                imageModifier = Modifier.size(dimens.itemSize),
                                dimens = dimens,
                                title = mediaItem.caption ?: "",
                                imageUrl = imageUrl,
                                isLoading = false,
                                onClick = remember(onItemClick, mediaItem) {
                                    ItemClickAction(onItemClick, mediaItem)
                                }
                            )
                        }
                    }
                }
            }

            // The sliding grid works on the converted MediaRowItem list, while clicks are resolved
            // against the raw paged items.
            RowItemsOrientation.Vertical -> {
                val visibleItemCount = rememberVisibleItemCount(dimens.gridConfig)
                val slidingItems = rememberSlidingItems(mediaUiModel.items, dimens.gridConfig)
                SlidingRow(
                    Modifier.padding(dimens.gridPadding),
                    slidingItems,
                    rememberSlideInterval(dimens.gridConfig),
                    visibleItemCount,
                ) { index, mediaRowItem ->
                    GeneralMediaRowContent(
                        Modifier,
                        dimens.gridConfig,
                        mediaRowItem,
                        { items.getOrNull(index)?.let(onItemClick) }
                    )
                }
            }
        }
    }
}

/**
 * Remembered on displayType and mediaList, so the model and its state list are rebuilt only when
 * either changes.
 */
@Composable
fun generateMediaRowUIModel(
    displayType: PageItemDisplayType,
    mediaList: List<CollectionItem?>
): MediaRowUiModel = remember(displayType, mediaList) {
    MediaRowUiModel(displayType.toRowItemsOrientation(), mediaList.toMediaRowItems())
}

/**
 * Keeps nulls in place so indices match the paged list: [A, null] becomes
 * [MediaRowItem(A.referenceID, "CollectionPage", A.horizontalImageUrl), null].
 */
fun List<CollectionItem?>.toMediaRowItems(): SnapshotStateList<MediaRowItem?> =
    map { mediaItem ->
        mediaItem?.let { MediaRowItem(it.referenceID, "CollectionPage", it.horizontalImageUrl) }
    }.toMutableStateList()
