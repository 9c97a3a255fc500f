/*
 * Works like the plain no-connection screen but inflates the kids layout. The retry button
 * forwards clicks to whichever RetryListener was last set through setListener, and clicks before
 * that are ignored. handleBackPress answers true, and create() is the intended way to build it.
 */
package com.lanlania.garlador.mobile.core

import android.os.Bundle
import android.widget.Button
import com.lanlania.garlador.common.core.RetryListener
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.appcommon.AppCommonIds
import com.lanlania.garlador.mobile.appcommon.AppCommonLayouts

class NoInternetConnectionFragmentKids : BaseFragment() {
    /**
     * Kept nullable so this screen can be shown before any listener is attached.
     */
    private var listener: RetryListener? = null

    // region Companion
    companion object {
        fun create(): NoInternetConnectionFragmentKids {
            val fragment = NoInternetConnectionFragmentKids()
            fragment.I1(Bundle())
            return fragment

        }

    }
    // endregion

    // region Override

    override fun getLayoutId(): Int {
        return AppCommonLayouts.no_internet_connection_kids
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
        // The listener is read inside the click lambda, so setting it after setup still works. The
        // !! throws if d0() is null.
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
        this.listener = listener
    }

}
