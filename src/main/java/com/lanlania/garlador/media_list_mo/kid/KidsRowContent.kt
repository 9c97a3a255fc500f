/*
 * Composes a MessageDialog for one media item with two labelled actions, using the palette's
 * body-text color. Each click handler is cached in its own replace group and rebuilt only when its
 * inputs change. The secondary action depends on the fragment and the item id. The primary action
 * also depends on the row title.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.MediaRowClickAction
import com.lanlania.garlador.media_list_mo.adult.ui.component.row.MoreOrToastAction
import app.dialog.MessageDialogKt
import app.pages.StringResources
import app.ui.compose.ColorPalette

class KidsRowContent(
    private val modifier: Modifier,
    private val fragment: KidsMediaListFragment,
    private val itemId: Long,
    private val rowTitle: String
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // When the change flags show no changed input and the composer is skipping, the previous
        // output is kept and nothing below runs.
        if (p2 and 3 == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            val paddedModifier = PaddingKt.g(12f, modifier)
            val bodyText = ColorPalette.bodyText
            val primaryLabel = StringResources.stringResource(p1, 2132083404)
            val secondaryLabel = StringResources.stringResource(p1, 2132082834)

            p1.startReplaceGroup(-931767601)
            val secondaryChanged = p1.changedInstance(fragment) or p1.changed(itemId)
            var onSecondaryClick = p1.rememberedValue()
            // Composer.Empty means nothing has been remembered yet on first composition, so the
            // action is built there even if no input changed.
            if (secondaryChanged || onSecondaryClick === Composer.Empty) {
                onSecondaryClick = MoreOrToastAction(fragment, itemId, 1)
                p1.updateRememberedValue(onSecondaryClick)
            }
            p1.endReplaceGroup()

            p1.startReplaceGroup(-931761061)
            // The row title is a further key here, so a new title yields a new MediaRowClickAction
            // while the secondary action is kept.
            val primaryChanged = p1.changedInstance(fragment) or p1.changed(itemId) or p1.changed(rowTitle)
            var onPrimaryClick = p1.rememberedValue()
            if (primaryChanged || onPrimaryClick === Composer.Empty) {
                onPrimaryClick = MediaRowClickAction(fragment, itemId, rowTitle)
                p1.updateRememberedValue(onPrimaryClick)
            }
            p1.endReplaceGroup()

            MessageDialogKt.MessageDialog(
                paddedModifier,
                bodyText,
                primaryLabel,
                secondaryLabel,
                onSecondaryClick as Function0<*>,
                onPrimaryClick as Function0<*>,
                p1,
                48
            )
        }
    }
}
