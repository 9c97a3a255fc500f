/*
 * Wraps a Dismissible in a no-argument callback that calls dismiss on it and returns Unit. The
 * stored selector chooses among eleven branches, and each one, the default included, runs the same
 * dismiss call. The result is always Unit, so callers can treat it as a plain action.
 */
package com.lanlania.garlador.media_list_mo.kid;

import app.lambdas.Dismissible;

public final class DismissDialogActionC implements kotlin.jvm.functions.Function0 {
    public final Dismissible dialog;
    public final int selector;

    /**
     * Both fields are final, so the dialog and selector are fixed for the life of the callback. A
     * null dialog is not rejected here and only fails when invoke dereferences it.
     */
    public DismissDialogActionC(Dismissible dismissible, int selector) {
        this.selector = selector;
        this.dialog = dismissible;
    }

    @Override
    public final Object invoke() {
        // Each invoke dismisses again, so running the callback twice calls dismiss twice on the
        // same dialog.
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
            case 5:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
            // Reached for any selector above 9 or below 0.
            default:
                this.dialog.dismiss();
                return kotlin.Unit.INSTANCE;
        }
    }
}
