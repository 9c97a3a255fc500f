/*
 * Dismisses the stored Dismissible when invoked, typed as Function0<Unit> rather than returning
 * Object. Kind 0, kind 1 and every other value each call dismiss exactly once, so kind never
 * changes the outcome.
 */
package com.lanlania.garlador.mobile.kids;

import app.lambdas.Dismissible;

import kotlin.Unit;

public final class KidsDialogDismissAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;
    public final Dismissible dialog;

    public KidsDialogDismissAction(Dismissible dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
