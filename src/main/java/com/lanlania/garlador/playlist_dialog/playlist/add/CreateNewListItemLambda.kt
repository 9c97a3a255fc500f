/*
 * A lazy-list row for the create-new-list entry: it builds a no-argument click callback from
 * onClick and passes it, with dimens, to CreatePlaylistButton.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.valronor.subscription.presentation.screen.SectionClickLambda
import app.playlist.PlaylistChoice

class CreateNewListItemLambda(
    val dimens: AddToPlaylistDimens,
    val onClick: (PlaylistChoice) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // When bits 0x11 of changed equal 0x10 and composer.t() is true, only composer.v() runs
        // and the button is not drawn.
        if (changed and 0b0001_0001 == 0b0001_0000 && composer.t()) {
            composer.v()
        } else {
            // --- create new list item ---
            composer.M(1241548539)
            val onClick = this@CreateNewListItemLambda.onClick
            val onClickChanged = composer.L(onClick)
            var onCreateClick = composer.g()
            // A new SectionClickLambda is built only when composer.L(onClick) is true or g()
            // yields Composer.Empty; otherwise the earlier object is reused.
            if (onClickChanged || onCreateClick === Composer.Empty) {
                onCreateClick = SectionClickLambda(onClick, 1)
                composer.F(onCreateClick)
            }
            composer.E()
            CreatePlaylistButton(
                null,
                this@CreateNewListItemLambda.dimens,
                onCreateClick as () -> Unit,
                composer,
                0
            )
        }
    }

}
