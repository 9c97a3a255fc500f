package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.media.list.PosterCard
import app.mediarow.GridMediaItemModel
import com.garlador.model.media.CastDataModel
import com.lanlania.garlador.media_list_mo.MediaListDimens

/**
 * Renders one cast poster per grid cell. Its click is tied to the cast entry at this cell's index.
 */
internal class CastRowContent(
    private val owner: MediaListDimens,
    private val castList: State<List<CastDataModel>>,
    private val onCastClick: (CastDataModel) -> Unit
) : (androidx.compose.foundation.layout.f0_2, Int, GridMediaItemModel, Composer, Int) -> Unit {
    override fun invoke(
        scope: androidx.compose.foundation.layout.f0_2,
        index: Int,
        item: GridMediaItemModel,
        composer: Composer,
        changed: Int
    ) {
        // Must stay paired with the endReplaceableGroup after PosterCard. Unbalanced groups put
        // the composer out of step.
        composer.startReplaceableGroup(1413499971)
        val modifier = Modifier
        val screenConfig = owner.config
        composer.startReplaceableGroup(-1201323464)
        val castList = castList
        // The index counts as changed when the caller flags it or when the composer sees a new value
        val invalid = composer.changed(castList) or
            ((changed and 112 xor 48 > 32 && composer.changed(index)) || changed and 48 == 32) or
            composer.changed(onCastClick)
        // The click action is rebuilt only when the cast list, the index or the callback changes.
        // Otherwise PosterCard keeps getting the same instance.
        var onClick = composer.rememberedValue()
        if (invalid || onClick == Composer.Empty) {
            onClick = IndexedItemClickAction(index, castList, onCastClick, 1)
            composer.updateRememberedValue(onClick)
        }
        composer.endReplaceableGroup()
        PosterCard(
            scope,
            modifier,
            screenConfig,
            item,
            onClick as () -> Unit,
            composer,
            (changed and 14) or 48 or (changed shl 3 and 7168)
        )
        composer.endReplaceableGroup()
    }
}
