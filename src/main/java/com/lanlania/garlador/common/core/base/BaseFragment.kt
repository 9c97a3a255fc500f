package com.lanlania.garlador.common.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.lanlania.garlador.common.core.extension.isNetworkAvailable

abstract class BaseFragment : Fragment() {
    private var listener: FragmentListener? = null
    private var rootView: View? = null
    val cachedViews = mutableMapOf<Int, View>()
    private var initialized = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the kept root view. Unlike the dialog bases, it inflates with the given inflater
        // and no activity theme wrapper.
        return rootView
            ?: inflater.inflate(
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
        // Detaches the kept root view so the next onCreateView can return it into a fresh
        // container.
        if (view != null) {
            (rootView?.parent as ViewGroup?)?.removeView(rootView)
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

        // Runs once per instance. Here listeners are set up before observers, the reverse of the
        // dialog bases.
        if (!initialized) {
            initViews()
            setupListeners()
            setupObservers()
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
    }

    /**
     * These navigation helpers do nothing when no FragmentListener host is attached.
     */
    fun addFragment(fragment: BaseFragment) {
        listener?.addFragment(fragment)
    }

    fun showFragment(fragment: BaseFragment) {
        listener?.showFragment(fragment)
    }

    /*
     * This method is being used to replace the fragment in a container
     * which is displayed in fullscreen mode.
     */
    fun replaceInFullscreenFrame(fragment: BaseFragment, isPlayerFragment: Boolean = false) {
        listener?.replaceInFullscreenFrame(fragment, isPlayerFragment)
    }

    @LayoutRes
    abstract fun getLayoutId(): Int?

    abstract fun initViews()
    abstract fun setupObservers()
    abstract fun setupListeners()
    abstract fun initData()
    abstract fun handleBackPress(): Boolean


    /**
     * Override this method to clear any view specific resources such as adapters, listeners etc.
     * Only call super method at last
     */
    open fun clearViewCache() {
        cachedViews.clear()
    }

    /**
     * Update visibility for several views at once
     *
     * **note** if you want to use this method with list as parameter, you should pass it as `listOfView.toTypedArray()`
     */
    fun setVisibilityForViews(visibility: Int, vararg views: View) {
        // A List must be passed as a typed array with the spread operator.
        views.forEach { view -> view.visibility = visibility }
    }

    /**
     * Shows a closable error where we hide the whole group if user clicks closeView
     */
    fun showHideClosableError(
        errorGroup: ViewGroup?,
        errorTextView: TextView?,
        closeView: ImageButton?,
        error: String?,
        isInternet: Boolean = false
    ) {
        // INVISIBLE keeps the group's layout space, so surrounding views do not shift.
        if (isInternet) {
            errorGroup?.visibility = View.INVISIBLE
        } else {
            errorGroup?.visibility = View.VISIBLE
            // A null error shows empty text.
            errorTextView?.text = error ?: ""
            closeView?.setOnClickListener {
                errorGroup?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns true if network is available. Returns false if network is not available
     */
    fun isNetworkAvailable(): Boolean? {
        // Returns null when the fragment is not attached to a context.
        return context?.isNetworkAvailable()
    }

    /**
     * Removes progressbar from screen
     */
    fun hideProgressBar(progressBar: ConstraintLayout) {
        progressBar.visibility = View.GONE
    }

    /**
     * Shows progressbar on screen
     */
    fun showProgressBar(progressBar: ConstraintLayout) {
        progressBar.visibility = View.VISIBLE
    }
}
