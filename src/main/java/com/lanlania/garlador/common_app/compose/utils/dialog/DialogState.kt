package com.lanlania.garlador.common_app.compose.utils.dialog

import android.os.Parcelable
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common_app.extension.collectAsStateSafely
import java.lang.ref.WeakReference

/**
 * Emulates Compose-dialog lifecycle and configs overriding
 *
 *
 * Uses MutableState under the hood to hold the dialog content.
 *
 *
 * Allows you to provide multiple dialogs without corresponding logic. Each dialog state manages
 * own dialog and provides configurable data
 *
 *
 *
 * #DialogState
 * Key attribute of api, which stores data related to exact dialog in single entity.
 *
 *
 * #DialogType
 * By choosing dialog type (DialogType.BottomSheet or DialogType.Dialog) you define actually type
 * of rendered dialog. Also you can override default configs like cancellation.
 *
 *
 * #setContent
 * Here you specify which composable will be displayed in dialog and receive a handle for
 * reading the dialog data and dismissing it. Ui for this not created by you - you
 * just define its content
 *
 *
 * #show / #showNow
 * Dismiss the current dialog, store type and data for the key and show a new dialog fragment
 * under that key
 *
 * #dismiss
 * Each dialog provides Dismiss functionality, which dismisses current attached dialog. null safe
 * also
 *
 *
 */
