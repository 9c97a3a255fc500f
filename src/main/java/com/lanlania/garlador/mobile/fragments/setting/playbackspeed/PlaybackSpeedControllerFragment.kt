/*
 * Shows the playback speed picker as its own fragment. It reads the options from the player's
 * shared view model and writes choices back to it.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import evrilin.showInFragment

class PlaybackSpeedControllerFragment : BaseFragmentAppCompose() {
    /**
     * The view model is shared, so choices made here reach the same playback speed state the
     * player screen uses.
     */
    private val viewModel: VideoPlayerViewModel by sharedViewModel()

    @Composable
    override fun Content() {
        showInFragment(this, null) {
            // Tapping an option calls onChooseSpeed on the shared state, which marks the option
            // selected and stores the speed.
            ShowPlaybackSpeedSettings(
                modifier = Modifier,
                items = viewModel.playbackSpeedSetting.speeds,
                onItemClick = viewModel.playbackSpeedSetting::onChooseSpeed,
                onClose = ::back,
            )
        }
    }

    private fun back() {
        // This pops the activity's back stack; if the fragment has no activity, nothing happens.
        activity?.supportFragmentManager?.popBackStack()
    }

    override fun initData() {
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun isAuthRequired() = false

    override fun bindEvents() {
    }

}
