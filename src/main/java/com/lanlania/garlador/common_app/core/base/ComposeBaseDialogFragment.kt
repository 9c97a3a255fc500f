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

    private val dismissHelper by lazy { DialogResultDispatcher(this) }

    @Composable
    abstract fun DialogContent()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                DialogContent()
            }
        }

    final override fun h0() {
        super.h0()
        // The tag is cleared here and again in onDismiss, so either path releases it.
        dismissHelper.clearDialogTag()
    }

    final override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissHelper.clearDialogTag()
    }
}
