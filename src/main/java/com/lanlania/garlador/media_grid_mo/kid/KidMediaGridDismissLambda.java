/*
 * Dismisses one Dismissible item when called with no arguments.
 */
package com.lanlania.garlador.media_grid_mo.kid;

import app.lambdas.Dismissible;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class KidMediaGridDismissLambda implements Function0 {
    public final int mode;
    public final Dismissible item;

    /**
     * The parameter is named dialog but is stored in the field named item.
     */
    public KidMediaGridDismissLambda(Dismissible dialog, int mode) {
        this.mode = mode;
        this.item = dialog;
    }

    @Override
    public final Object invoke() {
        // Modes 0 through 4 and any other value all run the same dismiss call and return Unit, so
        // the stored mode does not change the outcome.
        switch (mode) {
            case 0:
                item.dismiss();
                return Unit.INSTANCE;
            case 1:
                item.dismiss();
                return Unit.INSTANCE;
            case 2:
                item.dismiss();
                return Unit.INSTANCE;
            case 3:
                item.dismiss();
                return Unit.INSTANCE;
            case 4:
                item.dismiss();
                return Unit.INSTANCE;
            default:
                item.dismiss();
                return Unit.INSTANCE;
        }
    }
}
