/*
 * Base bottom sheet that inflates its layout once, keeps it across view recreations and runs
 * subclass setup one time. onCreateView returns cachedView when there is one, otherwise it
 * inflates getLayoutRes with an inflater cloned into a themed context. onViewCreated calls
 * readArguments, setupViews, setupListeners and setupObservers in that order, but only while
 * viewsInitialized is false.
 */
package com.lanlania.garlador.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.appcompat.view.ContextThemeWrapper

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    var viewsInitialized = false

    var attachedHost: BaseMarker? = null

    var cachedView: View? = null

    open fun onAfterCreate() {}

    abstract fun getLayoutRes(): Int?

    abstract fun readArguments()

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupListeners()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // A context that is not a BaseMarker leaves any earlier host in place rather than clearing
        // it.
        if (context is BaseMarker) this.attachedHost = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onAfterCreate()
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val wrappedContext: Context = ContextThemeWrapper(context, context?.theme)

        return if (cachedView != null) {
            cachedView
        } else {
            // A subclass returning null here makes the first onCreateView throw
            // NullPointerException.
            val layoutRes = getLayoutRes()!!
            val view = inflater.cloneInContext(wrappedContext)
                .inflate(layoutRes, container, false)
            cachedView = view
            view
        }
    }

    override fun onDestroyView() {
        if (view != null) {
            // Clears the old container so the cached view has no parent when it is returned again,
            // since Android throws IllegalStateException when a view that still has a parent is
            // added.
            val parent = cachedView?.parent as ViewGroup?
            parent?.removeAllViews()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!viewsInitialized) {
            readArguments()
            setupViews()
            setupListeners()
            setupObservers()
            viewsInitialized = true
        }
    }
}
