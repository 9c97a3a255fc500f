/*
 * Defines the rows of the dialog's lazy list in a fixed order: the create-new-list row and the
 * my-list row, then a recent section and a paged section, each headed by two fixed rows, and
 * finally a loading placeholder. Each section appears only when its list is non-empty, and the
 * placeholder appears only while loadingState.value is true. Single rows use fixed string keys,
 * while section rows take keys built from ListKeyLambda and PagingKeyLambda; all of these share
 * one list, so no key may repeat.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.n1_2
import com.lanlania.garlador.common_app.compose.utils.paging.PaginationImpl
import app.collections.immutable.ImmutableListWithBuilder
import listkeys.ListKeyLambda
import pagingkeys.PagingKeyLambda
import app.playlist.PlaylistChoice
import app.playlist.PlaylistItemUiModel

class PagingLazyColumnContent(
    val loadingState: n1_2<Boolean>,
    val pagingSource: PaginationImpl,
    val dimens: AddToPlaylistDimens,
    val existsInMyList: () -> Boolean,
    val onClick: (PlaylistChoice) -> Unit,
    val recentItems: ImmutableListWithBuilder<PlaylistItemUiModel>
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        val dimens = this@PagingLazyColumnContent.dimens
        val onClick = this@PagingLazyColumnContent.onClick
        val createNewListItem = CreateNewListItemLambda(dimens, onClick)
        // These two rows are always emitted first. For example, with two recent items, no paged
        // items and loading false, the list has six entries: these two, a divider, a title and two
        // recent rows.
        lazyListScope.item(key = "CreateNewListItem", content = ComposableLambdaImpl(796453961, createNewListItem, true))
        val myListItem = MyListItemLambda(dimens, this@PagingLazyColumnContent.existsInMyList, onClick)
        lazyListScope.item(key = "MyListItem", content = ComposableLambdaImpl(-34287296, myListItem, true))

        // Recent items section
        val recentItems = this@PagingLazyColumnContent.recentItems
        // An empty recentItems adds nothing, not even the divider and the title.
        if (!recentItems.isEmpty()) {
            lazyListScope.item(contentType = "HorizontalDivider", content = PlaylistAddComposables.dividerLambda)
            lazyListScope.item(contentType = "TypeTitleText", content = PlaylistAddComposables.titleLambda)

            val keySelector = ListKeyLambda(7)
            val contentTypeSelector = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$1`.INSTANCE
            // The row count is the size at the time this builder runs; the key, contentType and
            // item lambdas all capture the same recentItems.
            val size = recentItems.size
            val key = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$2`(keySelector, recentItems)
            val contentType = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$3`(contentTypeSelector, recentItems)
            val itemContent = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$4`(recentItems, dimens, onClick)
            lazyListScope.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
        }

        // ✅ Paged items
        val pagingSource = this@PagingLazyColumnContent.pagingSource
        // This checks pagingSource.itemsFlow.list as it is when the builder runs; the two header
        // rows reuse the contentType strings of the recent section.
        if (!pagingSource.itemsFlow.list.isEmpty()) {
            lazyListScope.item(contentType = "HorizontalDivider", content = PlaylistAddComposables.spacerLambda)
            lazyListScope.item(contentType = "TypeTitleText", content = PlaylistAddComposables.labelLambda)

            val keySelector = PagingKeyLambda(14)
            val contentTypeSelector = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$5`.INSTANCE
            val pagedItems = pagingSource.itemsFlow
            val size = pagedItems.list.size
            val key = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$6`(keySelector, pagedItems)
            val contentType = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$7`(contentTypeSelector, pagedItems)
            val itemContent = `AddToPlaylistKt$AddToPlaylistModal$2$invoke$lambda$7$lambda$6$$inlined$items$default$8`(pagedItems, dimens, onClick)
            lazyListScope.items(size, key, contentType, ComposableLambdaImpl(-632812321, itemContent, true))
        }

        // ⏳ Loading placeholder
        if (loadingState.value) {
            // The placeholder is added last, after every paged row, and only when
            // loadingState.value is true.
            val loadingPlaceholder = LoadingPlaceholderItemLambda(dimens)
            lazyListScope.item(
                key = "LoadingPlaceHolderItem",
                content = ComposableLambdaImpl(-329628964, loadingPlaceholder, true)
            )
        }
    }

}
