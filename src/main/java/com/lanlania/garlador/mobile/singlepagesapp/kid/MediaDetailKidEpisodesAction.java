/*
 * Chooses one of two actions on an untyped target, based on kind. Kind 0 resets the episodes of a
 * DetailEpisodesKidsViewModel and returns the helper's result. Any other kind dismisses the target
 * as a Dismissible.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import app.lambdas.Dismissible;

import com.lanlania.garlador.mobile.singlepagesapp.ui.screen.episodes.DetailEpisodesKidsViewModel;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailKidEpisodesAction implements Callback0 {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;

    public MediaDetailKidEpisodesAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MediaDetailKidFragment$LoadInitialDataEffect$1$1.invoke$resetEpisodes((DetailEpisodesKidsViewModel) this.target);
            default:
                ((Dismissible) this.target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
