package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.constant.PurchaseType
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisBuyTicketScreen

/**
 * Buy-ticket sheet content. Each action runs before the sheet is dismissed: the voucher button
 * hands the ticket id to onResult, the buy button opens the Pardis purchase for it.
 */
internal fun BottomSheetDelegation.showContent() {
    dialog.value.setContent {
        val args = result ?: return@setContent
        AppAdultTheme(fragment.getStateHandler()) {
            PardisBuyTicketScreen(
                description = args.message,
                buyButtonText = args.price.toString(),
                onGiftCodeClicked = {
                    onResult(args.id)
                    dismiss()
                },
                onBuyClicked = {
                    // With no attached activity the purchase is skipped; the sheet still closes.
                    fragment.activity?.let {
                        resolveSubscriptionActivity.showPurchase(it, args.id, type = PurchaseType.Pardis)
                    }
                    dismiss()
                },
                onClose = { dismiss() }
            )
        }
    }
}
