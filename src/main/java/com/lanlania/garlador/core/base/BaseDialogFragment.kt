/*
 * Base dialog fragment that records a BaseMarker host on attach and runs subclass setup once. Its
 * onCreateView always throws, so a subclass must override it, as BaseDialogBindingFragment does.
 * onViewCreated then calls readArguments, setupViews, setupListeners and setupObservers once,
 * guarded by viewsInitialized.
 */
package com.lanlania.garlador.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.appcompat.view.ContextThemeWrapper

abstract class BaseDialogFragment : DialogFragment() {

    var viewsInitialized = false
    var attachedHost: BaseMarker? = null

    abstract fun readArguments()

    abstract fun setupViews()

    abstract fun setupObservers()

    abstract fun setupListeners()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set to null whenever the new context is not a BaseMarker.
        this.attachedHost = context as? BaseMarker
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val wrappedContext: Context = ContextThemeWrapper(context, context?.theme)
        throw Exception("Layout not defined")
    }

    final override fun onDestroyView() {
        val currentView = view
        super.onDestroyView()
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // viewsInitialized is never reset, so a view created again after onDestroyView gets no
        // second setup.
        if (!viewsInitialized) {
            readArguments()
            setupViews()
            setupListeners()
            setupObservers()
            viewsInitialized = true
        }
    }
}
