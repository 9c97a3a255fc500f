/*
 * Supplies live-browser objects from a view model: kind 0 builds a new LiveBrowserManager on every
 * call, and every other kind returns the view model's liveBrowserState.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.mobile.fragments.live_browser.LiveBrowserManager;

import dc.Callback0;

/** @noinspection all*/
public final class LiveBrowserProvider implements Callback0 {
    public final int kind;
    public final VideoPlayerViewModel viewModel;

    public LiveBrowserProvider(VideoPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                VideoPlayerViewModel viewModel = this.viewModel;
                // The manager gets the view model's scope and repository plus a
                // PlaybackSpeedProvider of kind 1, which yields liveBrowserState.
                return new LiveBrowserManager(ViewModelKt.getViewModelScope(viewModel), viewModel.repository, new PlaybackSpeedProvider(viewModel, 1));
            }
            default: {
                return viewModel.liveBrowserState;
            }
        }
    }
}
