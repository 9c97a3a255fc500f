/*
 * Creates the cast-icon flow for kind 0 and the bottom-controllers flow for any other kind, all
 * from flows on the shared view model. The second branch first folds two overlay sources into one
 * flow. That flow then becomes one input of a four-way combine.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import com.lanlania.garlador.common_app.extension.FlowExtKt;
import com.lanlania.garlador.common_app.extension.FlowExtKt$anyIsTrue$$inlined$combine$1;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2;
import kotlinx.coroutines.flow.h0_2;

public final class CastAndBottomControllersVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public CastAndBottomControllersVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Joins castState with controlsState through h0_2 and the castIconVisibility
                // transform, then passes the result to FlowKt.h.
                return FlowKt.h(new h0_2(this.visibility.viewModel.castState, this.visibility.viewModel.controlsState, new PlayerUiVisibility$castIconVisibility$2$1$1(null)));
            default:
                // Merges overlayFlow and bottomOverlayState into a single flow via
                // FlowExtKt.anyIsTrue. Building it first lets it be the fourth element of the
                // array below.
                FlowExtKt$anyIsTrue$$inlined$combine$1 anyOverlay = FlowExtKt.anyIsTrue(this.visibility.viewModel.playerStateHolder.overlayFlow, this.visibility.viewModel.bottomOverlayState);
                // The transform receives the four latest values in array order: inner state,
                // controllersState, bottomControllersState, then the merged overlay value. Unlike
                // case 0, this combination is returned without FlowKt.h.
                return new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2(new Flow[]{this.visibility.viewModel.playerStateHolder.innerHolder.stateFlow, this.visibility.viewModel.controllersState, this.visibility.viewModel.bottomControllersState, anyOverlay}, new PlayerUiVisibility$bottomControllers$2$1$1(null));
        }
    }
}
