/*
 * Draws the gift-code bottom sheet as a composable function object. Closing the sheet calls the
 * Dismissible, and a submitted code goes straight to the delegation's view model through
 * sendGiftCode.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.I0_2
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisGiftCodeSheet
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.PardisGiftCodeArgs
import app.lambdas.Dismissible

class DiscountGiftCodeDialogContent(
    private val giftCodeArgs: Dismissible<PardisGiftCodeArgs?>,
    private val delegation: DiscountOrGiftCodeDialogDelegation,
    private val onDismiss: I0_2
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, key1: Int) {
        // Skip when nothing changed since the last composition
        if ((key1 and 0x3) != 0x2 || !composer.skipping) {
            // Remembered per Dismissible, so the sheet gets the same dismiss lambda across
            // recompositions.
            val giftCodeDismiss = remember(giftCodeArgs) {
                { giftCodeArgs.dismiss() }
            }

            // The code-handling lambda is rebuilt only when the delegation or onDismiss changes.
            val onResult = remember(delegation, onDismiss) {
                { code: String ->
                    delegation.viewModel.sendGiftCode(code)
                }
            }

            PardisGiftCodeSheet(
                null,
                null,
                onDismissRequest = giftCodeDismiss,
                onValidateGiftCode = onResult
            )
        } else {
            // Reached when the skip check holds, so the previous output stays in place.
            composer.skipToGroupEnd()
        }
    }
}
