/*
 * Calls dismiss on the held Dismissible each time it is invoked and returns Unit. The switch lists
 * cases 0 through 5 and a default with identical bodies, so the variant value never changes what
 * happens.
 */
package com.valronor.subscription.presentation.ui;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class DismissDialogSwitchCallback implements Callback0 {

    public final int variant;
    /**
     * invoke calls this with no null check, so a null dialog throws NullPointerException on the
     * first invoke.
     */
    public final Dismissible dialog;

    public DismissDialogSwitchCallback(Dismissible dialog, int variant) {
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
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
