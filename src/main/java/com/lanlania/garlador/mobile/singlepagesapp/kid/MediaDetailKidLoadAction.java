/*
 * Chooses one of two behaviours on an untyped target, based on kind. Kinds 0 and 1 dismiss the
 * target as a Dismissible. Any other kind treats the target as a MediaDetailKidViewModel and
 * launches a getMediaSingleData coroutine for it in its view model scope.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import androidx.lifecycle.ViewModelKt;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class MediaDetailKidLoadAction implements Callback0 {
    public final int kind;
    /**
     * Must be a Dismissible for kinds 0 and 1 and a MediaDetailKidViewModel for any other kind, or
     * the cast throws.
     */
    public final Object target;

    public MediaDetailKidLoadAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Dismissible) this.target).dismiss();
                return Unit.INSTANCE;
            case 1:
                ((Dismissible) this.target).dismiss();
                return Unit.INSTANCE;
            default: {
                MediaDetailKidViewModel target = (MediaDetailKidViewModel) this.target;
                // Read when the action runs, not when it is built, so the coroutine uses whatever
                // id the view model holds at that moment.
                long mediaId = target.mediaId;
                BuildersKt.b(ViewModelKt.getViewModelScope(target), null, null,
                        new MediaDetailKidViewModel$getMediaSingleData$1(target, mediaId, null),
                        3);
                return Unit.INSTANCE;
            }
        }
    }
}
