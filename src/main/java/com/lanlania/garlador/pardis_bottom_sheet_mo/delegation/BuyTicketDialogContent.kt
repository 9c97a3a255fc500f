/*
 * Draws the buy-ticket bottom sheet as a composable function object. It builds the sheet's buy and
 * dismiss actions from the delegation, the ticket arguments and the Dismissible. These actions are
 * remembered so they persist across recompositions.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.lanlania.garlador.media_grid_mo.kid.KidsDialogAction
import com.lanlania.garlador.mobile.appdownload.downloadList.DownloadListActions
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAction
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.BottomSheet
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import app.lambdas.Dismissible

class BuyTicketDialogContent(
    private val productName: String,
    private val productId: String,
    private val onBuyClick: BottomSheetDelegation,
    private val buyTicketArgs: BuyTicketArgs,
    private val argsProvider: Dismissible<BuyTicketArgs>,
) : (Composer, Int) -> Unit {

    /**
     * The body runs when the low two bits of key1 are not 2 or the composer is not skipping;
     * otherwise the whole group is skipped.
     */
    override fun invoke(composer: Composer, key1: Int) {
        // Skip when nothing changed since the last composition
        if ((key1 and 0x3) != 0x2 || !composer.skipping) {
            // Keyed on all three inputs, so a new action object is built only when one of them
            // changes.
            val buyActions = remember(onBuyClick, buyTicketArgs, argsProvider) {
                KidsDialogAction(onBuyClick, buyTicketArgs, argsProvider, 3)
            }

            val dismissAction = remember(onBuyClick, buyTicketArgs, argsProvider) {
                DownloadListActions(onBuyClick, 2, buyTicketArgs, argsProvider)
            }

            // This action needs only the Dismissible, so it is keyed on that alone.
            val kidsDismissAction = remember(argsProvider) {
                KidsDialogDismissAction(argsProvider, 2)
            }

            BottomSheet(
                null,
                productName = productName,
                productId = productId,
                onBuyClicked = buyActions,
                dismissAction = dismissAction,
                onKidsBuyDismissAction = kidsDismissAction
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
