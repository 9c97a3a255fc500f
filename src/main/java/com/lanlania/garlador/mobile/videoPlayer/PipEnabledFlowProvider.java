/*
 * Serves two unrelated callbacks selected by kind, and owner's type must match the kind: kind 0
 * expects VideoPlayerViewModelDerivedStates and returns a flow built from the view model's
 * isAppInForeground and the flow from getIsPictureInPictureEnabledByApp, while any other kind
 * expects VideoPlayerActivity, sets its view model inactive and returns Unit.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import kotlinx.coroutines.flow.h0_2;

import dc.Callback0;

import kotlin.Unit;

/** @noinspection all*/
public final class PipEnabledFlowProvider implements Callback0 {
    public final int kind;
    public final Object owner;

    public PipEnabledFlowProvider(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                // An owner of the wrong type for its kind throws ClassCastException at this cast
                // or the one below.
                VideoPlayerViewModelDerivedStates parent = (VideoPlayerViewModelDerivedStates) obj;
                return kotlinx.coroutines.flow.f_2.h(
                        new h0_2(
                                parent.viewModel.isAppInForeground,
                                parent.getIsPictureInPictureEnabledByApp(),
                                new VideoPlayerViewModelDerivedStates$isPictureInPictureEnabledByApp$2$1$1(null)));
            }
            default: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                ((VideoPlayerActivity) obj).getViewModel().setActive(false);
                return Unit.INSTANCE;
            }
        }
    }
}
