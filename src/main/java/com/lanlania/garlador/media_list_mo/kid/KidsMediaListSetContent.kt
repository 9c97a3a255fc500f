/*
 * Shows the end-subscription sheet for the given state. When it first enters composition it
 * reports to the fragment view model's endSubscriptionHelper that the dialog was shown, and
 * LaunchedEffect(Unit) keeps that report from repeating on recomposition.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.brivelia.garlador.end_subscription_bottom_sheet_mo.models.EndSubscriptionArgs
import app.lambdas.Dismissible

internal class KidsMediaListSetContent(
    private val fragment: KidsMediaListFragment
) : @Composable (Dismissible<EndSubscriptionArgs>) -> Unit {
    @Composable
    override fun invoke(dialogState: Dismissible<EndSubscriptionArgs>) {
        LaunchedEffect(Unit) {
            fragment.viewModel.endSubscriptionHelper.recordDialogShown()
        }
        EndSubscriptionSheetContent(dialogState, fragment)()
    }
}
