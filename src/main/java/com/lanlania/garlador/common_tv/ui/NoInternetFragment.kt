/*
 * Shows a retry-or-exit screen that keeps focus on the retry button after setup and whenever
 * default focus is requested. Retry hands the context and a callback to a helper, while exit
 * finishes the host and ends the process.
 */
package com.lanlania.garlador.common_tv.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.microsoft.clarity.kk.d
import com.microsoft.clarity.ol.b
import com.lanlania.garlador.core.base.BaseBindingFragment
import kotlin.system.exitProcess

class NoInternetFragment : BaseBindingFragment<b>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> b = b::c
    private var listener: d? = null

    override fun clickListeners() {
        binding?.apply {
            c.setOnClickListener { onRetryClicked() }
            b_3.setOnClickListener { onExitClicked() }
        }
    }

    override fun X0() {
        binding?.apply {
            super.X0()
            c.requestFocus()
        }
    }

    override fun isFullScreen(): Boolean = false
    override fun subscribeViews() {}

    override fun requestDefaultFocus() {
        binding?.apply {
            c.requestFocus()
        }
    }

    override fun initViews() {}

    private fun onRetryClicked() {
        // Nothing runs when no context is available, and the callback needs an AppCompatActivity
        // host because the cast throws otherwise.
        w()?.let { context ->
            com.microsoft.clarity.gt.d.a(context) {
                listener?.a()
                (q() as AppCompatActivity).B1().i1()
            }
        }
    }

    private fun onExitClicked() {
        // The finish call is null-safe, but exitProcess(0) runs either way and stops the whole
        // process.
        q()?.finish()
        exitProcess(0)
    }

    companion object

}
