/*
 * Kind 0 asks the view model to pop the back stack by sending a PopBackStack effect and returns
 * Unit; every other kind returns the view model's eventState without side effects.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import dc.Callback0;

import app.player.effects.PlayerEffect;

import kotlin.Unit;

/** @noinspection all*/
public final class VideoPlayerEventAction implements Callback0 {
    public final int kind;
    public final VideoPlayerViewModel viewModel;

    public VideoPlayerEventAction(VideoPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                viewModel.sendEffect(PlayerEffect.PopBackStack.instance);
                return Unit.INSTANCE;
            }
            default: {
                return viewModel.eventState;
            }
        }
    }
}
