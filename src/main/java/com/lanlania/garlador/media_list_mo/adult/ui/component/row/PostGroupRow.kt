package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.PostGroupDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.BadgeType
import com.lanlania.garlador.media_list_mo.adult.ui.component.TitleRow
import com.lanlania.garlador.media_list_mo.model.RowItemsOrientation
import app.compose.grid.ItemGrid
import kotlinx.collections.immutable.persistentListOf
import app.mediarow.GeneralMediaRowUiModel
import app.mediarow.GridMediaItemModel
import app.mediarow.toRowItemsOrientation
import app.screenlayout.rememberColumnCount
import app.screenlayout.rememberGridItems
import app.screenlayout.rememberScreenPadding

// The modifier parameter is not applied; the row builds its own modifiers from [dimens].
@Composable
fun PostGroupRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    showTitle: Boolean,
    contentId: Long,
    pagingSource: PagingStateSource?,
    displayType: PageItemDisplayType,
    onMoreClicked: (Any) -> Unit,
    onMediaClicked: (Pair<Long, PostGroupDataModel>) -> Unit,
    shouldShowFreeBadge: (contentPlayAccessType: Any?) -> Boolean,
) {

    // A null paging source renders nothing: the function returns before any state is read or any
    // layout is emitted.
    val pagingStateSource = pagingSource ?: return
    val itemsState = io.sentry.config.b_2.F(pagingStateSource)

    val posts = itemsState.value
    // The model is rebuilt only when displayType, the posts list or the badge predicate changes.
    // Passing a new predicate lambda on every recomposition rebuilds it every time.
    val model = remember(displayType, posts, shouldShowFreeBadge) {
        val itemsOrientation = displayType.toRowItemsOrientation()
        // Null posts stay null entries, so each media item keeps the same index as its post in the
        // source list.
        val listOfMediaItems = posts.map { post ->
            post?.let {
                var badges = persistentListOf<BadgeType>()

                if (shouldShowFreeBadge(it.contentPlayAccessType)) {
                    // Persistent lists are immutable and add returns a new list, so the result
                    // must be reassigned. Free is the only badge set here, so a post the predicate
                    // rejects gets none.
                    badges = badges.add(BadgeType.Free)
                }

                GridMediaItemModel(
                    mediaId = it.id,
                    type = it.type,
                    imageUrl = it.horizontalImageUrl,
                    badges = badges
                )
            }
        }
        GeneralMediaRowUiModel(
            itemsOrientation = itemsOrientation,
            mediaItems = listOfMediaItems.toMutableStateList()
        )
    }

    // Keeps one callback instance while onMediaClicked and contentId are unchanged. Every click
    // pairs this row's contentId with the clicked post.
    val onItemClicked = remember(onMediaClicked, contentId) {
        { item: PostGroupDataModel ->
            onMediaClicked(contentId to item)
        }
    }

    val posterSize = dimens.posterSize
    // The column is never shorter than one poster, even before any items are present.
    val columnModifier = Modifier.heightIn(min = posterSize.height)
    val itemModifier = Modifier.size(posterSize)
    val items = itemsState.value

    val onMoreClick = remember(onMoreClicked, contentId) {
        {
            onMoreClicked(contentId)
        }
    }

    val itemContent = PostGroupRowContent(dimens, itemsState, onItemClicked)

    Column(
        modifier = columnModifier.fillMaxWidth()
    ) {
        // The title row and its 8dp gap are left out for null, empty or whitespace-only titles.
        if (!title.isNullOrBlank()) {
            TitleRow(
                modifier = null,
                dimens = dimens,
                title = title,
                showTitle = showTitle,
                moreClicked = onMoreClick,
                0L
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // Horizontal pages through the raw items in a lazy row; Vertical lays out the remembered
        // model's media items in a grid sized from dimens.config.
        when (model.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingStateSource,
                    contentPadding = dimens.rowContentPadding,
                    spaceBetween = dimens.rowItemSpacing,
                    content = PagingLazyRowBuilder(
                        items,
                        itemModifier,
                        dimens,
                        dimens,
                        shouldShowFreeBadge,
                        onItemClicked,
                        1
                    )
                )
            }

            RowItemsOrientation.Vertical -> {
                val config = dimens.config
                val columnCount = rememberColumnCount(config)
                val gridItems = rememberGridItems(model.mediaItems, config)
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    mediaItems = gridItems,
                    horizontalPadding = rememberScreenPadding(config),
                    columnCount = columnCount,
                    content = { index, item ->
                        itemContent(index, item)
                    },
                )
            }
        }
    }
}
