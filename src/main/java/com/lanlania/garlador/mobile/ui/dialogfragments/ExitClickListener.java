/*
 * Closes the buy dialog it was built with; the dialog attaches it to its exit button.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {
    private BuySingleMovieDialog dialog;


    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }

    ExitClickListener(BuySingleMovieDialog dialog) {
        this.dialog = dialog;
    }
}
