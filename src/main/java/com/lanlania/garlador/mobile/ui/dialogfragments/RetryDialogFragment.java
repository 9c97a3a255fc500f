/*
 * Builds an alert dialog from the "TITLE", "MESSAGE" and "REQUEST_CODE" arguments, with one retry
 * button wired to onRetryClicked.
 */
package com.lanlania.garlador.mobile.ui.dialogfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lanlania.garlador.mobile.R;

public class RetryDialogFragment extends DialogFragment {


    private int requestCode;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String title = getArguments().getString("TITLE");
        final String message = getArguments().getString("MESSAGE");
        // Read again each time the dialog is created; getInt gives 0 when the argument is absent.
        requestCode = getArguments().getInt("REQUEST_CODE");

        return new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.retry, this::onRetryClicked)
                .create();
    }

    private void onRetryClicked(DialogInterface dialog, int which) {

    }
}
