/*
 * Shows the shuffle bottom sheet with its shuffle entry hidden; closing the sheet dismisses the
 * dialog state, and the play action runs an auth-gate action built from the fragment.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dialog2.showBottomSheet
import app.lambdas.Dismissible
import com.lanlania.garlador.common_app.compose.utils.dialog.Void

internal class KidsDialogContent(
    private val dialogState: Dismissible<Void>,
    private val fragment: KidsMediaListFragment
) : @Composable () -> Unit {
    /**
     * The shuffle sheet. Closing dismisses the dialog; its action goes through the auth gate.
     */
    @Composable
    override fun invoke() {
        // Both callbacks are remembered per dialogState and fragment, so recompositions pass
        // showBottomSheet the same instances.
        val onDismiss = remember(dialogState) { dialogState::dismiss }
        val onRetry = remember(fragment) { KidsAuthGateAction(fragment) }
        showBottomSheet(
            modifier = Modifier,
            onClose = onDismiss,
            onPlayShuffleMovie = { onRetry() },
            shuffleVisible = false
        )
    }
}
