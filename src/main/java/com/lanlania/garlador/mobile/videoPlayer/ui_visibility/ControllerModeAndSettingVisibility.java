/*
 * Produces the controller visibility-mode flow for kind 0 and the setting-button flow for any
 * other kind. The first branch builds an intermediate alwaysVisible flow. That flow is then fed
 * into a five-input combine. Both results go through FlowKt.h before being returned.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3;
import kotlinx.coroutines.flow.h0_2;

public final class ControllerModeAndSettingVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public ControllerModeAndSettingVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayerViewModel videoPlayerViewModel = this.visibility.viewModel;
                // Pairs controllerHelper.activeFlow() with pinnedState through h0_2. This must
                // exist before the array below, where it is the third input.
                h0_2 alwaysVisible = new h0_2(videoPlayerViewModel.controllerHelper.activeFlow(), videoPlayerViewModel.pinnedState, new PlayerUiVisibility$controllerVisibilityMode$2$1$alwaysVisible$1(null));
                // The five inputs reach the controllerVisibilityMode transform in this order: ad
                // mode, mainPlayerState, alwaysVisible, questionFlow, overlayFlow. Reordering the
                // array would hand the transform mismatched values.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3(new Flow[]{videoPlayerViewModel.playerModes.adModeFlow(), videoPlayerViewModel.mainPlayerState, alwaysVisible, videoPlayerViewModel.mediaQuestionManager.questionFlow, videoPlayerViewModel.playerStateHolder.overlayFlow}, new PlayerUiVisibility$controllerVisibilityMode$2$1$1(null)));
            default:
                VideoPlayerViewModel videoPlayerViewModel2 = this.visibility.viewModel;
                // Reading optionsFlowLazy.getValue() here creates the options flow on first call
                // if it is not already held. It is cast to Flow to join controlsState and
                // settingsState as the third input.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1(new Flow[]{videoPlayerViewModel2.controlsState, videoPlayerViewModel2.settingsHolder.settingsState, (Flow) videoPlayerViewModel2.optionsHolder.optionsFlowLazy.getValue()}, new PlayerUiVisibility$settingButtonVisibility$2$1$1(null)));
        }
    }
}
