/*
 * Shows the end-of-subscription dialog for a Dismissible holding EndSubscriptionArgs. It passes
 * the remaining days, which is null while no result is held. Close only dismisses the state.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.di.contracts.PurchaseNavigator
import org.koin.android.ext.android.get
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionDialog
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import app.lambdas.Dismissible

internal class EndSubscriptionSheetContent(
    private val argsState: Dismissible<EndSubscriptionArgs>,
    private val fragment: KidsMediaListFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val args = argsState.result
        EndSubscriptionDialog(
            durationInt = args?.remainedDays,
            close = remember(argsState) { argsState::dismiss },
            goToSubscription = remember(fragment, argsState) {
                {
                    // Dismissal comes first, so the sheet is closed before the Koin-resolved
                    // PurchaseNavigator opens the purchase screen with the fragment's context.
                    argsState.dismiss()
                    fragment.get<PurchaseNavigator>().showPurchase(fragment.context)
                }
            }
        )
    }
}
