/*
 * Base for screen fragments with the same inflate-once, set-up-once lifecycle as the bottom-sheet
 * base. It also has helpers to bind a removable header item and to ask the host to show another
 * fragment. The FragmentHost captured in onAttach is the route for openFragment and is released in
 * onDestroy, so navigation requests outside that window do nothing.
 */
package com.valronor.subscription.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment

abstract class BaseFragment  : Fragment() {


    var layoutView: View? = null
    private var viewsInitialized: Boolean = false
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var hostListener: FragmentHost? = null

    /**
     * Visibility follows the caller's isNullOrEmpty flag, not the value itself. INVISIBLE keeps
     * the item's space in the layout, and the remove button only hides the item without changing
     * any data.
     */
    fun bindHeaderItem(
        itemLayout: ViewGroup?,
        nameTextView: TextView?,
        removeButton: ImageButton?,
        value: String?,
        isNullOrEmpty: Boolean
    ) {
        if (isNullOrEmpty) {
            itemLayout?.visibility = View.INVISIBLE
        } else {
            itemLayout?.visibility = View.VISIBLE
            // A null value is shown as empty text.
            nameTextView?.text = value ?: ""
            removeButton?.setOnClickListener {
                itemLayout?.visibility = View.INVISIBLE
            }
        }
    }

    abstract fun getLayoutResId(): Int?

    abstract fun initViews()

    abstract fun setupListeners()

    abstract fun observeData()

    abstract fun setupToolbar()




    public fun openFragment(fragment: BaseFragment) {
        // Does nothing when no host is attached, which is the case before onAttach and after
        // onDestroy.
        hostListener?.showFragment(fragment)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

            // Returns the cached layout when the fragment comes back from the back stack, so
            // inflation happens only once per instance.
            return layoutView ?: (
                    getLayoutResId()?.let { layout ->
                        inflater.inflate(layout, container, false).also {
                            layoutView = it
                        }
                    } ?: run {
                        throw Exception("Layout not defined")
                    }
                    )
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The hooks run in this order only on the first pass, and a recreated view keeps the
        // bindings made then.
        if (!viewsInitialized) {
            initViews()
            setupListeners()
            observeData()
            setupToolbar()
            viewsInitialized = true
        }
    }

    override fun onDestroyView() {
        if (view != null)
            (layoutView?.parent as ViewGroup?)?.removeView(layoutView)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentHost, or this cast throws.
        hostListener = context as FragmentHost
    }

    override fun onDestroy() {
        super.onDestroy()

        hostListener = null
    }

    open fun clearViewCache() {
        viewCache.clear()
    }


}
