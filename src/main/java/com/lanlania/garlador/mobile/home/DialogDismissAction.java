/*
 * Dismisses the wrapped dialog when invoked. Kind 0 returns from inside the switch, and every
 * other kind falls through to the same dismiss call, so each value ends with one dismiss and Unit.
 */
package com.lanlania.garlador.mobile.home;

import app.lambdas.Dismissible;

public final class DialogDismissAction implements dc.a_2 {
    public final int kind;
    public final Dismissible dialog;

    public DialogDismissAction(Dismissible dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                break;
        }
        dialog.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
