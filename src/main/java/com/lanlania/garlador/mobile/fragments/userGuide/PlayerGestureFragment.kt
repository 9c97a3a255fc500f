/*
 * Shows the gesture guide inside the app theme without requiring login, and tells a GuideHost
 * activity when the guide ends, either on pause or on skip.
 */
package com.lanlania.garlador.mobile.fragments.userGuide

import androidx.compose.runtime.Composable
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.common_app.compose.theme.ApplicationTheme

class PlayerGestureFragment : BaseFragmentAppCompose() {

    override fun isAuthRequired(): Boolean = false

    @Composable
    override fun Content() {
        ApplicationTheme(this, true) {
            GuideScreen(onSkip = ::skip)
        }
    }

    override fun initData() {}
    override fun bindEvents() {}
    /**
     * This fires on every pause, so leaving the app also counts as finishing the guide.
     */
    override fun onPause() {
        (activity as? GuideHost)?.onGuideDone()
        super.onPause()
    }

    private fun skip() {
        activity?.supportFragmentManager?.popBackStack()
        (activity as? GuideHost)?.onGuideDone()
    }
}
