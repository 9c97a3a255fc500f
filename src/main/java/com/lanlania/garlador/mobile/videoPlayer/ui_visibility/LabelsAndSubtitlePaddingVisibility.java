/*
 * Gives the labels flow for kind 0 and the subtitle-padding flow for any other kind. Both are
 * built fresh from view model sources on each invoke.
 */
package com.lanlania.garlador.mobile.videoPlayer.ui_visibility;

import functions.Callback0;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1;
import kotlinx.coroutines.flow.h0_2;

public final class LabelsAndSubtitlePaddingVisibility implements Callback0 {
    public final int kind;
    public final PlayerUiVisibility visibility;

    public LabelsAndSubtitlePaddingVisibility(PlayerUiVisibility visibility, int kind) {
        this.kind = kind;
        this.visibility = visibility;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Joins labelsFlow with questionFlow through h0_2 and the labelsVisibility
                // transform, then wraps the result with FlowKt.h.
                return FlowKt.h(new h0_2(this.visibility.viewModel.seekHelper.labelsFlow, this.visibility.viewModel.mediaQuestionManager.questionFlow, new PlayerUiVisibility$labelsVisibility$2$1$1(null)));
            default:
                // Combines subtitlePaddingState, the ad-mode flow and subtitleOffsetFlow, in that
                // order, for the subtitlePadding transform. The combination is returned without
                // FlowKt.h.
                return new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$1(new Flow[]{this.visibility.viewModel.subtitlePaddingState, this.visibility.viewModel.playerModes.adModeFlow(), this.visibility.viewModel.subtitleOffsetFlow}, new PlayerUiVisibility$subtitlePadding$2$1$1(null));
        }
    }
}
