/*
 * Bottom sheet base that inflates its layout once, keeps the root view across view recreation, and
 * drives subclasses through fixed setup hooks. onCreate calls onPrepare, onCreateView inflates
 * getLayoutId() with the activity theme or returns the cached root, and onViewCreated runs
 * initViews, setupObservers, setupListeners and initData only the first time. onDestroyView
 * detaches the cached root and then calls clearViewCache, which subclasses extend.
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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    private var listener: FragmentListener? = null
    private var rootView: View? = null
    val cachedViews = mutableMapOf<Int, View>()
    /**
     * Guards the setup hooks so they run once per instance, because the same root view is handed
     * back after the view is recreated.
     */
    private var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val theme: Resources.Theme? = activity?.theme
        // Inflating through a wrapper of the activity theme makes layout attributes resolve
        // against that theme rather than the dialog's own context.
        val contextThemeWrapper = ContextThemeWrapper(activity, theme)
        // A null layout id throws, while a cached root is returned as is, keeping its earlier
        // contents.
        return rootView ?: inflater.cloneInContext(contextThemeWrapper)
            .inflate(
                getLayoutId() ?: throw Exception("Layout not defined"),
                container,
                false
            )
            .apply { setRootView(this) }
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
        if (context is FragmentListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPrepare()
    }

    @LayoutRes
    abstract fun getLayoutId(): Int?

    /**
     * Called from onCreate
     */
    open fun onPrepare() {}

    /**
     * Called from onViewCreated and after above method
     */
    abstract fun initViews()

    /**
     * Called from onViewCreated
     */
    abstract fun setupObservers()

    /**
     * Called from onViewCreated
     */
    abstract fun setupListeners()

    /**
     * Called from onViewCreated and after above method
     */
    abstract fun initData()

    /**
     * Override this method to clear any view specific resources such as adapters, listeners etc.
     * Only call super method at last
     */
    open fun clearViewCache() {
        cachedViews.clear()
    }
}
