/*
 * Base fragment that, on its first view creation, runs the subclass setup hooks and starts
 * watching the view model's error flow, then on every view creation registers a back-press
 * callback tied to that view's lifecycle. The host activity is kept as the listener when it
 * implements BaseMarker.
 */
package com.lanlania.garlador.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.garlador.model.ErrorStatusCode
import com.lanlania.garlador.common.interfaces.DialogCallback
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseFragment() :
    Fragment() {
    /**
     * Set in onAttach only when the host context is a BaseMarker; otherwise it stays null.
     */
    var listener: BaseMarker? = null
    /**
     * Becomes true after the first setup in onViewCreated, so the hooks and error collection run
     * once per fragment instance, not once per created view.
     */
    var initialized = false

    abstract fun initViews()
    abstract fun initListeners()
    abstract fun observeData()
    abstract fun handleBackPress(): Boolean
    abstract fun setupToolbar()
    open fun getViewModel(): BaseViewModel? = null

    /**
     * Final, so subclasses cannot bypass capturing the listener.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseMarker) {
            listener = context
        }
    }

    final override fun onDetach() {
        super.onDetach()
    }

    /**
     * Subclasses are expected to override this and inflate their own layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        throw Exception("Layout not defined")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!initialized) {
            initViews()
            initListeners()
            setupToolbar()
            observeData()
            // Collected only while the view is at least STARTED; JalnoVia dismisses the host's
            // dialog when the activity implements DialogCallback.
            getViewModel()?.errorStatusFlow?.flowWithLifecycle(
                viewLifecycleOwner.lifecycle,
                Lifecycle.State.STARTED
            )?.onEach { errorStatusCode ->
                when (errorStatusCode) {
                    is ErrorStatusCode.JalnoVia -> {
                        (activity as? DialogCallback)?.dismiss()
                    }
                    else -> {}
                }
            }?.launchIn(viewLifecycleOwner.lifecycleScope)
            initialized = true
        }

        // Registered with viewLifecycleOwner, so the dispatcher removes the callback when this
        // view is destroyed, and a fresh one is added each time the view is recreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            FragmentBackPressCallback(this)
        )

    }

    final override fun onDestroyView() {
        super.onDestroyView()
    }
}
