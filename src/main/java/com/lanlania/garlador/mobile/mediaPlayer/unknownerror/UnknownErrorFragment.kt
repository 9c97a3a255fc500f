/*
 * Shows an error screen whose action button and back key both hand control to the hosting activity
 * through VideoPlayerBackListener.onBackRequested, and do nothing if the activity lacks that
 * interface. The button takes focus on every resume, so key or remote navigation starts on it.
 */
package com.lanlania.garlador.mobile.mediaPlayer.unknownerror

import android.widget.Button
import com.lanlania.garlador.common.core.base.BaseFragment
import com.lanlania.garlador.mobile.R
import com.lanlania.garlador.mobile.ViewIds
import com.lanlania.garlador.mobile.mediaPlayer.videoPlayer.VideoPlayerBackListener

class UnknownErrorFragment: BaseFragment() {




    override fun onResume() {
        super.onResume()
        requireView().findViewById<Button>(ViewIds.unknownErrorActionButton).requestFocus()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_uknown_error_play
    }

    override fun setupListeners() {
        requireView().findViewById<Button>(ViewIds.unknownErrorActionButton).setOnClickListener { onActionClick() }
    }


    override fun initViews() {}

    override fun initData() {}


    override fun setupObservers() {

    }

    /**
     * Takes the same exit path as the action button, then returns false to the BaseFragment
     * caller.
     */
    override fun handleBackPress(): Boolean {
        (activity as? VideoPlayerBackListener)?.onBackRequested()
        return false
    }

    private fun onActionClick() {
        (activity as? VideoPlayerBackListener)?.onBackRequested()
    }

}
