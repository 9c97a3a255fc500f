/*
 * Unlike the sibling classes, builds no flow itself. It returns getValue() of one of two holders
 * on the view model, so repeated calls reuse whatever the holder keeps.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;

import functions.Callback0;

public final class PlayerVisibilitySourceFlows implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public PlayerVisibilitySourceFlows(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        // The check is inverted relative to the siblings: any non-zero kind reads
        // visibilityStateLazy, while kind 0 falls through to visibilityFlowLazy.
        if (this.kind != 0) {
            VideoPlayerViewModel videoPlayerViewModel = this.visibility.viewModel;
            return videoPlayerViewModel.visibilityStateLazy.getValue();
        }
        VideoPlayerViewModel videoPlayerViewModel2 = this.visibility.viewModel;
        return videoPlayerViewModel2.visibilityFlowLazy.getValue();
    }
}