class DialogState<T : Parcelable>(
        private val key: String,
        private val dialogManager: com.microsoft.clarity.cl.a?,
        private val activity: FragmentActivity?,
        private val fragmentManager: FragmentManager? = activity?.supportFragmentManager,
        private val errorLogger: com.microsoft.clarity.wk.b = ErrorLoggerImpl.getInstance(),
) {
    private var dialogFragmentRef: WeakReference<DialogFragment>? = null
    private var onDismissCallback: (() -> Unit)? = null
    /**
     * Held in MutableState so a later setContent recomposes dialogs that are already showing.
     */
    private val contentState = mutableStateOf<(@Composable (com.microsoft.clarity.bm.a<T>.() -> Unit))?>(null)

    /**
     * Scoped to the activity. If creation fails, the error is logged and the value stays null, so
     * no data or type is ever stored.
     */
    private val viewModel: com.microsoft.clarity.bm.b? by lazy {
        activity?.let {
            try {
                ViewModelProvider(it)[com.microsoft.clarity.bm.b::class.java]
            } catch (e: Exception) {
                errorLogger.a(e)
                null
            }
        }
    }

    val dialogData: com.microsoft.clarity.lx.h<T?>? by lazy { viewModel?.G<T>(key) }

    private val dialogType: com.microsoft.clarity.lx.h<DialogType?>? by lazy { viewModel?.I(key) }

    @Composable
    private fun InternalContent()  {
        // Without a view model there is no data flow, so nothing is drawn.
        val dataAsState = dialogData?.collectAsStateSafely()

        when(dataAsState) {
           null -> {
               return
            }
            else -> {
                // One handler is kept across recompositions. Each call to B reads the current
                // state value, so it sees the latest data.
                val handler = remember {
                    object : com.microsoft.clarity.bm.a<T> {
                        @Suppress("UNCHECKED_CAST")
                        override fun B(): T = dataAsState.value as T

                        override fun dismiss() {
                            this@DialogState.dismiss()
                        }
                    }
                }
                content?.invoke(handler)
            }
        }
    }

    /**
     * With no dialog manager, showing is always allowed.
     */
    private fun canShow() = dialogManager?.w(key) ?: true

    private fun createFragment(type: DialogType) = when (type) {
        is DialogType.Dialog -> {
            ComposeDialogFragment.newInstance(config = type, hasManager = dialogManager != null)
                    .also { it.setOnDismissCallback(onDismissCallback) }
        }
        is DialogType.BottomSheet -> {
            ComposeBottomSheetFragment.newInstance(config = type, hasManager = dialogManager != null)
                    .also { it.setOnDismissCallback(onDismissCallback) }
        }
    }

    private fun findExistingFragment(): DialogFragment? {
        return fragmentManager?.findFragmentByTag(key)?.let { dialogFragment ->
            if (dialogFragment !is ComposeDialogFragment && dialogFragment !is ComposeBottomSheetFragment) return null
            dialogFragment as DialogFragment
        }
    }

    private val content: @Composable (com.microsoft.clarity.bm.a<T>.() -> Unit)?
        get() = contentState.value

    private fun prepareFragment(type: DialogType, data: T?): AppCompatDialogFragment {
        // This must run first, because dismiss clears the stored type and data. Writing them
        // earlier would wipe the new values.
        dismiss()
        viewModel?.K(key, type)
        viewModel?.J(key, data)

        val fragment = createFragment(type)
        setupDialogFragment(fragment)

        return fragment
    }


    fun dismiss() {
        viewModel?.J(key, null)
        viewModel?.K(key, null)
        dialogManager?.u(key)

        // Dismiss failures are ignored so that the reference below is still cleared.
        try {
            dialogFragmentRef?.get()?.dismiss()
        } catch (e: Exception) {
        }

        dialogFragmentRef?.clear()
        dialogFragmentRef = null
    }

    fun showNow(type: DialogType, data: T?) {
        if(!canShow()) return
        val finalDialogManager = dialogManager
        // Without a fragment manager this returns before prepareFragment, so the stored data and
        // the current dialog are left untouched.
        val finalFragmentManager = fragmentManager ?: return

        val fragment = prepareFragment(type, data)

        when (fragment) {
            is ComposeDialogFragment -> {
                fragment.showNow(key, finalFragmentManager, finalDialogManager)
            }
            is ComposeBottomSheetFragment -> {
                fragment.showNow(key, finalFragmentManager, finalDialogManager)
            }
        }
    }

    val isShowing: Boolean
        get() {
            val fragment = findExistingFragment() ?: return false
            // A fragment found by tag counts as showing only while it is added.
            return fragment.isAdded
        }

    fun show(type: DialogType, data: T? = null) {
        if(!canShow()) return
        val finalDialogManager = dialogManager
        val finalFragmentManager = fragmentManager ?: return

        val fragment = prepareFragment(type, data)

        when (fragment) {
            is ComposeDialogFragment -> {
                fragment.show(key, finalFragmentManager, finalDialogManager)
            }
            is ComposeBottomSheetFragment -> {
                fragment.show(key, finalFragmentManager, finalDialogManager)
            }
        }
    }

    private fun setContentState(content: @Composable (com.microsoft.clarity.bm.a<T>.() -> Unit)?) {
        contentState.value = content
    }


    private fun setupDialogFragment(fragment: DialogFragment) {
        run {
            dialogFragmentRef?.clear()
            dialogFragmentRef = null
        }

        // A weak reference, so this state does not keep a fragment alive by itself.
        dialogFragmentRef = WeakReference(fragment)

        when {
            fragment is ComposeBottomSheetFragment -> {
                fragment.setOnDismissCallback(onDismissCallback)
                fragment.setContent {
                    InternalContent()
                }
            }
            fragment is ComposeDialogFragment -> {
                fragment.setOnDismissCallback(onDismissCallback)
                fragment.setContent {
                    InternalContent()
                }
            }
        }
    }

    fun setContent(
            onDismiss: () -> Unit = {},
            content: @Composable com.microsoft.clarity.bm.a<T>.() -> Unit,
    ) {
        // Set before rebinding so an existing fragment gets the new callback. Fragments created
        // later read it in createFragment.
        onDismissCallback = onDismiss
        setContentState(content)
        // Only a fragment already registered under this key is rebound. If there is none, the
        // content is used at the next show.
        findExistingFragment()?.let { setupDialogFragment(it) }

    }
}
