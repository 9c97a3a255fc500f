/*
 * Chooses a dialog by an integer kind. Kind 0 casts the untyped Dismissible to
 * Dismissible<ReleaseNoteArgs> and shows an update dialog, and every other value shows a confirm
 * dialog. In both branches the close callback is the state's dismiss, remembered per state
 * instance.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.brivelia.garlador.update_application.ReleaseNoteArgs
import com.brivelia.garlador.update_application.UpdateDialog
import dialogs.ConfirmDialog
import app.lambdas.Dismissible

internal class KidsDialogContent2(
    private val state: Dismissible<*>,
    private val kind: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (kind) {
            0 -> ReleaseNote(state as Dismissible<ReleaseNoteArgs>)
            else -> ProfilePolicyDialog(state = state)
        }
    }

    @Composable
    private fun ReleaseNote(
        state: Dismissible<ReleaseNoteArgs>,
    ) {
        val releaseNoteArgs = state.result
        val message = releaseNoteArgs?.message
        // With no result or a null message nothing is drawn, and the state is left as it is rather
        // than dismissed.
        if (message != null) {
            UpdateDialog(
                message = message,
                close = remember(state) { state::dismiss }
            )
        }
    }

    @Composable
    private fun ProfilePolicyDialog(
        state: Dismissible<*>,
    ) {
        ConfirmDialog(
            onDismissed = remember(state) { state::dismiss },
        )
    }
}
