/*
 * Wraps a Dismissible in a no-argument callback that calls dismiss on it and returns Unit. The
 * branch is picked by the stored selector, but all six branches behave identically.
 */
package com.lanlania.garlador.media_list_mo.kid;

import app.lambdas.Dismissible;

public final class DismissDialogActionB implements kotlin.jvm.functions.Function0 {
    public final Dismissible dialog;
    public final int selector;

    /**
     * A null dismissible is accepted here and only fails when invoke runs, with a
     * NullPointerException from the dismiss call.
     */
    public DismissDialogActionB(Dismissible dismissible, int selector) {
        this.selector = selector;
        this.dialog = dismissible;
    }

    @Override
    public final Object invoke() {
        // Selectors 0 to 4 have their own cases, and any other int, such as 5 or -1, takes the
        // default.
        switch (this.selector) {
            case 0:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
