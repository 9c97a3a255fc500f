/*
 * Draws the dialog header: a full-width AppDialogHeader whose title text comes from a string
 * resource, styled from textParams, with onClose as its close action.
 */
package com.lanlania.garlador.playlist_dialog.playlist.add

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import appdialog.AppDialogHeader
import app.dialog2.AppDialogHeaderStyle
import app.pages.StringResources

class AddToPlaylistHeader(
    val textParams: AppDialogHeaderStyle,
    val onClose: () -> Unit
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the low two bits of changed equal 0b10 and composer.t() returns
        // true; in that case only composer.v() is called and nothing is drawn.
        if (changed and 0b0011 != 0b0010 || !composer.t()) {

            // header content
            val modifier = SizeKt.e(1f, Modifier)
            val title = StringResources.getText(composer, 2132082757)
            // Icon size, title style and icon tint all come from the one textParams object, so a
            // single style value controls all three.
            val iconSize = this@AddToPlaylistHeader.textParams.iconSize
            val titleStyle = this@AddToPlaylistHeader.textParams.titleStyle
            val iconTint = this@AddToPlaylistHeader.textParams.iconTint
            AppDialogHeader(
                modifier,
                title,
                titleStyle,
                this@AddToPlaylistHeader.onClose,
                true,
                iconSize,
                iconTint,
                composer,
                24582
            )
        } else {
            composer.v()
        }
    }

}
