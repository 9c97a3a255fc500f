/*
 * Wraps a Dismissible in a no-argument callback so that any place taking a Callback0 can close it;
 * running the callback dismisses the dialog and returns Unit.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

public final class DialogDismissAction2 implements Callback0 {
    public final int kind;
    public final Dismissible dialog;

    public DialogDismissAction2(Dismissible dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Any kind value, 0 or otherwise, takes the same dismiss path.
        switch (kind) {
            case 0:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
