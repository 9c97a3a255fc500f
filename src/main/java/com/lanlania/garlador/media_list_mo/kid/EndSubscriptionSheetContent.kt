package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import network.ActionInvoker
import com.lanlania.garlador.media_grid_mo.kid.KidMediaGridDismissLambda
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.EndSubscriptionDialog
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import app.lambdas.Dismissible

internal class EndSubscriptionSheetContent(
    private val argsState: Dismissible<EndSubscriptionArgs>,
    private val fragment: KidsMediaListFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // With no result set, remainedDays reaches the dialog as null, so the dialog must handle a
        // missing day count.
        val args = argsState.result
        EndSubscriptionDialog(
            remainedDays = args?.remainedDays,
            onDismissed = remember(argsState) {
                KidMediaGridDismissLambda(argsState, 1)
            },
            onPurchaseClicked = remember(fragment, argsState) {
                ActionInvoker(fragment, 3, argsState)
            }
        )
    }
}
