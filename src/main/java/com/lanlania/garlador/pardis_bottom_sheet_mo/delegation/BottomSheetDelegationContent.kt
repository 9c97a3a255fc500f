package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.common_app.constant.PurchaseType
import com.lanlania.garlador.common.core.UrlConfig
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
                    // With no attached activity the purchase is skipped; the sheet still closes. The
                    // plans page opens the order of the ticket's plans link (its product code is the id).
                    fragment.activity?.let {
                        resolveSubscriptionActivity.showPurchase(it, args.id, UrlConfig.getWebBaseUrl() + "plans/" + args.id, PurchaseType.Pardis)
                    }
                    dismiss()
                },
                onClose = { dismiss() }
            )
        }
    }
}
