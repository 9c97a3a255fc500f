package com.lanlania.garlador.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBinding

/**
 * A generic base fragment that inflates and keeps a view binding instance.
 *
 * This class handles:
 * - View binding inflation, reusing an existing binding
 * - Binding cleanup in onDestroy
 *
 * @param VB The type of view binding associated with this fragment
 */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {
    /** Provides a lambda to inflate the view binding. */
    abstract val bindingInflater: LayoutInflater.(ViewGroup?, Boolean) -> VB

    /** Backing variable for the binding instance. */
    var binding: VB? = null

    /** Runs [block] on the binding while there is one. */
    fun withBinding(block: VB.() -> Unit) {
        binding?.block()
    }

    override fun setupToolbar() {}

    /** Whether the host's own toolbar shows over this page; pages that draw their own title say false. */
    open fun showsToolbar(): Boolean = true

    /** Runs once the binding is inflated, before the page's views are set up. */
    open fun onBindingReady() {}

    /** The page's first requests, run once its view is set up. */
    open fun executeInitialTasks() {}

    /** Gives every one of [views] that exists the [visibility] (View.VISIBLE, INVISIBLE or GONE). */
    fun setViewsVisibility(visibility: Int, vararg views: View?) {
        views.forEach { it?.visibility = visibility }
    }

    /** Shows or hides the page's own title row ([views]: its title, back button and line). */
    fun setupToolbar(visibility: Int, vararg views: View?) = setViewsVisibility(visibility, *views)

    override fun handleBackPress(): Boolean = false

    /**
     * Shows [message] in [text] and makes [view] visible; an empty or null message, or [clear],
     * hides it.
     */
    fun showMessage(view: View, text: TextView, message: String?, clear: Boolean = false) {
        if (clear || message.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        text.text = message
        view.visibility = View.VISIBLE
    }

    /** The error row under a form: [showMessage] under the name the registration pages use. */
    fun showError(view: View, text: TextView, message: String?, clear: Boolean = false) =
        showMessage(view, text, message, clear)

    /** The request-failed row: its text and icon show [message], or hide with [clear] or no message. */
    fun showRequestFailView(text: TextView, image: ImageView, message: String?, clear: Boolean = false) {
        val visibility = if (clear || message.isNullOrEmpty()) View.GONE else View.VISIBLE
        text.text = message.orEmpty()
        text.visibility = visibility
        image.visibility = visibility
    }

    /**
     * Inflates the fragment layout through the binding, unless a binding already exists.
     *
     * @return The root view of the binding, or null if there is none.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding outlives the view and is cleared only in onDestroy, so a recreated view
        // reuses the same root.
        if (binding == null) {
            binding = bindingInflater(inflater, container, false)
            onBindingReady()
        }
        return binding?.root
    }

    /**
     * Clears the binding reference when the fragment is destroyed.
     */
    final override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    /**
     * Launches a coroutine in the view lifecycle scope that repeats while the
     * view lifecycle is at least STARTED.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This is final, so subclasses cannot hook onViewCreated.
        super.onViewCreated(view, savedInstanceState)
        executeInitialTasks()

        val state = Lifecycle.State.STARTED

        // The launched job belongs to the view lifecycle and is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.run {
            launch {
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                    // The repeated block does no work here
                }
            }
        }
    }
}
