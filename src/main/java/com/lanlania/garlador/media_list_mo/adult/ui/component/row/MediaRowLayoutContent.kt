/*
 * Function object that adds one lazy item per entry of an untyped list to a LazyListScope, drawing
 * each with banner or circle item content depending on kind. Both branches use the same keys
 * (ItemKeyGenerator with index and item) and a null content type. Each item content receives the
 * whole list plus its index, so it looks up its own entry, and the click callback receives Any.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens

class MediaRowLayoutContent(
    private val items: List<Any>,
    private val modifier: Modifier,
    private val dimens: MediaListDimens,
    private val listDimens: MediaListDimens,
    private val onClick: (Any) -> Unit,
    private val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // 0: banner row, otherwise circle row
        when (kind) {
            0 -> {
                // kind 0 selects banner items.
                scope.items(
                    count = items.size,
                    key = { index -> ItemKeyGenerator(index, items[index]) },
                    contentType = { null }
                ) { index ->
                    BannerMediaLayoutRowItemContent(
                        items = items,
                        index = index,
                        modifier = modifier,
                        dimens = dimens,
                        listDimens = listDimens,
                        onClick = onClick
                    )
                }
            }
            else -> {
                // Every other kind value, including negatives, selects circle items.
                scope.items(
                    count = items.size,
                    key = { index -> ItemKeyGenerator(index, items[index]) },
                    contentType = { null }
                ) { index ->
                    CircleMediaRowItemContent(
                        items = items,
                        index = index,
                        modifier = modifier,
                        dimens = dimens,
                        listDimens = listDimens,
                        onClick = onClick
                    )
                }
            }
        }
    }
}
