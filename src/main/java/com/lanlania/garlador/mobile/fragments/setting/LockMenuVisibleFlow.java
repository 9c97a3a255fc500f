/*
 * On each call, builds an h0_2 from the player view model's UI state flow, the lock handler's
 * isLocked flow and a new PlaybackSettingManager$isLockMenuVisible$2$1$1 transform.
 */
package com.lanlania.garlador.mobile.fragments.setting;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import dc.Callback0;

import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.h0_2;
import kotlinx.coroutines.flow.v0_2;

public final class LockMenuVisibleFlow implements Callback0 {
    public final PlaybackSettingManager manager;

    public LockMenuVisibleFlow(PlaybackSettingManager playbackSettingManager) {
        this.manager = playbackSettingManager;
    }

    @Override
    public final Object invoke() {
        // The view model is read from the manager at call time, and each call returns a new object
        // rather than a cached one.
        VideoPlayerViewModel videoPlayerViewModel = this.manager.viewModel;

        StateFlowImpl uiStateFlow = videoPlayerViewModel.uiStateFlow;

        v0_2<Boolean> lockedFlow = videoPlayerViewModel.lockHandler.getIsLocked();

        PlaybackSettingManager$isLockMenuVisible$2$1$1 transform = new PlaybackSettingManager$isLockMenuVisible$2$1$1(null);

        return new h0_2(uiStateFlow, lockedFlow, transform);
    }
}
