/*
 * Wraps a Dismissible in a no-argument callback that calls dismiss on it each time it runs. The
 * selector is stored and switched on, but every branch, including the default, dismisses the
 * dialog and returns Unit.
 */
package com.lanlania.garlador.media_list_mo.kid;

import app.lambdas.Dismissible;

public final class DismissDialogActionA implements kotlin.jvm.functions.Function0 {
    public final Dismissible dialog;
    public final int selector;

    public DismissDialogActionA(Dismissible dismissible, int selector) {
        this.selector = selector;
        this.dialog = dismissible;
    }

    @Override
    public final Object invoke() {
        // Any selector outside 0 to 2, negative values included, falls to the default branch,
        // which does the same work.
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
            default:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
