package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.garlador.model.media.RecommendedBriefMediaModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Fills the recommended paging lazy row with one item per entry of [items].
 */
class RecommendedRowBuilder(
    private val items: List<RecommendedBriefMediaModel>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val altDimens: MediaListDimens,
    private val onMoreClicked: (Any) -> Unit,
    private val onMediaClicked: (Any) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // One lazy item per recommendation, keyed by ItemKeyGenerator, so scroll position and item
        // state follow the entry rather than its index.
        scope.items(items, key = ItemKeyGenerator) { item ->
            GeneralMediaRowItem(item, modifier, dimens, altDimens, onMoreClicked, onMediaClicked)
        }
    }
}
