/*
 * Adds the exclusive-dub entries to a lazy row. The class acts as a LazyListScope content lambda:
 * it registers one lazy item per list entry and renders each one through ExclusiveDubsRowItem.
 * Every item gets the same modifier, dimensions, click callback and free-badge predicate.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.garlador.model.media.ExclusiveDubDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

class ExclusiveDubsRowContent(
    private val items: List<ExclusiveDubDataModel>,
    private val modifier: Modifier,
    private val col: MediaListDimens,
    private val dimens: MediaListDimens,
    private val onMediaClicked: (ExclusiveDubDataModel) -> Unit,
    private val shouldShowFreeBadge: (MediaContentAccessType) -> Boolean
) : (LazyListScope) -> Unit {

    override fun invoke(pagingLazyRow: LazyListScope) {
        // Count equals items.size, so every index given to key and itemContent is in range. Keys
        // from ExclusiveDubItemKey must be distinct across the list, because Compose lazy lists
        // reject duplicate keys. A null contentType places all items in a single content type.
        pagingLazyRow.items(
            count = items.size,
            key = { index -> ExclusiveDubItemKey(items[index]) },
            contentType = { null },
            itemContent = { index ->
                ExclusiveDubsRowItem(
                    item = items[index],
                    modifier = modifier,
                    col = col,
                    dimens = dimens,
                    onMediaClicked = onMediaClicked,
                    shouldShowFreeBadge = shouldShowFreeBadge
                )
            }
        )
    }
}
