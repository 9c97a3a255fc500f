/*
 * Draws the lazy-list item at an index: a placeholder Box filled with the theme's disabled color
 * when the item is null, otherwise the supplied itemContent for the value. It builds a dirty mask
 * from the incoming flag and asks the composer only about parameters the flag leaves unspecified.
 * When the composer allows, it skips the whole body.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component.row

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.MediaListDimens
import com.lanlania.garlador.common_app.compose.theme.LocalColorScheme

/** Item content of the general media row; a null item is drawn as a placeholder box. */
class GeneralMediaRowItemContent<T>(
    val items: List<T>,
    val placeholderModifier: Modifier,
    val dimens: MediaListDimens,
    val itemContent: (LazyItemScope, T, Composer, Int) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {

    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flag: Int
    ) {
        var dirty = if ((flag and 6) == 0) {
            (if (composer.L(scope)) 4 else 2) or flag
        } else {
            flag
        }
        if ((flag and 0x30) == 0) {
            // changed(index) is asked only when the caller's flag says nothing about index.
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (composer.D(dirty and 1, (dirty and 0x93) != 146)) {
            // index is used directly, so an index outside items throws.
            val value = items[index]
            composer.M(1248196615)
            if (value == null) {
                composer.M(1287191719)
                Box(
                    placeholderModifier
                        .background(
                            color = composer.consume(LocalColorScheme).disabledColor(),
                            shape = dimens.mediumSpacer
                        ),
                    composer,
                    0
                )
                composer.E()
            } else {
                composer.M(1248604078)
                itemContent(
                    scope, value, composer, dirty and 14
                )
                composer.E()
            }
            composer.E()
        } else {
            // skipToGroupEnd keeps this item's earlier output when nothing relevant changed.
            composer.skipToGroupEnd()
        }
    }
}
