/*
 * A lazy-list row shown while loading: a KidsBackgroundAnimation sized by dimens.listItemSize
 * (116f by 70f packed), on a modifier with 32f as its first padding value and 0f for the rest.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.customUI.KidsBackgroundAnimation

class LoadingPlaceholderItemLambda(
    val dimens: AddToPlaylistDimens
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When bits 0x11 of changed equal 0x10 and composer.t() is true, only composer.v() runs.
        if (changed and 0b0001_0001 == 0b0001_0000 && composer.t()) {
            composer.v()
        } else {
            // --- loading placeholder ---
            val modifier = PaddingKt.k(Modifier, 32f, 0f, 0f, 0f, 14)
            KidsBackgroundAnimation(
                SizeKt.q(this@LoadingPlaceholderItemLambda.dimens.listItemSize, modifier),
                composer,
                0
            )
        }
    }

}
