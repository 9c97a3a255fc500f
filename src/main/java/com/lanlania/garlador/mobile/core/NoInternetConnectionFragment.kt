/*
 * Shows a no-connection screen whose retry button passes clicks on to a caller-supplied
 * RetryListener. Callers build it with create() and then call setListener. The click handler reads
 * the listener only at click time, so a click before setListener does nothing. handleBackPress
 * answers true.
 */
package com.lanlania.garlador.mobile.core

import android.os.Bundle
import android.widget.Button
import com.lanlania.garlador.common.core.RetryListener
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.appcommon.AppCommonIds
import com.lanlania.garlador.mobile.appcommon.AppCommonLayouts

class NoInternetConnectionFragment : BaseFragment() {
    /**
     * Stays null until setListener runs, and is read with a safe call, so an early retry click is
     * dropped.
     */
    private var listener: RetryListener? = null

    // region Companion
    companion object {
        fun create(): NoInternetConnectionFragment {
            val fragment = NoInternetConnectionFragment()
            fragment.I1(Bundle())
            return fragment

        }

    }
    // endregion

    // region Override

    override fun getLayoutId(): Int {
        return AppCommonLayouts.no_internet_connection
    }

    override fun y0(savedInstanceState: Bundle?) {
        super.y0(savedInstanceState)
        s()
    }

    override fun G0() {
        super.G0()
    }

    override fun initViews() {
    }

    override fun setupObservers() {
    }


    override fun setupListeners() {
        // The !! on d0() throws if d0() is null when listeners are set up.
        d0()!!.findViewById<Button>(AppCommonIds.retryButton).setOnClickListener{ listener?.onRetry() }
    }

    override fun initData() {
    }

    override fun handleBackPress(): Boolean {
        return true
    }

    // endregion

    // region Public Methods
    fun setListener(listener: RetryListener) {
        // This replaces any earlier listener, and only the latest one gets retry clicks.
        this.listener = listener
    }

}
