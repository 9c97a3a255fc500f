package com.lanlania.garlador.media_list_mo.kid

import com.lanlania.garlador.common_app.navigation.AuthNavigator
import org.koin.android.ext.android.get

/**
 * The shuffle sheet's action behind an auth gate: a logged-in user goes on to the purchase page,
 * anyone else to the login page. Both branches dismiss the sheet so it never stays open.
 */
class KidsAuthGateAction(
    private val fragment: KidsMediaListFragment
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (kidViewModel.isLoggedIn()) {
                purchaseNavigator.value.showPurchase(requireContext())
            } else {
                get<AuthNavigator>().navigate(requireContext(), AuthNavigator.Params())
            }
            shuffleMovieDialog.dismiss()
        }
    }
}
