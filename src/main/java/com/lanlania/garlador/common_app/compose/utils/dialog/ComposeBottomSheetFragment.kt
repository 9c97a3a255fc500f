/*
 * Hosts composable content in a Material bottom sheet dialog configured from its fragment
 * arguments. onCreate reads a DialogType.BottomSheet and a dialog-manager flag from the arguments.
 * onCreateView installs a ComposeView that renders whatever lambda contentState holds, and onStart
 * pushes the sheet settings onto the BottomSheetBehavior. On dismiss, onDismissCallback runs
 * unless the activity is changing configuration. When the manager flag is set, the
 * DialogResultDispatcher tag is cleared on both dismiss and destroy.
 */
package com.lanlania.garlador.common_app.compose.utils.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.dialog.actions.DialogResultDispatcher

internal class ComposeBottomSheetFragment : BottomSheetDialogFragment() {

    private var sheetConfig: DialogType.BottomSheet? = null
    private var useDialogManager: Boolean = false
    internal var onDismissCallback: (() -> Unit)? = null

    internal val lifecycleHelper = DialogResultDispatcher(this)

    /**
     * The ComposeView reads this state inside setContent, so assigning a new lambda recomposes the
     * sheet. A null value renders nothing.
     */
    val contentState: MutableState<(@Composable () -> Unit)?> = mutableStateOf(null)

    override fun getTheme(): Int = 2132149318

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or differently typed parcelable leaves sheetConfig null, which makes onStart
        // skip all behavior setup.
        sheetConfig = arguments
            ?.getParcelable<Parcelable>("ConfigurationKey") as? DialogType.BottomSheet
        useDialogManager = arguments?.getBoolean("UseDialogManagerKey") ?: false
        setStyle(STYLE_NORMAL, theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(inflater.context)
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

    override fun onStart() {
        super.onStart()
        val args = sheetConfig ?: return
        try {
            // The behavior belongs to the parent container of the content view, so this needs the
            // view already attached. The nullable settings are applied only when set, otherwise
            // the behavior's own values stay. If any step throws, the exception is swallowed and
            // isCancelable is still applied below.
            val behavior = BottomSheetBehavior.from(requireView().parent as View)
            behavior.state = args.expandState
            behavior.isDraggable = args.isDraggable
            args.skipCollapsed?.let { behavior.skipCollapsed = it }
            args.isFitToContents?.let { behavior.isFitToContents = it }
            args.isHideable?.let { behavior.isHideable = it }
        } catch (e: Exception) {
        }
        isCancelable = args.isCancelable
    }
}
