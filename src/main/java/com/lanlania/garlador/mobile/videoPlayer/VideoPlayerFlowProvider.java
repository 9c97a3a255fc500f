/*
 * Two unrelated factories share this class, chosen by kind: kind 0 combines four view-model flows
 * through the pipRemoteActionsMode transform, and any other kind builds a new BrightnessController
 * for an activity.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.o0_2;

import com.lanlania.garlador.mobile.videoPlayer.utils.BrightnessController;

import dc.Callback0;

import app.ui.viewmodel.SwitchLambda;

/** @noinspection all*/
public final class VideoPlayerFlowProvider implements Callback0 {
    public final int kind;
    public final Object owner;

    public VideoPlayerFlowProvider(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke() {
        // owner must be VideoPlayerViewModelDerivedStates for kind 0 and VideoPlayerActivity
        // otherwise, or the cast below throws.
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                VideoPlayerViewModelDerivedStates parent = (VideoPlayerViewModelDerivedStates) obj;
                o0_2 state = parent.viewModel.store.state;
                StateFlowImpl playbackStatus = parent.viewModel.playerDelegate.controller.playbackStatus;
                VideoPlayerViewModelDerivedStates$pipRemoteActionsMode$2$1$1 transform = new VideoPlayerViewModelDerivedStates$pipRemoteActionsMode$2$1$1(null);
                // The transform receives values in this array order: store state, foreground flag,
                // picture-in-picture mode, playback status; reordering the array changes what each
                // parameter sees.
                Flow[] flows = {state, parent.viewModel.isAppInForeground, parent.viewModel.pictureInPictureMode, playbackStatus};
                return new FlowKt__ZipKt$combine$$inlined$combineUnsafe$FlowKt__ZipKt$2(flows, transform);
            }
            default: {
                int defaultFlag = VideoPlayerActivity.DEFAULT_FLAG;
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) obj;
                // A new controller is built per call, wired to the activity through a SwitchLambda
                // of kind 13 and a ViewModelValueCallback of kind 0.
                return new BrightnessController(
                        videoPlayerActivity,
                        new SwitchLambda(videoPlayerActivity, 13),
                        new ViewModelValueCallback(videoPlayerActivity, 0)
                );
            }
        }
    }
}
