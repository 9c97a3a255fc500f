/*
 * Shows composable content in an AppCompat dialog whose cancelability comes from a
 * DialogType.Dialog in its arguments. onCreate reads that config and the dialog-manager flag.
 * onCreateView builds a full-size ComposeView that renders the lambda held in contentState, and
 * onViewCreated replaces the window background with a ColorDrawable. As in the bottom sheet
 * fragment, the dismiss callback is skipped during configuration changes, and the dispatcher tag
 * is cleared when the manager flag is set.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.view.ContextThemeWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

import app.dialog.actions.DialogResultDispatcher

internal class ComposeDialogFragment : AppCompatDialogFragment() {

    private var dialogConfig: DialogType.Dialog? = null
    private var useDialogManager: Boolean = false
    internal var onDismissCallback: (() -> Unit)? = null

    val contentState: MutableState<(@Composable () -> Unit)?> = mutableStateOf(null)

    internal val lifecycleHelper = DialogResultDispatcher(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogConfig = arguments
            ?.getParcelable<Parcelable>("ConfigurationKey") as? DialogType.Dialog
        useDialogManager = arguments?.getBoolean("UseDialogManagerKey") ?: false
        // This is set in onCreate, before the dialog itself is created. Without a config, the
        // fragment's default cancelability stays.
        dialogConfig?.let { isCancelable = it.isCancelable }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view gets a context themed with the activity's theme, and its -1 by -1 layout params
        // are MATCH_PARENT in both directions.
        val composeView = ComposeView(
            inflater.cloneInContext(ContextThemeWrapper(activity, activity?.theme)).context
        )
            .apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }
        composeView.setContent {
            contentState.value?.invoke()
        }
        return composeView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (useDialogManager) lifecycleHelper.clearDialogTag()
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // No callback while the activity is only being recreated
        if (activity?.isChangingConfigurations != true)
            onDismissCallback?.invoke()
        if (useDialogManager) lifecycleHelper.clearDialogTag()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }
}
