package com.lanlania.garlador.pardis_bottom_sheet_mo.delegation

import Dc.o_2
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import org.koin.core.c_2
import app.di.contracts.PurchaseNavigator

internal class BottomSheetDelegation(
    dialogKey: String,
    val fragment: BaseFragmentAppCompose,
    val resolveSubscriptionActivity: PurchaseNavigator,
    val onResult: (Long) -> Unit,
) : c_2 {

    /**
     * The two nulls and 14 are passed as they stand; the dialog is created once, when the
     * delegation is constructed.
     */
    val dialog = io.sentry.config.b_2.r(fragment, dialogKey, null, null, 14)

    /**
     * Koin lookups made through this object use the container returned by o_2.l().
     */
    override fun getKoin(): org.koin.core.a_2 {
        return o_2.l().a
    }
}
