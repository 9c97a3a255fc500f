/*
 * Shows a view-binding error screen with a single action button. Tapping the button tells a
 * PlaybackCallback host that playback ended and then finishes the activity. The back key sends the
 * same notification without finishing the activity.
 */
package com.lanlania.garlador.mobile.fragments.error_fragments.unknownerror

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.videoPlayer.PlaybackCallback
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentUknownErrorPlayBinding

class UnknownErrorFragment : BaseBindingFragment<FragmentUknownErrorPlayBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUknownErrorPlayBinding =
        FragmentUknownErrorPlayBinding::inflate


    override fun initViews() {

    }

    override fun initListeners() {

        binding?.actionButton?.setOnClickListener {


            if (activity != null && activity is PlaybackCallback)
                (activity as PlaybackCallback).onPlaybackEnded()

            activity?.finish()
        }
    }

    override fun setupToolbar() {

    }


    override fun observeData() {

    }

    /**
     * Returns true only when the host implements PlaybackCallback and has just been notified. Any
     * other host, or no activity, gets false.
     */
    override fun handleBackPress(): Boolean {
        activity?.let {
            if (it is PlaybackCallback) {
                it.onPlaybackEnded()
                return true
            }
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        // Focus goes back to the action button on every resume, so key input lands on it.
        binding?.actionButton?.requestFocus()
    }
}
