package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garlador.model.media.MediaChannelDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.media.list.PosterCard

/**
 * The Poster card item for the MediaChannel row. Note: this is not a composable function but a function object
 * that is invoked with an explicit composer.
 */
class MediaChannelRowGeneral(
    val dimens: MediaListDimens,
    val itemsState: State<List<MediaChannelDataModel>>,
    val onItemClick: (MediaChannelDataModel) -> Unit  // Event for selection
) : Function5<f0_2, Int, GridMediaItemModel, Composer, Int, Unit> {

    override fun invoke(
        scope: f0_2,
        index: Int,
        item: GridMediaItemModel,
        composer: Composer,
        changed: Int
    ) {
        composer.M(1589811042)
        composer.M(2129499961)
        // Reuse the remembered click handler unless one of its inputs changed.
        val invalid = composer.L(itemsState) or
            (((((changed and 0x70) xor 0x30) > 32) && composer.changed(index)) ||
                (changed and 0x30) == 32) or
            composer.L(onItemClick)
        // Unlike the continuation row, position plays no part in deciding whether the handler is
        // rebuilt.
        var onClick = composer.rememberedValue()
        // Composer.Empty means nothing is stored yet, so the first pass always builds a handler.
        if (invalid || onClick === Composer.Empty) {
            onClick = MediaChannelItemClick(index, itemsState, onItemClick)
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onCardClick = onClick as () -> Unit
        composer.E()
        // Keeps changed and 14, always sets 48, and adds changed shl 3 masked to 7168. For
        // example, changed 0x380 gives 0x1C00, which is 7168.
        PosterCard(
            scope,
            Modifier,
            dimens.config,
            item,
            onCardClick,
            composer,
            changed and 14 or 48 or (changed shl 3 and 7168)
        )
        composer.E()
    }
}
