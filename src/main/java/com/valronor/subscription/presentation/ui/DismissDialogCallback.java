/*
 * Callback that dismisses the held Dismissible when invoked and returns Unit. The switch on
 * variant has cases 0 through 7 plus a default, and every branch makes the same dismiss call, so
 * every int variant gives the same result.
 */
package com.valronor.subscription.presentation.ui;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class DismissDialogCallback implements Callback0 {

    /**
     * Set by the constructor; it picks a branch but does not change the outcome.
     */
    public final int variant;
    public final Dismissible dialog;

    public DismissDialogCallback(Dismissible dialog, int variant) {
        this.variant = variant;
        this.dialog = dialog;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        switch (variant) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 4:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 5:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 6:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 7:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
