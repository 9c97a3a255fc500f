package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.garlador.model.media.AdDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.AdRowItem

/**
 * Emits one AdRowItem per ad, each with the same modifier, dimensions and badge predicate.
 */
class LazyRowContent constructor(
    val items: List<AdDataModel>,
    val modifier: Modifier,
    val itemDimens: MediaListDimens,
    val rowDimens: MediaListDimens,
    val shouldShowFreeBadge: (Int) -> Boolean,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The ads are non-null, so every key is built from the index and the ad's text form.
        scope.itemsIndexed(items = items, key = ItemKeyGenerator) { _, item ->
            AdRowItem(
                modifier = modifier,
                item = item,
                itemDimens = itemDimens,
                rowDimens = rowDimens,
                shouldShowFreeBadge = shouldShowFreeBadge,
            )
        }
    }
}
