/*
 * Handles a tap on the buy button of the single-movie dialog. A logged-in user is sent to the
 * payment screen with the dialog's movie id and the dialog is closed. Without an account manager
 * or a logged-in user, the login screen opens instead.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.lanlania.garlador.common.repository.account.AccountManager;
import com.lanlania.garlador.mobile.mvvm.payment.PaymentActivity;
import com.lanlania.garlador.mobile.ui.activities.LoginActivity;

final class BuyClickListener implements View.OnClickListener {
    private BuySingleMovieDialog dialog;

    @Override
    public final void onClick(View v) {
        AccountManager accountManager = AccountManager.getInstance(dialog.getContext());
        boolean loggedIn;
        if (accountManager != null) {
            loggedIn = accountManager.isLoggedIn();
            if (loggedIn) {
                Integer movieIdValue = dialog.getMovieId();
                if (movieIdValue == null) {
                    // A missing movie id ends the tap silently: no payment, no login and no
                    // dismiss.
                    return;
                }

                int movieId = movieIdValue.intValue();
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    Intent paymentActivity = new Intent(dialog.getContext(), PaymentActivity.class);
                    paymentActivity.putExtra("movie_id", movieId);
                    // The request is started from the host activity, so result code 100 arrives in
                    // the activity's onActivityResult and not in this fragment's.
                    activity.startActivityForResult(paymentActivity, 100);
                }
                // The dialog is dismissed even when it had no activity and payment was not
                // started.
                dialog.dismiss();
                return;
            }
        }


        // Reached when the account manager is null or the user is not logged in, with request code
        // 1000.
        LoginActivity.launch((Activity) dialog.getActivity(), 1000);
    }

    BuyClickListener(BuySingleMovieDialog dialog) {
        this.dialog = dialog;
    }
}
