/*
 * Registers one lazy-list entry per MediaChannelDataModel, giving items a key function, a
 * content-type function and item content, each built from the same list whose size sets the count.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.garlador.model.media.MediaChannelDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * A wrapper for `items` of `LazyListScope` for the MediaChannel row.
 */
class MediaChannelRowContent(
    val items: List<MediaChannelDataModel>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val dimens2: MediaListDimens,
    val itemContent: Function1<*, *>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // The content is MediaChannelItemContent, wrapped by composableLambdaInstance with a fixed
        // key and tracking enabled. modifier, both dimens values and itemContent are handed to it.
        lazyListScope.items(
            items.size,
            MediaChannelItemKey(ItemKeyGenerator, items),
            MediaChannelItemType(items),
            composableLambdaInstance(
                -1091073711,
                true,
                MediaChannelItemContent(
                    items,
                    modifier,
                    dimens,
                    dimens2,
                    itemContent
                )
            )
        )
    }
}
