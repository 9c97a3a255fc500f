package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.core.component.KoinComponent
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import app.di.contracts.PurchaseNavigator
import com.lanlania.garlador.common_app.constant.PurchaseType
import com.lanlania.garlador.common_app.compose.theme.AppAdultTheme
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.PardisBuyTicketScreen

internal class BottomSheetDelegation(
    dialogKey: String,
    val fragment: BaseFragmentAppCompose,
    val resolveSubscriptionActivity: PurchaseNavigator,
    val onResult: (Long) -> Unit,
) : KoinComponent {

    /**
     * The two nulls and 14 are passed as they stand; the dialog is created once, when the
     * delegation is constructed.
     */
    val dialog = fragment.lazyDialogController<BuyTicketArgs>(dialogKey)

    /**
     * Each action runs before the sheet is dismissed. The voucher button hands the ticket id to
     * [onResult]; the buy button opens the Pardis purchase for it.
     */
    fun showContent() {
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
}
