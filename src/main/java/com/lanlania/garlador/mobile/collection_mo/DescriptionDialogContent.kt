/*
 * Shows the full-description dialog as a composable, callable through invoke. It renders only when
 * the Dismissible holds args with a non-null message, and closing the dialog calls the holder's
 * dismiss.
 */
package com.lanlania.garlador.mobile.collection_mo

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import app.dialog2.showTitledDialog
import app.lambdas.Dismissible

/**
 * argsState is the single source of whether the dialog is showing; dismissing it clears the
 * result, so the next recomposition draws nothing.
 */
class DescriptionDialogContent(private val argsState: Dismissible<FullDescriptionDialogArgs>) {
    @Composable
    operator fun invoke() {
        // If there are no args or the message is null, nothing is rendered.
        argsState.result?.message?.let { message ->
            val modifier = Modifier
                .size(
                    width = CollectionDimens.width,
                    height = CollectionDimens.height
                )
            val title = stringResource(R.string.desctiption)
            showTitledDialog(
                modifier,
                remember(argsState) { argsState::dismiss },
                title,
                message
            )
        }
    }
}
