package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * A wrapper for `items` of `LazyListScope` for the Continuation media row.
 */
class ContinuationMediaRowContent(
    val items: List<ContinuationMediasDataModel>,
    val modifier: Modifier,
    val dimens: MediaListDimens,
    val dimens2: MediaListDimens,
    val itemContent: Function1<*, *>,
    val seed: Long,
    val placeholderContent: Function1<*, *>,
) : Function1<LazyListScope, Unit> {

    /**
     * Registers one lazy item per continuation entry, so an empty list adds none.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // Key and content type are built from the same list whose size sets the count. seed and
        // placeholderContent reach only the item content.
        lazyListScope.items(
            items.size,
            ContinuationItemKey(ItemKeyGenerator, items),
            ContinuationItemType(items),
            composableLambdaInstance(
                -1091073711,
                true,
                ContinuationItemContent(
                    items,
                    modifier,
                    dimens,
                    dimens2,
                    itemContent,
                    seed,
                    placeholderContent
                )
            )
        )
    }
}
