/*
 * Renders the profile bottom sheet in Compose using state and callbacks from a
 * ProfileBottomSheetHandler. Profile taps go straight to the handler. The add and settings actions
 * first dismiss through the handler, then start the home intent from handler.context, marked with
 * either the new-profile action or the edit-mode extra. The sheet's own dismiss goes to the dialog
 * controller instead.
 */
package com.lanlania.garlador.common_app.appcommon.bottomSheets.profile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.common_app.compose.utils.isCompactWindow
import com.lanlania.garlador.common_app.compose.utils.dialog.ComposeDialogController

class MultiProfileContent(
    private val handler: ProfileBottomSheetHandler,
    private val dialog: ComposeDialogController<Void>
) {

    @Composable
    operator fun invoke() {

        // Holds null until the flow first emits; collection stops and resumes with the lifecycle.
        val subscriptionStatus by handler.subscriptionStatus.collectAsStateWithLifecycle(initialValue = null)

        val dismissAction: () -> Unit = dialog::dismiss
        val pList = handler.profiles()

        val selectedId = handler.selectedProfileId()

        val addNewProfileListener: () -> Unit = {
            handler.dismissDialog()
            handler.homeNavigator.value.createIntent(handler.context, null).apply {
                action = "action_new_profile"
            }.run {
                handler.context.startActivity(this)
            }
        }

        val onSettingsClicked: () -> Unit = {
            handler.dismissDialog()
            handler.homeNavigator.value.createIntent(handler.context, null).apply {
                putExtra("startInEditMode", true)
            }.run {
                handler.context.startActivity(this)
            }
        }

        // A null window size class makes isPhone false, so the sheet gets isTablet = true.
        val isPhone = handler.windowSizeClass?.isCompactWindow() ?: false

        ProfileBottomSheet(
            onDismiss = dismissAction,
            profiles = pList,
            onProfileClicked = handler::onProfileClicked,
            onNewProfileClicked = addNewProfileListener,
            currentActiveProfileId = selectedId,
            onSettingButtonClicked = onSettingsClicked,
            isTablet = !isPhone,
            subscriptionStatus = subscriptionStatus,
        )
    }
}
