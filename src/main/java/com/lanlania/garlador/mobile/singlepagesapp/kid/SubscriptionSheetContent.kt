/*
 * Shows the subscription action sheet through ActionSheetScaffold. Each of its three callbacks
 * gets its own object, and all three are built around the same Dismissible.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid

import actions.ActionSheetClickAction
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valronor.subscription.presentation.ui.DismissDialogCallback
import com.lanlania.garlador.common_app.compose.utils.dialog.Void
import com.lanlania.garlador.mobile.kids.KidsDialogDismissAllAction
import app.lambdas.Dismissible
import sheet.ActionSheetScaffold

internal class SubscriptionSheetContent(
    private val scope: Dismissible<Void>,
    private val fragment: MediaDetailKidFragment
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        ActionSheetScaffold(
            modifier = Modifier,
            onActionSheetClicked = ActionSheetClickAction(scope, 3, fragment),
            onDismissAllDialogs = KidsDialogDismissAllAction(scope, 5),
            onDismissRequest = DismissDialogCallback(scope, 4)
        )
    }

}
