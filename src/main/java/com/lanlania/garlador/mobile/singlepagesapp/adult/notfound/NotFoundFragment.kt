/*
 * Shows a fallback screen with a single button that gets focus. A click finishes the host activity
 * and starts an Intent produced by the Koin-injected component from that activity. Back presses
 * are not consumed here.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.notfound

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.microsoft.clarity.kl.g
import com.lanlania.garlador.core.base.BaseBindingFragment

import org.koin.android.ext.android.get

class NotFoundFragment : BaseBindingFragment<g>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> g =
        g::c

    override fun requestData() {
    }

    override fun setupViews() {
        mBinding?.b_3?.setOnClickListener(::onHomeClick)
    }

    private fun onHomeClick(view: View) {
        // The activity is null when the fragment is detached, and the click is then ignored.
        val hostActivity = activity ?: return
        // finish() only schedules the close, so the same activity can still launch the next screen
        // just after.
        hostActivity.finish()

        val intent = get<com.microsoft.clarity.ol.g>().a(hostActivity)
        hostActivity.startActivity(intent)
    }

    override fun setupFocus() {
        mBinding?.b_3?.requestFocus()
    }

    override fun handlesBackPress(): Boolean {
        return false
    }

    override fun subscribeViews() {

    }

    override fun z0(savedInstanceState: Bundle?) {
        super.z0(savedInstanceState)
        t()
    }

    companion object
}
