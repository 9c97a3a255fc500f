/*
 * Shows the full description text in a message dialog with a resolved title. The dialog uses a
 * size modifier built from posterWidth and maxWidth, and it dismisses through the Dismissible that
 * supplied the text.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.cache
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.compose.component.dialog.FullDescriptionDialogArgs
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.maxWidth
import com.lanlania.garlador.mobile.singlepagesapp.adult.cast.screen.posterWidth
import app.lambdas.Dismissible
import app.compose2.MessageDialog
import resources.resolveString

class FullDescriptionDialogContent(
    val dialogArgs: Dismissible<FullDescriptionDialogArgs>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Nothing is emitted when result or its message is null. The dialog is composed only
            // for a non-null message, which is passed to MessageDialog as its last argument.
            dialogArgs.result?.message?.let {
                val modifier = SizeKt.g(Modifier, posterWidth, maxWidth)
                // The title is resolved through resolveString from a fixed resource id, with the
                // composer supplying the context.
                val title = resolveString(composer, 2132083046)
                composer.startReplaceGroup(-1268602120)
                // The dismiss lambda is rebuilt only when dialogArgs differs from the remembered
                // one.
                val onDismiss = composer.cache(composer.changed(dialogArgs)) { { dialogArgs.dismiss() } }
                composer.endReplaceGroup()
                MessageDialog(
                    0,
                    composer,
                    modifier,
                    onDismiss,
                    title,
                    it,
                )
            }
        }
    }
}
