/*
 * Shows the profile-policy modal with the fragment's lastTitle as title and lastRoute as message.
 * Both are read on each composition, and the dialog state's dismiss is passed as the dismiss
 * callback.
 */
package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import com.lanlania.garlador.profile_policy_bottom_sheet_mo.ProfilePolicyPlayableModal

internal class ProfilePolicyDialogContent(
    private val dialogState: Dismissible<Void>,
    private val fragment: KidsMediaListFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ProfilePolicyPlayableModal(
            modifier = Modifier,
            title = fragment.lastTitle,
            message = fragment.lastRoute,
            onDismiss = dialogState::dismiss
        )
    }
}
