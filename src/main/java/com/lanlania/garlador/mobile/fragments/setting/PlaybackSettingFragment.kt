/*
 * Hosts the video player's playback settings menu as a Compose fragment. It shares its view model
 * with the player, so it sees the same lock and menu flags. Three flows are collected, merged into
 * one PlayerSettingUiModel and handed to SettingsItemContent. Taps come back through onAction,
 * which either changes the lock through the playback setting manager or hands navigation to the
 * activity.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lanlania.garlador.common_app.core.base.BaseFragmentAppCompose
import com.lanlania.garlador.core.base.BaseViewModel
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerCallback
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import evrilin.showInFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlaybackSettingFragment : BaseFragmentAppCompose() {
    /**
     * sharedViewModel ties the instance to the host activity, not to this fragment, so it is the
     * same object the player screen uses.
     */
    private val viewModel: VideoPlayerViewModel by sharedViewModel()

    override fun getViewModel(): BaseViewModel = viewModel

    @Composable
    override fun Content() {
        showInFragment(this, null) {
            val isLocked by viewModel.isControllerLocked.collectAsState()
            // These flows need an initial value, so on the first frame, before they emit, both
            // menus are treated as hidden.
            val isLockMenuVisible by viewModel.playbackSettingManager.isLockMenuVisible.collectAsState(
                initial = false
            )
            val isPlaybackSpeedMenuVisible by viewModel.playbackSettingManager.isPlaybackSpeedMenuVisible.collectAsState(
                initial = false
            )
            // derivedStateOf tracks the three State reads inside it, so the model is rebuilt only
            // when one of those values changes, and remember keeps it across recompositions.
            val uiState: PlayerSettingUiModel by remember {
                derivedStateOf {
                    PlayerSettingUiModel(
                        isLockEnabled = isLockMenuVisible,
                        isLocked = isLocked,
                        isPlaybackSpeedMenuVisible = isPlaybackSpeedMenuVisible
                    )
                }
            }
            SettingsItemContent(
                modifier = Modifier,
                uiModel = uiState,
                onAction = ::onAction
            )
        }
    }

    override fun initData() {
    }

    override fun bindEvents() {
    }

    /**
     * The settings screen opens without needing the user to be logged in.
     */
    override fun isAuthRequired(): Boolean = false

    private fun onAction(action: SettingAction) {
        when (action) {
            // If the fragment is detached and activity is null, the safe calls make Back do
            // nothing.
            SettingAction.Back -> activity?.supportFragmentManager?.popBackStack()
            is SettingAction.LockChangeRequest -> {
                val manager = viewModel.playbackSettingManager
                if (action.lock) {
                    manager.enterLock()
                } else {
                    manager.exitLock()
                }
            }

            // The activity's onClose opens the speed page; nothing happens if the activity is not
            // a VideoPlayerCallback.
            SettingAction.NavigateToPlaybackSpeedSetting -> {
                (activity as? VideoPlayerCallback)?.onClose()
            }
        }
    }
}
