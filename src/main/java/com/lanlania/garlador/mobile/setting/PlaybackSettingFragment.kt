/*
 * Shows the playback settings menu inside the video player and keeps it in step with the shared
 * PlaybackSettingManager. onViewCreated wires the back button, the hide-menu button and the lock
 * switch. subscribeViews then pushes the manager's lock state and menu visibility back into the
 * views. A lock toggle does not change anything at once: setLocked runs after a delay in the view
 * model's scope, and the lock-state subscription later updates the switch.
 */
package com.lanlania.garlador.mobile.setting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.navigation.BackNavigator
import com.lanlania.garlador.core.base.BaseBindingFragment
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel
import com.lanlania.garlador.mobile.videoPlayer.databinding.FragmentVideoSettingBinding
import com.lanlania.garlador.utils.extension.subscribe
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PlaybackSettingFragment() : BaseBindingFragment<FragmentVideoSettingBinding>() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so the fragment shares the player
     * screen's VideoPlayerViewModel and its settings manager.
     */
    override val viewModel: VideoPlayerViewModel by sharedViewModel()

    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> FragmentVideoSettingBinding =
        FragmentVideoSettingBinding::inflate

    /**
     * This is read from the view model on every access and never cached in the fragment.
     */
    private val settingManager: PlaybackSettingManager
        get() = viewModel.playbackSettingManager

    override fun hasToolbar(): Boolean = false

    override fun initObservers() {

    }

    override fun initViews() {

    }

    override fun onStart() {
        super.onStart()
        // The focus request happens on every start, not only the first; it does nothing while
        // binding is null.
        binding?.btnHideMenu?.requestFocus()
    }

    override fun onViewCreated() {
        binding?.apply {
            btnBack.setOnClickListener(::onBackClick)
            btnHideMenu.setOnClickListener(::onActionClick)
            // subscribeViews attaches this same function reference again after setting isChecked
            // programmatically.
            scLockScreen.setOnCheckedChangeListener(::onLockToggled)
        }
    }

    private fun onBackClick(view: View) {
        (activity as? BackNavigator)?.navigateBack()
    }

    private fun onActionClick(view: View) {
        settingManager.hideMenu()
    }

    override fun subscribeViews() {
        subscribe(settingManager.lockState()) {
            // The listener is detached while isChecked is set here, so applying the state does
            // not call setLocked again.
            binding?.scLockScreen?.apply {
                setOnCheckedChangeListener(null)
                isChecked = it
                setOnCheckedChangeListener(::onLockToggled)
            }
        }
        // The label and the switch are always shown or hidden together.
        subscribe(settingManager.isLockMenuVisible()) {
            binding?.apply {
                tvLockScreen.isVisible = it
                scLockScreen.isVisible = it
            }
        }
        // The speed button and its label are always shown or hidden together.
        subscribe(settingManager.isPlaybackSpeedMenuVisible()) {
            binding?.apply {
                ibPlaybackSpeed.isVisible = it
                tvPlaybackSpeed.isVisible = it
            }
        }
    }

    private fun onLockToggled(button: CompoundButton?, isChecked: Boolean) {
        // Using the view model's scope lets the delayed setLocked still run if the fragment's view
        // is destroyed during the pause. Quick toggles are not merged: each launch applies its own
        // value when its delay ends.
        viewModel.viewModelScope.launch {
            // short pause before the lock state is applied
            delay(400)
            settingManager.setLocked(isChecked)
        }
    }

}
