/*
 * Shows a screen with one close button that finishes the activity. Focus goes to that button
 * twice: once from a task posted during initViews, and again on every resume whenever the binding
 * exists.
 */
package com.lanlania.garlador.common_tv.ui.out_of_region

import android.view.LayoutInflater
import com.microsoft.clarity.ol.a
import com.lanlania.garlador.common_tv.core.base.BaseActivityTv

class JalnoViaActivity : BaseActivityTv<a>() {

    override val bindingInflater: (LayoutInflater) -> a get() = a::c

    override fun isFullScreen(): Boolean = false

    override fun clickListeners() {
        binding?.apply {
            b_3.setOnClickListener { onCloseClicked() }
        }
    }

    override fun subscribeViews() {}

    override fun initViews() {
        binding?.apply {
            // Posting defers the focus request until the button's message queue reaches it, after
            // the current setup pass.
            b_3.post { requestButtonFocus(this) }
        }
    }

    override fun observeData() {}

    override fun onResume() {
        binding?.apply {
            super.onResume()
            b_3.requestFocus()
        }
    }

    private fun onCloseClicked() {
        finish()
    }

    private fun requestButtonFocus(binding: a) {
        binding.b_3.requestFocus()
    }
}
