/*
 * Calls dismiss once on the stored Dismissible and returns Unit, whatever kind it holds. Cases 0
 * to 5 and the default branch for negative or larger values are identical, so kind has no effect
 * on what runs. A second invoke calls dismiss again.
 */
package com.lanlania.garlador.mobile.kids;

import app.lambdas.Dismissible;

import kotlin.Unit;

/**
 * Implementing Function0<Unit> lets invoke return Unit directly, so callers need no cast.
 */
public final class KidsDialogDismissAllAction implements kotlin.jvm.functions.Function0<Unit> {
    public final int kind;
    public final Dismissible dialog;

    public KidsDialogDismissAllAction(Dismissible dialog, int kind) {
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
