/*
 * Supplies one of two flows from the PlayerUiVisibility's view model. With kind 0 it builds a new
 * three-input combination on each call. Any other kind returns the view model's existing
 * uiVisibilityFlow.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;

public final class BottomControllersVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public BottomControllersVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The first input is read through getValue() on visibility's own
                // controllerVisibilityMode and cast to Flow. The other two come from
                // controllerHelper, including the controlsState of the view model it holds. The
                // transform sees the values in this array order.
                return FlowKt.h(new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1(new Flow[]{(Flow) this.visibility.controllerVisibilityMode.getValue(), this.visibility.viewModel.controllerHelper.activeFlow(), this.visibility.viewModel.controllerHelper.viewModel.controlsState}, new PlayerUiVisibility$bottomControllersVisibility$2$1$1(null)));
            default:
                // Returns the field as it stands; nothing is built or wrapped here.
                return this.visibility.viewModel.uiVisibilityFlow;
        }
    }
}
