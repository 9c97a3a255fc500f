/*
 * Adds one LatestEpisodeItem for each list entry to a lazy list, passing every item the same
 * modifier, both dimension sets and both click callbacks.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens

class LatestEpisodesLazyContent(
    val items: List<Any?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val onMoreClicked: (Any?) -> Unit,
    val listDimens: MediaListDimens,
    val onItemClicked: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Each entry is keyed by LatestEpisodeItemKey, and the lazy list needs those keys to be
     * unique. Null entries are passed to LatestEpisodeItem as they are.
     */
    override fun invoke(p1: LazyListScope) {
        p1.items(
            items,
            key = LatestEpisodeItemKey,
        ) { item ->
            LatestEpisodeItem(
                item,
                modifier,
                dimens,
                onMoreClicked,
                listDimens,
                onItemClicked,
            )
        }
    }
}
