/*
 * Shows a layout with a back button. Both the button and a system back press ask the hosting
 * activity to go back, but only if it implements VideoPlayerBackListener. The setup hooks other
 * than listeners are left empty.
 */
package com.lanlania.garlador.mobile.mediaPlayer.concurrentIp

import android.view.View
import android.widget.Button
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerBackListener

class ConcurrentIpFragment : BaseFragment() {

    override fun getLayoutId(): Int? = R.layout.fragment_concurrent_ip

    override fun handleBackPress(): Boolean {
        (activity as? VideoPlayerBackListener)?.onBackRequested()
        // The activity is notified first. This method then returns false whatever the host type
        // is.
        return false
    }

    override fun initViews() {
    }

    override fun initData() {
    }

    override fun setupObservers() {
    }

    override fun setupListeners() {
        // requireView() throws if the view does not exist yet, so this must run after the layout
        // is inflated.
        requireView().findViewById<Button>(ViewIds.concurrentIpBackButton).setOnClickListener(::handleCloseClick)
    }

    private fun handleCloseClick(view: View) {
        (activity as? VideoPlayerBackListener)?.onBackRequested()
    }

}
