package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lanlania.garlador.common.interfaces.DialogManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.lambdas.Dismissible
import app.lambdas.SavedStateViewModel
import kotlinx.coroutines.flow.StateFlow
import app.logging2.CompositeLogger
import app.logging2.Logger
import java.lang.ref.WeakReference

/**
 * Shows Compose content inside a [ComposeDialogFragment] or [ComposeBottomSheetFragment]
 * and keeps the dialog type and data in saved state.
 *
 * @param T The type of the data passed to the dialog content.
 */
class ComposeDialogController<T : Parcelable>(
    private val key: String,
    private val listener: DialogManager?,
    private val activity: FragmentActivity?,
    private val fragmentManager: FragmentManager? = activity?.supportFragmentManager,
) {
    // Shared logger instance, created lazily on first use
    private val logger: Logger =
        CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            // Checks again inside the lock so that two threads racing past the first check still
            // create only one CompositeLogger.
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
    private var dialogRef: WeakReference<DialogFragment>? = null
    private var onDismiss: (() -> Unit)? = null

    // --- Compose content (Compose dialogs) ---
    private val contentState = mutableStateOf<(@Composable Dismissible<T>.() -> Unit)?>(null)

    // --- SavedState + Compose StateFlow ---
    private val savedStateHolder: SavedStateViewModel? by lazy {
        activity?.let { ViewModelProvider(it)[SavedStateViewModel::class.java] }
    }
    private val stateFlow: StateFlow<T?>? by lazy {
        // These keys must match the ones written in createFragment and cleared in dismiss; "data_"
        // and "key_" keep the data and the type of one controller apart.
        getSavedState()?.savedState?.getStateFlow<T?>("data_$key", null)
    }
    val typeFlow: StateFlow<DialogType?>? by lazy {
        getSavedState()?.savedState?.getStateFlow<DialogType?>("key_$key", null)
    }

    /**
     * Renders the dialog content.
     *
     * Collects the current dialog data from [stateFlow] and exposes it through
     * a [Dismissible] scope to the content set by [showContent].
     * Nothing is rendered while no saved state is available.
     */
    @Composable
    fun renderContent() {
        val currentState = stateFlow?.collectAsStateWithLifecycle()

        // Null when there is no activity, so nothing is drawn until a SavedStateViewModel exists.
        if (currentState == null) {
            return
        }

        // remember keeps one scope instance across recompositions.
        val scope =
            remember {
                object : Dismissible<T> {
                    /**
                     * Delegating to the collected State means result reads the latest saved data
                     * on each access, even though the scope itself is remembered only once.
                     */
                    override val result: T? by currentState

                    override fun dismiss() {
                        this@ComposeDialogController.dismiss()
                    }
                }
            }
        contentState.value?.invoke(scope)
    }

    /**
     * Checks if the dialog is currently showing on screen.
     *
     * A dialog is considered "showing" when:
     * 1. The fragment is added to its FragmentManager and is not being removed
     * 2. The fragment view exists and is attached to a window (has windowToken)
     * 3. The fragment view is visible
     *
     * @return `true` if dialog is actively displayed, `false` otherwise.
     */
    fun isDialogShowing(): Boolean {
        val fragment = findDialogFragment()
        if (fragment == null || !fragment.isAdded || fragment.isRemoving) {
            return false
        }

        val view = fragment.view

        // A non-null windowToken means the view is attached to a window.
        return view != null && view.windowToken != null && view.visibility == View.VISIBLE
    }

    private fun findDialogFragment(): DialogFragment? {
        val fm = fragmentManager ?: return null
        // A fragment under this tag that is neither of the two Compose hosts is treated as absent.
        val frag = fm.findFragmentByTag(key) as? DialogFragment ?: return null
        return when (frag) {
            is ComposeDialogFragment, is ComposeBottomSheetFragment -> frag
            else -> null
        }
    }

    /**
     * Returns the [SavedStateViewModel] holding this controller's dialog type and data.
     *
     * @return The [SavedStateViewModel], or `null` if there is no activity.
     */
    private fun getSavedState(): SavedStateViewModel? {
        return savedStateHolder
    }

    /**
     * Dismisses any current dialog, stores [type] and [data] in saved state and
     * creates the dialog-hosting Fragment for [type].
     *
     * @param type Dialog configuration (full-screen or bottom sheet).
     * @param data Data passed to the dialog content.
     * @return Configured [AppCompatDialogFragment] ready for display.
     */
    private fun createFragment(
        type: DialogType,
        data: T?,
    ): AppCompatDialogFragment {
        // dismiss() clears both saved-state keys, so it has to run before the new type and data
        // are stored, or it would wipe them.
        dismiss()
        getSavedState()?.savedState?.set("key_$key", type)
        getSavedState()?.savedState?.set("data_$key", data)
        return when (type) {
            is DialogType.BottomSheet -> {
                ComposeBottomSheetFragment()
                    .apply {
                        arguments =
                            Bundle().apply {
                                putParcelable("ConfigurationKey", type)
                                // True only when a DialogManager was passed in.
                                putBoolean("UseDialogManagerKey", listener != null)
                            }
                        onDismissCallback = this@ComposeDialogController.onDismiss
                    }
            }
            is DialogType.Dialog -> {
                ComposeDialogFragment()
                    .apply {
                        arguments =
                            Bundle().apply {
                                putParcelable("ConfigurationKey", type)
                                putBoolean("UseDialogManagerKey", listener != null)
                            }
                        onDismissCallback = this@ComposeDialogController.onDismiss
                    }
            }
        }.apply { attachContent(this) }
    }

    fun show(
        type: DialogType,
        data: T?,
    ) {
        if (listener?.isDialogShowing(key) == false) {
            return
        }
        val fm = fragmentManager ?: return
        val fragment = createFragment(type = type, data = data)
        when (fragment) {
            is ComposeDialogFragment -> fragment.lifecycleHelper.closeDialog(key, fm, listener)
            is ComposeBottomSheetFragment -> fragment.lifecycleHelper.closeDialog(key, fm, listener)
        }
    }

    // --- Lifecycle callback hook ---
    private fun attachContent(fragment: DialogFragment) {
        // Only the most recently attached fragment is kept, and that is the one dismiss()
        // dismisses.
        dialogRef?.clear()
        dialogRef = WeakReference(fragment)
        when (fragment) {
            is ComposeBottomSheetFragment -> {
                // Inject content + lifecycle callback into the Fragment
                fragment.onDismissCallback = onDismiss
                fragment.contentState.value = { renderContent() }
            }
            is ComposeDialogFragment -> {
                fragment.onDismissCallback = onDismiss
                fragment.contentState.value = { renderContent() }
            }
        }
    }

    /**
     * Clears the saved dialog state, notifies the [DialogManager] and dismisses the fragment.
     */
    fun dismiss() {
        getSavedState()?.savedState?.set("data_$key", null)
        getSavedState()?.savedState?.set("key_$key", null)
        listener?.dismissDialog(key)
        // Any exception from dismiss() is ignored so that the reference is still cleared below.
        try {
            dialogRef?.get()?.dismiss()
        } catch (_: Exception) {
        }
        dialogRef?.clear()
        dialogRef = null
    }

    /**
     * Sets the Compose content of the dialog and attaches it to a dialog fragment
     * that is already present.
     *
     * @param content Lambda for Compose content.
     * @param onDismiss Callback passed to the dialog fragment for its dismissal.
     */
    fun showContent(
        content: @Composable Dismissible<T>.() -> Unit,
        onDismiss: () -> Unit = {},
    ) {
        // createFragment copies the current onDismiss into each new fragment, so this must be set
        // before show() for that fragment to receive it.
        this.onDismiss = onDismiss
        contentState.value = content
        // Only a fragment already added under [key] gets the content here; a fragment created
        // later gets it through attachContent in createFragment.
        findDialogFragment()?.let { attachContent(it) }
    }

    fun setContent(
        onDismiss: () -> Unit = {},
        content: @Composable Dismissible<T>.() -> Unit,
    ) = showContent(content, onDismiss)

    /** Sets the content from the dialog's scope and the data it was shown with. */
    fun setContent(content: @Composable (Dismissible<T>, T?) -> Unit) =
        showContent({ content(this, result) })
}
