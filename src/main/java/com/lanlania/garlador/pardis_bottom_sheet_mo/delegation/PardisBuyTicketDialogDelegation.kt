/*
 * Shows a ticket purchase dialog through a fragment-scoped dialog state keyed by dialogKey.
 * content() sets the composable body, and show() opens the dialog with BuyTicketArgs, which that
 * body reads back. The voucher button passes the ticket id to displayGiftCodeDialog, and the
 * purchase button hands the activity and ticket id to resolveSubscriptionActivity; both then
 * dismiss the dialog.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import androidx.compose.ui.res.stringResource
import com.microsoft.clarity.kl.h
import com.microsoft.clarity.lm.g
import com.microsoft.clarity.xy.b
import com.lanlania.garlador.common_app.compose.theme.ApplicationThemeForFragment
import com.lanlania.garlador.common_app.compose.utils.dialog.DialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.createDialogState
import com.lanlania.garlador.common_app.compose.utils.dialog.selectDialogType
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisBuyTicketScreen
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import com.lanlania.garlador.utils.extension.toPersianDigits

internal class PardisBuyTicketDialogDelegation(
    dialogKey: String,
    private val fragment: BaseFragmentAppCompose,
    private val resolveSubscriptionActivity: g,
    private val displayGiftCodeDialog: (Long) -> Unit,
) : b {

    private val dialogState: DialogState<BuyTicketArgs> by fragment.createDialogState<BuyTicketArgs>(dialogKey)

    private fun purchaseTicket(args: BuyTicketArgs) {
        // When the fragment has no activity, the purchase call is skipped silently, and the caller
        // still dismisses the dialog.
        val activity = fragment.activity ?: return
        resolveSubscriptionActivity.a(activity, args.ticketId)
    }

    fun content() {
        dialogState.setContent {
            // The args come from the dialog state, so the body renders nothing until show() has
            // supplied them.
            val args = args ?: return@setContent
            val title = args.title
            // The price is shown in Persian digits and the duration is divided by 60; for integer
            // durations 150 becomes 2, dropping the remainder.
            val description = stringResource(
                id = h.Y2,
                args.price.toString().toPersianDigits(),
                (args.durationSeconds / 60)
            )


            fragment.ApplicationThemeForFragment(true) {
                PardisBuyTicketScreen(
                    title = title,
                    desc = description,
                    onVoucherClicked = {
                        displayGiftCodeDialog(args.ticketId)
                        dismiss()
                    },
                    onPurchaseClicked = {
                        purchaseTicket(args)
                        dismiss()
                    },
                    onDismiss = { dismiss() }
                )
            }
        }
    }

    fun show(
        args: BuyTicketArgs,
    ) {
        dialogState.show(fragment.dialogHost().selectDialogType(requireOwnerAwareDialog = true), args)
    }

    /**
     * Delegates to the shared dialog state, which reflects show() and dismiss().
     */
    fun isShowing() = dialogState.isShowing()
}
