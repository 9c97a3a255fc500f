/*
 * Runs one of two parameterless actions on a stored target, picking the action by the kind fixed
 * at construction.
 */
package com.lanlania.garlador.mobile.category_mo;

import app.lambdas.Dismissible;
import functions.Callback0;

import kotlin.Unit;

public final class CategoryActionLambda implements Callback0 {
    // 0: pull to refresh on a CategoryViewModel, otherwise: dismiss the target
    public final int kind;
    public final Object target;

    public CategoryActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Returns whatever the pull-to-refresh helper returns. A target that is not a
                // CategoryViewModel throws ClassCastException here.
                return CategoryViewModel$pullToRefresh$1.invoke((CategoryViewModel) this.target);
            default:
                ((Dismissible) this.target).dismiss();
                return Unit.INSTANCE;
        }
    }
}
