/*
 * Builds one of two flows from the view model reached through visibility. Kind 0 selects the first
 * branch and any other value the second. A new flow object is made on every invoke, so a caller
 * that needs one shared instance must keep the result.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import functions.Callback0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.h0_2;

public final class BackButtonAndFooterVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public BackButtonAndFooterVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Joins the ad-mode flow and controlsState through h0_2 with the
                // backButtonVisibility transform, then hands the joined flow to FlowKt.h.
                return FlowKt.h(new h0_2(this.visibility.viewModel.playerModes.adModeFlow(), this.visibility.viewModel.controlsState, new PlayerUiVisibility$backButtonVisibility$2$1$1(null)));
            default:
                // Wraps seekingFlow in the footerVisibility map, so the footer value is derived
                // from the seek state alone.
                return FlowKt.h(new PlayerUiVisibility$footerVisibility_delegate$lambda$3$$inlined$map$1(this.visibility.viewModel.seekHelper.seekingFlow));
        }
    }
}
