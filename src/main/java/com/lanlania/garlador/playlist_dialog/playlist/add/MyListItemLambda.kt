/*
 * A lazy-list row for the my-list entry: it wraps existsInMyList and onClick into one click
 * callback and hands it, together with dimens and existsInMyList, to AddToPlaylistRow.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.valronor.subscription.presentation.ui.UiCallbackInvoker
import app.playlist.PlaylistChoice

class MyListItemLambda(
    val dimens: AddToPlaylistDimens,
    val existsInMyList: () -> Boolean,
    val onClick: (PlaylistChoice) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
        // The row is skipped, with only composer.v() called, when bits 0x11 of changed equal 0x10
        // and composer.t() is true.
        if (changed and 0b0001_0001 == 0b0001_0000 && composer.t()) {
            composer.v()
        } else {
            // --- my list item ---
            composer.M(1241559156)
            val existsInMyList = this@MyListItemLambda.existsInMyList
            val existsChanged = composer.L(existsInMyList)
            val onClick = this@MyListItemLambda.onClick
            // The plain or evaluates composer.L(onClick) even when existsChanged is already true,
            // so both checks run every time.
            val anyChanged = existsChanged or composer.L(onClick)
            var onItemClick = composer.g()
            // The UiCallbackInvoker is rebuilt only if either check is true or nothing is stored
            // yet; otherwise the value from g() is reused.
            if (anyChanged || onItemClick === Composer.Empty) {
                onItemClick = UiCallbackInvoker(existsInMyList, 9, onClick)
                composer.F(onItemClick)
            }
            composer.E()
            AddToPlaylistRow(
                null,
                this@MyListItemLambda.dimens,
                this@MyListItemLambda.existsInMyList,
                onItemClick as () -> Unit,
                composer,
                0
            )
        }
    }

}
