/*
 * Groups what a fragment needs to show the purchase dialog: the fragment, a PurchaseNavigator, a
 * callback taking a Long, and a controller from fragment.lazyDialogController for dialogKey, typed
 * by BuyTicketArgs.
 */
package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.core.component.KoinComponent
import com.lanlania.garlador.common_app.compose.utils.dialog.lazyDialogController
import com.lanlania.garlador.pardis_bottom_sheet_mo.ui.models.BuyTicketArgs
import app.di.contracts.PurchaseNavigator

internal class BottomSheetDelegation(
    dialogKey: String,
    val fragment: BaseFragmentAppCompose,
    val resolveSubscriptionActivity: PurchaseNavigator,
    val onResult: (Long) -> Unit,
) : KoinComponent {

    val dialog = fragment.lazyDialogController<BuyTicketArgs>(dialogKey)
}
