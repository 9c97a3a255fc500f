package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Fills a paging lazy row with one item per entry of [items].
 * [variant] 0 serves the exclusive content row, any other value the post group row.
 */
class PagingLazyRowBuilder(
    private val items: List<Any?>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val altDimens: MediaListDimens,
    private val onMoreClicked: Function1<*, *>,
    private val onMediaClicked: Function1<*, *>,
    private val variant: Int,
) : (LazyListScope) -> Unit {

    /**
     * Each entry becomes one lazy item keyed by ItemKeyGenerator, so item state follows the entry
     * rather than its position when the list changes.
     */
    override fun invoke(scope: LazyListScope) {
        when (variant) {
            0 -> scope.items(items, key = ItemKeyGenerator) { item ->
                GeneralMediaRowItem(item, modifier, dimens, altDimens, onMoreClicked, onMediaClicked)
            }

            else -> scope.items(items, key = ItemKeyGenerator) { item ->
                GeneralMediaRowItem(item, modifier, dimens, altDimens, onMoreClicked, onMediaClicked)
            }
        }
    }
}
