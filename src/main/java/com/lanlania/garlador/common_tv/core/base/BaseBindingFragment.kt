/*
 * Inflates the page's binding once in onCreateView and returns the same root on every later call,
 * so BaseFragment's once-only set-up keeps working on the same views; the binding is dropped only
 * in onDestroy.
 */
package com.lanlania.garlador.common_tv.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** A TV page drawn from a view binding. */
abstract class BaseBindingFragment<VB : ViewBinding> : BaseFragment() {

    abstract val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    var binding: VB? = null
        private set

    fun findBinding(): VB? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) binding = bindingInflater(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Cleared here and not in onDestroyView, so a view made again from the back stack still
        // finds it.
        binding = null
        super.onDestroy()
    }
}
