/*
 * Wraps an action. For kind 0 it returns the code field of the VoucherCodeDialogUiModel the action
 * returns; any other kind runs the action and returns Unit.
 */
package com.valronor.subscription.presentation.screen;

public final class ResultSelectorAction implements dc.a_2 {
    public final int kind;
    public final dc.a_2 action;

    public ResultSelectorAction(dc.a_2 callback0, int kind) {
        this.kind = kind;
        this.action = callback0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A null result or a result of another type from the action throws here instead of
                // returning.
                return ((VoucherCodeDialogUiModel) this.action.invoke()).code;
            default:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
