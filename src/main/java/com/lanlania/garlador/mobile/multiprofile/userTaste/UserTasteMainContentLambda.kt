/*
 * Shows the fragment's confirm dialog. Cancel and confirm go straight to the view model's cancel
 * and saveKey. The title and the enabled flag are passed on as getters, so they are read only
 * where the confirm button invokes them.
 */
package com.lanlania.garlador.mobile.multiprofile.userTaste

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import com.lanlania.garlador.common_app.compose.common.rememberGetter
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartDimens
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ConfirmDialog

@Composable
fun UserTasteFragment.UserTasteMainContent(
    dimens: ColdStartDimens,
) {
    // derivedStateOf re-reads confirmButtonTitle when the snapshot state it reads changes, and
    // remember keeps the same derived state across recompositions.
    val confirmTitleState = remember { derivedStateOf(this::confirmButtonTitle) }
    ConfirmDialog(
        dimens = dimens,
        cancel = viewModel::cancel,
        confirm = viewModel::saveKey,
        confirmTitle = rememberGetter(confirmTitleState),
        confirmEnabled = rememberGetter(viewModel.confirmEnabled),
    )
}
