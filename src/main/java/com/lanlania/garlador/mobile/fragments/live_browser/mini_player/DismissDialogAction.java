package com.lanlania.garlador.mobile.fragments.live_browser.mini_player;

import app.lambdas.Dismissible;

import kotlin.q_2;

public final class DismissDialogAction implements dc.a_2 {
    public final int which;
    public final Dismissible dialog;

    public DismissDialogAction(Dismissible dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Every value of which, including values outside 0 to 2, ends in the same dismiss call, so
        // which never changes behaviour.
        switch (which) {
            case 0:
                dialog.dismiss();
                return q_2.a;
            case 1:
                dialog.dismiss();
                return q_2.a;
            case 2:
                dialog.dismiss();
                return q_2.a;
            default:
                dialog.dismiss();
                return q_2.a;
        }
    }
}
