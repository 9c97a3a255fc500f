/*
 * Dialog base that inflates its view binding once through bindingInflater and returns the same
 * root on later onCreateView calls, dropping the binding only in onDestroy.
 */
package com.lanlania.garlador.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseDialogBindingFragment<VB : ViewBinding> : BaseDialogFragment() {

    abstract val bindingInflater: LayoutInflater.(ViewGroup?, Boolean) -> VB

    var binding: VB? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            binding = bindingInflater(inflater, container, false)
        }
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }
}
