/*
 * Fills a lazy list with one media row item for each non-null recommended entry, keyed by
 * ItemKeyGenerator. The text and layout come from dimens, while the image size comes from
 * altDimens. Each item's click reports its own model to onMediaClicked.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garlador.model.media.RecommendedBriefMediaModel
import com.garlador.model.media.enums.ContentPlayAbleAccessType
import com.lanlania.garlador.media_list_mo.adult.ui.component.row_item.MediaRowItem
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Fills the recommended paging lazy row with one item per entry of [items].
 */
class RecommendedRowBuilder(
    private val items: List<RecommendedBriefMediaModel?>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val altDimens: MediaListDimens,
    private val shouldShowFreeBadge: (ContentPlayAbleAccessType) -> Boolean,
    private val onMediaClicked: (RecommendedBriefMediaModel?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The index is ignored; each slot uses only its entry.
        scope.itemsIndexed(items, key = ItemKeyGenerator) { _, item ->
            // A null entry leaves its slot empty.
            if (item != null) {
                // Keyed on the callback and the item, so an item keeps the same click lambda until
                // one of them changes.
                val onClick = remember(onMediaClicked, item) { { onMediaClicked(item) } }
                // Only the image is sized from altDimens; the free flag needs a non-null access
                // type that the predicate accepts.
                MediaRowItem(
                    modifier = modifier,
                    imageModifier = Modifier.size(altDimens.recommendedItemSize),
                    dimens = dimens,
                    movieName = item.caption.orEmpty(),
                    imageUrl = item.imageURL,
                    isFree = item.contentPlayAccessType?.let(shouldShowFreeBadge) == true,
                    onMediaClicked = onClick,
                )
            }
        }
    }
}
