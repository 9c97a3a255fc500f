/*
 * Supplies the lazy items of a horizontal live-media strip. The class is itself a function on
 * LazyListScope, so an instance can be passed directly as a row's content.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.garlador.model.media.LatestLiveMediaDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.media.list.LatestLiveItem

class LiveMediaRowLazyContent(
    val items: List<LatestLiveMediaDataModel?>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val itemDimens: MediaListDimens,
    val toPublishDate: (String, String?) -> String,
    val onMediaClicked: (LatestLiveMediaDataModel) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Emits exactly one slot per list entry, each keyed by ItemKeyGenerator from its index and
     * entry. Compose requires item keys to be unique within a list, so two slots that map to the
     * same key would fail.
     */
    override fun invoke(scope: LazyListScope) {
        return scope.items(
            count = items.size,
            key = { index -> ItemKeyGenerator(index, items[index]) }
        ) { index ->
            // A null entry (a page still loading) keeps its slot but draws no card.
            items[index]?.let { item ->
                LatestLiveItem(
                    modifier = modifier,
                    dimens = itemDimens,
                    model = item,
                    toPublishDate = toPublishDate,
                    onMediaClicked = { onMediaClicked(item) }
                )
            }
        }
    }
}
