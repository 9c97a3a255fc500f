/*
 * Shows a not-found screen whose single restart button holds default focus. Pressing it asks a
 * Koin-resolved component for an intent built from the host context, sets that intent's action to
 * "restart" and starts it from the same context.
 */
package com.lanlania.garlador.common_tv.ui.notfound

import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.ol.c
import com.lanlania.garlador.core.base.BaseBindingFragment
import org.koin.android.ext.android.get

class NotFoundFragment : BaseBindingFragment<c>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> c = c::c

    override fun clickListeners() {
        binding?.apply {
            c.setOnClickListener { onRestartClicked() }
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

    private fun onRestartClicked() {
        // When q() returns null, nothing is started.
        q()?.let { ctx ->
            val restartAppIntent =
                get<com.microsoft.clarity.pl.c>().a(ctx)
                    .apply {
                        action = "restart"
                    }
            ctx.startActivity(restartAppIntent)
        }
    }

    companion object

}
