/*
 * Renders one Continuation poster card through PosterCard, giving it a click handler kept in the
 * composer's remembered slot. The handler is a ContinuationItemClick built from the index, list
 * state, callback and position. It is rebuilt only when the composer reports that one of those
 * inputs changed or nothing has been remembered yet; otherwise the same instance is reused across
 * recompositions.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.layout.f0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.garlador.repository.user.model.order.ContinuationMediasDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens
import app.mediarow.GridMediaItemModel
import app.mediarow.SelectedMediaItem
import app.media.list.PosterCard

/**
 * The Poster card item for the Continuation row. Note: this is not a composable function but a function object
 * that is invoked with an explicit composer.
 */
class ContinuationMediaRowGeneral(
    val dimens: MediaListDimens,
    val itemsState: State<List<ContinuationMediasDataModel>>,
    val onItemClick: (SelectedMediaItem) -> Unit,  // Event for selection
    val position: Long
) : Function5<f0_2, Int, GridMediaItemModel, Composer, Int, Unit> {

    override fun invoke(
        scope: f0_2,
        index: Int,
        item: GridMediaItemModel,
        composer: Composer,
        changedFlags: Int
    ) {
        composer.M(781232970)
        composer.M(1687774801)
        // Reuse the remembered click handler unless one of its inputs changed.
        val invalid = composer.L(itemsState) or
            (((((changedFlags and 0x70) xor 0x30) > 32) && composer.changed(index)) ||
                (changedFlags and 0x30) == 32) or
            composer.L(onItemClick) or
            composer.changed(position)
        // On first composition rememberedValue returns Composer.Empty, which forces the handler to
        // be created below.
        var onClick = composer.rememberedValue()
        if (invalid || onClick === Composer.Empty) {
            onClick = ContinuationItemClick(
                index = index,
                onClick = onItemClick,
                position = position,
                itemsState = itemsState
            )
            // Storing the new handler lets a later recomposition with unchanged inputs reuse it.
            composer.updateRememberedValue(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onCardClick = onClick as () -> Unit
        composer.E()
        // The last argument is derived from changedFlags by masking and shifting, so PosterCard
        // gets change information for the arguments passed through.
        PosterCard(
            scope,
            Modifier,
            dimens.config,
            item,
            onCardClick,
            composer,
            changedFlags and 0xE or 0x30 or (changedFlags shl 3 and 7168)
        )
        composer.E()
    }
}
