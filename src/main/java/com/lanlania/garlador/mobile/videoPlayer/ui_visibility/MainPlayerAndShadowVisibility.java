/*
 * Returns the main-player UI flow for kind 0 or the controller-shadow flow for any other kind.
 * Each is rebuilt from view model flows on every invoke.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import functions.Callback0;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.h0_2;

public final class MainPlayerAndShadowVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public MainPlayerAndShadowVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Joins the ad-mode flow and mainPlayerState through h0_2. The result is returned
                // directly, not passed to FlowKt.h.
                return new h0_2(this.visibility.viewModel.playerModes.adModeFlow(), this.visibility.viewModel.mainPlayerState, new PlayerUiVisibility$onMainPlayerUiVisibility$2$1$1(null));
            default:
                // Maps seekingFlow with the controllerShadow mapping, then applies FlowKt.h.
                return FlowKt.h(new PlayerUiVisibility$controllerShadow_delegate$lambda$8$$inlined$map$1(this.visibility.viewModel.seekHelper.seekingFlow));
        }
    }
}
