/*
 * Draws one titled row of post groups from a paging source, either as a paging lazy row of media
 * items or as a grid of poster cards, depending on the display type. It collects the source's
 * items as Compose state and turns them into a remembered row model that holds the orientation and
 * the grid items, with a free badge where the predicate allows. Every click on a post is reported
 * together with this row's contentId, and the title's click reports only the contentId. The
 * horizontal layout reads the collected items directly, while the vertical layout draws the
 * model's grid items and looks up the clicked post by its index.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garlador.model.media.PostGroupDataModel
import com.garlador.repository.menu.model.PageItemDisplayType
import com.lanlania.garlador.common_app.compose.utils.paging.PagingLazyRow
import com.lanlania.garlador.common_app.compose.utils.paging.PagingStateSource
import com.lanlania.garlador.common_app.compose.utils.paging.collectItemsAsState
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import app.media.list.PosterCard
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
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

// The row is laid out from the passed modifier; its item modifiers come from [dimens].
@Composable
fun PostGroupRow(
    modifier: Modifier,
    dimens: MediaListDimens,
    title: String?,
    showTitle: Boolean,
    contentId: Long,
    pagingSource: PagingStateSource<Int, PostGroupDataModel>?,
    displayType: PageItemDisplayType,
    onMoreClicked: (Long) -> Unit,
    onMediaClicked: (Pair<Long, PostGroupDataModel>) -> Unit,
    shouldShowFreeBadge: (contentPlayAccessType: ContentPlayAbleAccessType) -> Boolean,
) {

    // Without a paging source the composable returns at once and draws nothing, not even the
    // title.
    val pagingStateSource = pagingSource ?: return
    val itemsState = pagingStateSource.collectItemsAsState()

    val posts = itemsState.value
    // The model is rebuilt only when displayType, the posts list or the badge predicate differs,
    // by equality, from the last composition; otherwise the cached model is reused.
    val model = remember(displayType, posts, shouldShowFreeBadge) {
        val itemsOrientation = displayType.toRowItemsOrientation()
        // A null post maps to a null grid item instead of being dropped, so grid indices stay
        // equal to post indices, which the vertical click lookup depends on.
        val listOfMediaItems = posts.map { post ->
            post?.let {
                var badges = persistentListOf<BadgeType>()

                // The badge is added only when the access type is present and the predicate
                // returns true; a null access type gives no badge.
                if (it.contentPlayAccessType?.let(shouldShowFreeBadge) == true) {
                    badges = badges.add(BadgeType.Free)
                }

                GridMediaItemModel(
                    id = it.id,
                    type = it.type,
                    horizontalImageUrl = it.horizontalImageUrl,
                    badges = badges
                )
            }
        }
        GeneralMediaRowUiModel(
            itemsOrientation = itemsOrientation,
            verticalMediaItems = listOfMediaItems.toMutableStateList()
        )
    }

    // Pairs the clicked post with this row's id, for example contentId 42 gives onMediaClicked(42
    // to post); remember keeps one lambda until either key changes.
    val onItemClicked = remember(onMediaClicked, contentId) {
        { item: PostGroupDataModel ->
            onMediaClicked(contentId to item)
        }
    }

    val posterSize = dimens.itemSize
    // The minimum height keeps the column at least one poster tall, also while no items have
    // loaded yet.
    val columnModifier = modifier.heightIn(min = posterSize.height)
    val itemModifier = Modifier.size(posterSize)
    val items = itemsState.value

    val onMoreClick = remember(onMoreClicked, contentId) {
        {
            onMoreClicked(contentId)
        }
    }


    Column(
        modifier = columnModifier.fillMaxWidth()
    ) {
        // A null or blank title hides the title row and its spacer together; showTitle only
        // decides whether the arrow is shown.
        if (!title.isNullOrBlank()) {
            TitleRow(
                dimens = dimens,
                title = title,
                showArrow = showTitle,
                onClick = onMoreClick,
            )
            Spacer(modifier = Modifier.height(8.dp))
        }

        // The orientation was derived from displayType inside the model, so a new displayType
        // switches the layout on the next recomposition.
        when (model.itemsOrientation) {
            RowItemsOrientation.Horizontal -> {
                PagingLazyRow(
                    pagingStateSource,
                    contentPadding = dimens.rowContentPadding,
                    horizontalArrangement = dimens.rowArrangement,
                ) {
                    // Items here come straight from the collected state rather than from the
                    // model, and the free flag is worked out with the same rule as the model's
                    // badges.
                    itemsIndexed(items = items, key = ItemKeyGenerator) { _, item ->
                        MediaRowItem(
                            modifier = itemModifier,
                            imageModifier = Modifier.size(posterSize),
                            dimens = dimens,
                            movieName = item.caption.orEmpty(),
                            imageUrl = item.horizontalImageUrl,
                            isFree = item.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
                            onMediaClicked = { onItemClicked(item) },
                        )
                    }
                }
            }

            RowItemsOrientation.Vertical -> {
                val config = dimens.config
                val columnCount = rememberColumnCount(config)
                // The grid draws the model's items, so its cells match the posts list index for
                // index.
                val gridItems = rememberGridItems(model.verticalMediaItems, config)
                ItemGrid(
                    modifier = Modifier.padding(dimens.paddingSmall),
                    items = gridItems,
                    contentPadding = rememberScreenPadding(config),
                    columns = columnCount,
                    content = { index, item ->
                        // The click reads the posts at the cell's index when it happens.
                        val onClick: () -> Unit = remember(itemsState, index, onItemClicked) {
                            { itemsState.value.getOrNull(index)?.let(onItemClicked) }
                        }
                        PosterCard(Modifier, config, item, onClick)
                    },
                )
            }
        }
    }
}
