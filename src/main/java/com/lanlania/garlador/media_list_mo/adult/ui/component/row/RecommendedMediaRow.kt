package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.RecommendedBriefMediaModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.RowHeader
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import grid.gridColumnCount
import grid.gridSpacing
import grid.rememberGridItems
import gridview.MediaGrid
import kotlinx.collections.immutable.persistentListOf
import rowmodel.RowItemModel
import rowmodel.RowState
import rowmodel.toItemsOrientation
import spacer.RowSpacer

@Composable
internal fun RecommendedMediaRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    isReady: Boolean,
    pageId: Long,
    items: List<RecommendedBriefMediaModel?>,
    displayType: PageItemDisplayType,
    onMoreClicked: (pageId: Long) -> Unit,
    onMediaClicked: (mediaId: Long) -> Unit,
    shouldShowFreeBadge: (type: LabelAccessType?) -> Boolean
) {

    // Recomputed only when the display type, the list or the badge rule change. Null entries are
    // kept as null so positions match the incoming list.
    val itemDisplayType = remember(displayType, items, shouldShowFreeBadge) {
        displayType.toItemsOrientation().let { orientation ->
            items.map { item ->
                if (item == null) {
                    null
                } else {
                    var badges = persistentListOf<BadgeType>()
                    // For this row, the free badge depends on contentPlayAccessType.
                    if (shouldShowFreeBadge(item.contentPlayAccessType)) {
                        badges = badges.add(BadgeType.Free)
                    }
                    RowItemModel(
                        id = item.id,
                        type = item.type,
                        backdrop = item.horizontalImageUrl,
                        badges = badges,
                    )
                }
            }
                .toMutableStateList()
                .let {
                    RowState(
                        orientation,
                        it
                    )
                }
        }
    }


    // Remembered so children get the same callback across recompositions until onMediaClicked or
    // pageId change.
    val millageTocClicked = remember(onMediaClicked, pageId) {
        { millageId: Long ->
            onMediaClicked(millageId)
        }
    }

    // The minimum height reserves room for one item even when the list is empty.
    val itemSize = dimens.recommendedItemSize
    val rowModifier = Modifier.heightIn(min = itemSize.height)
    val itemModifier = Modifier.size(itemSize)

    // Passed to the header, which reports this row's page id. It is keyed on pageId so a new page
    // gets a new callback.
    val moreClickHandler = remember(onMoreClicked, pageId) {
        {
            onMoreClicked(pageId)
        }
    }

    val gridItemContent = RecommendedGridItemContent(dimens, items, millageTocClicked)

    Column(
        modifier = rowModifier.fillMaxWidth()
    ) {
        // The header and its 8dp gap appear only for a non-blank title.
        if (!title.isNullOrBlank()) {
            RowHeader(
                null,
                dimens,
                title,
                isReady,
                moreClickHandler,
                0L
            )
            RowSpacer(Modifier.height(8.dp))
        }

        when (itemDisplayType.orientation) {
            RowItemsOrientation.Horizontal -> {

                // No paging source is given, so this row shows only the fixed list it was handed.
                PagingLazyRow(
                    null,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                    content = RecommendedMediaItemContent(
                        items,
                        itemModifier,
                        dimens,
                        dimens,
                        shouldShowFreeBadge,
                        millageTocClicked
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                val gridType = dimens.gridType
                val columnCount = gridColumnCount(gridType)
                // Grid cells come from the mapped row models, so they carry the computed badges.
                val gridItems = rememberGridItems(itemDisplayType.items, gridType)

                MediaGrid(
                    Modifier.padding(dimens.gridPadding),
                    gridItems,
                    gridSpacing(gridType),
                    columnCount,
                    rememberComposableLambda(-2045287502, true, GridItemContent(gridItemContent))
                )
            }
        }
    }
}
