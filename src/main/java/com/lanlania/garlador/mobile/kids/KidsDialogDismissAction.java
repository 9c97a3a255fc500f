package com.lanlania.garlador.mobile.kids;

import app.lambdas.Dismissible;

import kotlin.Unit;

public final class KidsDialogDismissAction implements dc.a_2 {
    public final int kind;
    public final Dismissible dialog;

    public KidsDialogDismissAction(Dismissible dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // All kinds, including unknown ones, do the same thing: one dismiss call, then Unit.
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
