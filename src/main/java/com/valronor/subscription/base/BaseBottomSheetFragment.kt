/*
 * Base for bottom-sheet dialogs that inflate their layout once, keep it in layoutView and reuse it
 * whenever the view is recreated. Subclasses give the layout id and four setup hooks, and
 * onViewCreated runs those hooks once per instance in a fixed order. onAttach requires the host
 * context to be a FragmentHost.
 */
package com.valronor.subscription.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetFragment  : BottomSheetDialogFragment() {



    /**
     * Kept after onDestroyView and returned by later onCreateView calls, so the same view tree and
     * its widget state survive view recreation.
     */
    var layoutView: View? = null
    /**
     * Guards the setup hooks, because the reused layout is already wired after the first
     * onViewCreated.
     */
    private var viewsInitialized: Boolean = false
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var hostListener: FragmentHost? = null




    abstract fun getLayoutResId(): Int?

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun observeData()

    abstract fun setupToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate with the host activity's theme
        val context = ContextThemeWrapper(activity, activity?.theme)
        // The cloned inflater inflates with the activity theme instead of the dialog's own context
        // theme.
        val localInflater = inflater.cloneInContext(context)
        return layoutView ?: (
                getLayoutResId()?.let { layout ->
                    localInflater.inflate(layout, container, false).also {
                        layoutView = it
                    }
                } ?: run {
                    // A null layout id makes onCreateView fail with this exception.
                    throw Exception("Layout not defined")
                }
                )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!viewsInitialized) {
            initViews()
            setupListeners()
            observeData()
            setupToolbar()
            viewsInitialized = true
        }
    }

    override fun onDestroyView() {
        // Clears every child of the layout's old parent, which detaches the cached layout so it
        // can be attached again on the next onCreateView.
        if (view != null)
            (layoutView?.parent as ViewGroup?)?.removeAllViews()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement FragmentHost, or this cast throws ClassCastException.
        hostListener = context as FragmentHost
    }

    override fun onDestroy() {
        super.onDestroy()

        hostListener = null
    }

    open fun clearViewCache() {
        viewCache.clear()
    }

    fun setViewsVisibility(visibility: Int, vararg views: View) {
        views.forEach { view ->
            view.visibility = visibility
        }
    }
}
