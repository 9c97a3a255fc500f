/*
 * Builds the playback-controllers flow for kind 0 and the ad-player UI flow for any other kind.
 * Both are derived from flows on the view model.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2;

public final class PlaybackControllersAndAdVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public PlaybackControllersAndAdVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayerViewModel videoPlayerViewModel = this.visibility.viewModel;
                // Combines controllersState, controlsState, playbackControllersState and
                // seekStateFlow, in that order, for the playbackControllersVisibility transform,
                // then wraps the result with FlowKt.h.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2(new Flow[]{videoPlayerViewModel.controllersState, videoPlayerViewModel.controlsState, videoPlayerViewModel.playbackControllersState, videoPlayerViewModel.seekHelper.seekStateFlow}, new PlayerUiVisibility$playbackControllersVisibility$2$1$1(null)));
            default:
                // Maps the ad-mode flow alone with the onAdPlayerUiVisibility mapping. The mapped
                // flow is returned without FlowKt.h.
                return new PlayerUiVisibility$onAdPlayerUiVisibility_delegate$lambda$34$lambda$33$$inlined$map$1(this.visibility.viewModel.playerModes.adModeFlow());
        }
    }
}
