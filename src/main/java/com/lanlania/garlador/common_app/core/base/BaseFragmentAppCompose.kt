/*
 * Base for Compose-backed fragments: it builds a ComposeView that wraps the subclass's Content in
 * the toast host, and it keeps the window size class in Compose state, recomputing it in onCreate
 * and on each configuration change. The order in onCreate is fixed: the size class is computed,
 * the view model's no-internet manager gets a weak reference to this fragment, then initData and
 * bindEvents run before any view exists. Once the view is created, a STARTED-scoped loop reruns
 * the subclass hook and collects the view model's error status, and a back callback is registered.
 * Pending view-model work is resumed on every resume and from the no-internet retry button.
 */
package com.lanlania.garlador.common_app.core.base

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.garlador.model.ErrorStatusCode
import com.garlador.model.base_model.NoInternetScreenState
import com.lanlania.garlador.common.interfaces.DialogCallback
import com.lanlania.garlador.common_app.R
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass
import com.lanlania.garlador.common_app.compose.utils.calculateAppWindowSizeClass
import com.lanlania.garlador.common_app.extension.showErrorToast
import com.lanlania.garlador.common_app.util.toast.CustomToastHandler
import com.lanlania.garlador.common_app.util.toast.ToastDisplayer
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.utils.extension.isNetworkAvailable
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlania.garlador.common_app.compose.screen.NoInternetConnectionPage
import nointernet.NoInternetCallback

abstract class BaseFragmentAppCompose : Fragment(), NoInternetCallback, ToastDisplayer {

    /**
     * Lazy, so the handler is built on first use; it is the one host behind every toast method in
     * this class.
     */
    val toastHandler by lazy { CustomToastHandler(this) }
    /**
     * Untyped Compose state that subclasses may read and write; both start as null, and any write
     * recomposes the composables that read them.
     */
    val primaryState: MutableState<Any?> = mutableStateOf(null)
    val secondaryState: MutableState<Any?> = mutableStateOf(null)
    /**
     * Held in Compose state, so composables that read it through getStateHandler recompose when it
     * changes; it is null before onCreate and whenever no activity is attached.
     */
    private var mWindowSizeClass: AppWindowSizeClass? by mutableStateOf(null)

    @Composable
    abstract fun Content()

    abstract fun initData()

    abstract fun bindEvents()

    abstract fun isAuthRequired(): Boolean

    open fun getViewModel(): BaseViewModel? = null

    /**
     * Returns the current window size class, or null before onCreate or without an activity.
     */
    fun getStateHandler() = mWindowSizeClass

    /** Whether the page waits on a remote call. */
    var isOverlayRemoting by mutableStateOf(false)
        private set

    fun showOverlayRemoting() { isOverlayRemoting = true }

    fun stopOverlayRemoting() { isOverlayRemoting = false }

    /**
     * Called with the view lifecycle scope each time the view reaches STARTED.
     */
    open fun CoroutineScope.onLifecycleScopeReady() {}

    open fun onAfterViewCreated() {}

    /**
     * Retry only shows a no-internet error toast through the activity, and does nothing if the
     * fragment is detached; it is final, so subclasses cannot change it.
     */
    final override fun onRetry() {
        activity?.let { it.showErrorToast(getString(R.string.no_internet)) }
    }

    /**
     * Returns false when the fragment has no context, and otherwise whether a network is
     * available.
     */
    final override fun canRetry(): Boolean {
        return context?.isNetworkAvailable() ?: false
    }

    override fun onCreate(bundle: Bundle?) {
        // Computed before super.onCreate so the size class is set from the start.
        mWindowSizeClass = activity?.let { calculateAppWindowSizeClass(it) }
        super.onCreate(bundle)
        // A weak reference, so the manager does not keep the fragment from being collected.
        getViewModel()?.let { it.noInternetManager.viewReference = WeakReference(this) }
        // These run in onCreate, before onCreateView, so they must not touch views.
        initData()
        bindEvents()
    }

    /**
     * Final, so every subclass gets the same ComposeView root and supplies its UI only through
     * Content.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Dispose the composition when the view tree's lifecycle owner is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                renderContent()
            }
        }

    @Composable
    fun renderContent() {
        toastHandler.ToastContent(
            modifier = Modifier.fillMaxSize()
        ) {
            Content()
        }
    }

    /**
     * Shows the no-internet screen; the button state and the refreshing flag default to values taken from [state], and
     * the retry runs the view model's pending work once the network is back ([BaseViewModel.resumePending]).
     */
    @Composable
    fun NoInternetScreen(
        modifier: Modifier = Modifier,
        state: NoInternetScreenState,
        isButtonEnabled: () -> Boolean = remember(state) { { state.isRetryConnectionButtonEnabled } },
        onRetryClick: () -> Unit = remember(this) { { getViewModel()?.resumePending(true) } },
        showBackButton: Boolean = false,
        isRefreshing: Boolean = state.isRefreshing,
        onBackClick: () -> Unit = remember { {} },
    ) {
        NoInternetConnectionPage(modifier, isButtonEnabled, onRetryClick, showBackButton, isRefreshing, onBackClick)
    }

    /** Hides the toast if one is showing. */
    fun hideToast() = toastHandler.hide()

    /** Attached to its activity with its view created. */
    fun isLoaded(): Boolean = isAdded && view != null

    /** Shows [content] through the fragment's toast host and hides it after [wait] ms. */
    fun showAndHideToastWithDelay(content: @Composable BoxScope.() -> Unit, wait: Long = 5000L) {
        // Wraps content in a Box so the BoxScope lambda has a receiver.
        toastHandler.showAndHideToastWithDelay(wait) { Box { content() } }
    }

    /**
     * Implements ToastDisplayer through the same handler, so toasts shown by either method share
     * one host.
     */
    final override fun showToast(duration: Long, content: @Composable () -> Unit) {
        toastHandler.showAndHideToastWithDelay(duration, content)
    }

    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputed after the base handling, so composables that read getStateHandler recompose
        // at the new window size.
        mWindowSizeClass = activity?.let { calculateAppWindowSizeClass(it) }
    }

    override fun onResume() {
        super.onResume()
        // Passes false here, while the no-internet retry button passes true.
        getViewModel()?.resumePending(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // repeatOnLifecycle cancels its block on STOPPED and reruns it on each return to STARTED,
        // so onLifecycleScopeReady and the error collection start again every time.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Expose the view lifecycle scope for subclasses.
                onLifecycleScopeReady()
                launch {
                    // Ends only this child coroutine when there is no view model; the hook above
                    // has already run.
                    val vm = getViewModel() ?: return@launch
                    // A null flow means nothing is collected. Only JalnoVia acts: it dismisses
                    // the host's dialog when the activity implements DialogCallback.
                    vm.errorStatusFlow?.collect { status ->
                        when (status) {
                            is ErrorStatusCode.JalnoVia -> {
                                (activity as? DialogCallback)?.dismiss()
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
        // Bound to the view lifecycle owner, so it is removed when the view is destroyed. On back
        // it disables itself first and then dispatches again, so the press goes on to the next
        // callback or the default handling instead of looping back here.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                isEnabled = false
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        })
        // Runs last, after the collection is launched and the back callback is registered.
        onAfterViewCreated()
    }

}
