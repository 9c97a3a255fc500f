/*
 * Runs one of two actions chosen by kind. Kinds 0 and 1 call dismiss on target as a Dismissible.
 * Any other kind treats target as a MediaDetailViewModel and calls loadMediaSingleData on it.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class DialogDismissAction implements Callback0 {
    public final int kind;
    /**
     * Must be a Dismissible for kinds 0 and 1 and a MediaDetailViewModel for any other kind, or
     * the cast in invoke throws.
     */
    public final Object target;

    public DialogDismissAction(Object target, int kind) {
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
            default:
                ((MediaDetailViewModel) this.target).loadMediaSingleData();
                return Unit.INSTANCE;
        }
    }
}
