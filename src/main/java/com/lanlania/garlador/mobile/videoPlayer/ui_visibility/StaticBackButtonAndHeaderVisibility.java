/*
 * Produces the static back-button flow for kind 0 and the controller-header flow for any other
 * kind. Both draw on the view model, and both depend on seekingFlow.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3;

public final class StaticBackButtonAndHeaderVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public StaticBackButtonAndHeaderVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayerViewModel videoPlayerViewModel = this.visibility.viewModel;
                // Five inputs in fixed order feed the staticBackButtonVisibility transform:
                // controlsState, staticBackState, staticBackSecondaryState, backButtonFlow,
                // seekingFlow. This combination is returned without FlowKt.h.
                return new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3(new Flow[]{videoPlayerViewModel.controlsState, videoPlayerViewModel.staticBackState, videoPlayerViewModel.staticBackSecondaryState, videoPlayerViewModel.playerStateHolder.backButtonFlow, videoPlayerViewModel.seekHelper.seekingFlow}, new PlayerUiVisibility$staticBackButtonVisibility$2$1$1(null));
            default:
                // Derives the header value from seekingFlow alone through the
                // controllerHeaderVisibility mapping, wrapped with FlowKt.h.
                return FlowKt.h(new PlayerUiVisibility$controllerHeaderVisibility_delegate$lambda$6$lambda$5$$inlined$map$1(this.visibility.viewModel.seekHelper.seekingFlow));
        }
    }
}
