/*
 * Dismisses the captured Dismissible when invoked and returns Unit.INSTANCE.
 */
package com.lanlania.garlador.mobile.fragments.live_browser.mini_player;

import app.lambdas.Dismissible;

import kotlin.Unit;

public final class DismissDialogAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int which;
    public final Dismissible dialog;

    public DismissDialogAction(Dismissible dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        // All four branches make the same single dismiss call, including default for any value of
        // which other than 0 to 2, so which does not change the outcome.
        switch (which) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
