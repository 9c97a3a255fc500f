/*
 * Wraps another action so that invoke runs it and returns Unit, discarding whatever it returned.
 * Both switch branches do the same thing, so kind does not change the outcome.
 */
package com.valronor.subscription.presentation.screen;

public final class InvokeUnitAction implements dc.a_2 {
    public final int kind;
    public final dc.a_2 action;

    public InvokeUnitAction(dc.a_2 callback0, int kind) {
        this.kind = kind;
        this.action = callback0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
