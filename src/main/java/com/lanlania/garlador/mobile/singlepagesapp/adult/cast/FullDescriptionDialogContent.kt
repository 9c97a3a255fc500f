/*
 * Builds a composable that shows a titled dialog holding the message of the Dismissible's result.
 * It draws nothing while the result or its message is null. Because the result is read inside the
 * lambda, each composition uses the current value.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.CastScreenSizes
import dialogs.showTitledDialog
import app.lambdas.Dismissible
import resources.stringResource

internal fun FullDescriptionDialogContent(
    argsState: Dismissible<FullDescriptionDialogArgs>
): @Composable () -> Unit = {
    val result = argsState.result
    val message = result?.message
    if (message != null) {
        // The width comes from posterWidth and the height from maxWidth.
        val modifier = Modifier.size(width = CastScreenSizes.posterWidth, height = CastScreenSizes.maxWidth)
        val title = stringResource(R.string.cancel)
        // The dialog's dismiss callback calls dismiss on the same Dismissible that supplied the
        // message.
        showTitledDialog(
            modifier,
            { argsState.dismiss() },
            title,
            message
        )
    }
}
