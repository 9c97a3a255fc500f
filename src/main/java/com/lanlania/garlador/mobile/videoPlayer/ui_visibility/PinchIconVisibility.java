/*
 * Kind 0 builds the pinch-icon flow from five view model sources. Any other kind returns the seek
 * helper's labelsFlow object as is. That is the same flow LabelsAndSubtitlePaddingVisibility uses
 * as an input.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3;

public final class PinchIconVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public PinchIconVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayerViewModel videoPlayerViewModel = this.visibility.viewModel;
                // The pinchIconVisibility transform is the only one across these classes that is
                // handed the view model along with null. It gets inputs in this order: pinchState,
                // controlsState, activeFlow(), mainPlayerState, ad mode.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$3(new Flow[]{videoPlayerViewModel.pinchState, videoPlayerViewModel.controlsState, videoPlayerViewModel.controllerHelper.activeFlow(), videoPlayerViewModel.mainPlayerState, videoPlayerViewModel.playerModes.adModeFlow()}, new PlayerUiVisibility$pinchIconVisibility$2$1$1(videoPlayerViewModel, null)));
            default:
                // No wrapping or combining; the caller receives labelsFlow itself.
                return this.visibility.viewModel.seekHelper.labelsFlow;
        }
    }
}
