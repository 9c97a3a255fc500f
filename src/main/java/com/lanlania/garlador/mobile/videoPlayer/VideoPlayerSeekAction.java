/*
 * Kind 0 asks the view model's seek controller to seek with arguments -1 and 70; any other kind
 * sends the ShowLetsSeeAnswer effect. Both kinds return Unit.
 */
package com.lanlania.garlador.mobile.videoPlayer;

import kotlin.jvm.functions.Function0;

import app.player.effects.PlayerEffect;

import kotlin.Unit;

/** @noinspection all*/
public final class VideoPlayerSeekAction implements Function0<Object> {
    public final int kind;
    public final VideoPlayerViewModel viewModel;

    public VideoPlayerSeekAction(VideoPlayerViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Both arguments are fixed, so every kind-0 call issues the same seek request.
                viewModel.seekController.seek(-1, 70L);
                return Unit.INSTANCE;
            }
            default: {
                viewModel.sendEffect(PlayerEffect.ShowLetsSeeAnswer.instance);
                return Unit.INSTANCE;
            }
        }
    }
}
