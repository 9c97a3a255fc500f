/*
 * Kind 0 builds a new PlaybackSpeedState around the view model on each call; any other kind
 * returns the view model's liveBrowserState, the path LiveBrowserProvider relies on by passing
 * kind 1.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import com.lanlania.garlador.mobile.fragments.setting.playbackspeed.PlaybackSpeedState;

import dc.Callback0;

/** @noinspection all*/
public final class PlaybackSpeedProvider implements Callback0 {
    public final int kind;
    public final VideoPlayerViewModel viewModel;

    public PlaybackSpeedProvider(VideoPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                return new PlaybackSpeedState(viewModel);
            }
            default: {
                return viewModel.liveBrowserState;
            }
        }
    }
}
