/*
 * Returns the thumbnail flow for kind 0 and the picture-in-picture button flow for any other kind.
 * Each is newly combined from view model flows and passed through FlowKt.h.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2;
import kotlinx.coroutines.flow.h0_2;

public final class ThumbnailAndPipVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public ThumbnailAndPipVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The showThumbnail transform receives the latest values in this order:
                // seekingFlow, thumbnailFlow, ad mode, thumbnailsFlow. The first thumbnail input
                // comes from playerStateHolder, the last from thumbnailHelper.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2(new Flow[]{this.visibility.viewModel.seekHelper.seekingFlow, this.visibility.viewModel.playerStateHolder.thumbnailFlow, this.visibility.viewModel.playerModes.adModeFlow(), this.visibility.viewModel.thumbnailHelper.thumbnailsFlow}, new PlayerUiVisibility$showThumbnail$2$1$1(null)));
            default:
                // Joins pipModeFlow() with controlsState through h0_2 and the
                // pictureInPictureButtonVisibility transform.
                return FlowKt.h(new h0_2(this.visibility.viewModel.playerModes.pipModeFlow(), this.visibility.viewModel.controlsState, new PlayerUiVisibility$pictureInPictureButtonVisibility$2$1$1(null)));
        }
    }
}
