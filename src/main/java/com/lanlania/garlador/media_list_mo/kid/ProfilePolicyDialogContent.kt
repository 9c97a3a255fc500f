package com.lanlania.garlador.media_list_mo.kid

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import app.lambdas.Dismissible
import errordialog.ErrorComposable

internal class ProfilePolicyDialogContent(
    private val dialogState: Dismissible<Void>,
    private val fragment: KidsMediaListFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Title and route are read from the fragment on each composition, and the playable action
        // only dismisses the dialog.
        ErrorComposable(
            modifier = Modifier,
            title = fragment.lastTitle,
            route = fragment.lastRoute,
            onPlayableClickCallback = dialogState::dismiss
        )
    }
}
