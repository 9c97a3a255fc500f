/*
 * Shows a retry screen whose back press and click on b_3 both call v() on the hosting activity
 * when it is an a. U0 moves focus to b_3 after the base U0 runs.
 */
package com.lanlania.garlador.mobile.unknownerror

import android.view.LayoutInflater
import android.view.ViewGroup
import com.microsoft.clarity.cq.a
import com.microsoft.clarity.eq.k
import com.lanlania.garlador.core.base.BaseBindingFragment

class UnknownErrorFragment : BaseBindingFragment<k>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> k
        get() = UnknownErrorFragmentBindingInflater

    override fun setupViews() {
    }

    override fun onBackPressed(): Boolean {
        // Returns false when the activity is not an a, so the back press is left unhandled;
        // otherwise v() runs and the press counts as handled.
        val result = activity as? a ?: return false

        result.v()
        return true
    }

    override fun setupObservers() {
    }

    override fun U0() {
        super.U0()
        binding?.b_3?.requestFocus()
    }

    override fun setupListeners() {
        binding?.apply { b_3.setOnClickListener { onRetryClicked() } }
    }

    override fun loadData() = Unit

    private fun onRetryClicked() {
        val listener = activity as? a ?: return
        listener.v()
    }
}
