/*
 * Base for dialog fragments whose body is a Compose DialogContent. A lazily built
 * DialogResultDispatcher clears its dialog tag both when the dialog is dismissed and when the
 * fragment is destroyed, so either path resets it.
 */
package com.lanlania.garlador.common_app.core.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.dialog.actions.DialogResultDispatcher

abstract class ComposeBaseDialogFragment : AppCompatDialogFragment() {

    /**
     * A plain Lazy rather than a delegated property, so callers read it through value; the
     * dispatcher is built on first access, which may happen in onDismiss or onDestroy.
     */
    val dialogShower = lazy { DialogResultDispatcher(this) }

    @Composable
    abstract fun DialogContent()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                DialogContent()
            }
        }

    final override fun onDestroy() {
        super.onDestroy()
        dialogShower.value.clearDialogTag()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogShower.value.clearDialogTag()
    }
}
