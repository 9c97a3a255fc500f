/*
 * Dialog base with the same lifecycle as the bottom sheet base. The root view is inflated once
 * with the activity theme and reused, the four setup hooks run once on the first onViewCreated,
 * and onDestroyView detaches the root before clearViewCache. It has no onPrepare hook, and
 * attaching requires the host to implement FragmentListener.
 */
package com.lanlania.garlador.common.core.base

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment() {
    private var listener: FragmentListener? = null
    private var rootView: View? = null
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Stays true for the instance's lifetime, so a recreated view reuses earlier setup instead of
     * repeating it.
     */
    private var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val theme: Resources.Theme? = activity?.theme
        val contextThemeWrapper = ContextThemeWrapper(activity, theme)
        // Returns the cached root when present; otherwise a null getLayoutId() throws, and the new
        // view is cached.
        return rootView ?: inflater.cloneInContext(contextThemeWrapper).inflate(
            getLayoutId() ?: throw Exception("Layout not defined"),
            container,
            false
        ).apply { setRootView(this) }
    }

    fun setRootView(view: View?) {
        rootView = view
    }

    fun getRootView(): View? {
        return rootView
    }

    override fun onDestroyView() {
        if (view != null) {
            (rootView?.parent as ViewGroup?)?.removeAllViews()
        }
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (!initialized) {
            initViews()
            setupObservers()
            setupListeners()
            initData()
            initialized = true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Unlike the other bases, this cast is unconditional, so a host that does not implement
        // FragmentListener throws ClassCastException here.
        listener = context as FragmentListener
    }

    @LayoutRes
    abstract fun getLayoutId(): Int?

    abstract fun initViews()
    abstract fun setupObservers()
    abstract fun setupListeners()
    abstract fun initData()

    /**
     * Override this method to clear any view specific resources such as adapters, listeners etc.
     * Only call super method at last
     */
    open fun clearViewCache() {
        cachedViews.clear()
    }
}
