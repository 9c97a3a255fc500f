/*
 * Closes the captured dialog whenever it is invoked; the kind value never changes the result.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailKidDismissAction implements Callback0 {
    public final int kind;
    public final Dismissible dialog;

    public MediaDetailKidDismissAction(Dismissible dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // All five branches, default included, call the same dismiss, so every int is accepted and
        // behaves the same.
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 1:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 3:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            default:
                this.dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
