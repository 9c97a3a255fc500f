/*
 * Closes a captured dialog and then takes a follow-up step on the kids media detail fragment,
 * chosen by kind. Kind 0 notifies the result of M() if that object implements DismissListener. Any
 * other kind asks the view model to scroll to the episode tab position.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import androidx.fragment.app.FragmentActivity;

import app.lambdas.Dismissible;

import functions.Callback0;

import kotlin.Unit;

import app.di.contracts.DismissListener;

public final class MediaDetailKidSheetAction implements Callback0 {
    public final int kind;
    public final Dismissible dialog;
    public final MediaDetailKidFragment fragment;

    public MediaDetailKidSheetAction(Dismissible dialog, MediaDetailKidFragment fragment, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Dismissible dialog = this.dialog;
                MediaDetailKidFragment fragment = this.fragment;
                // Dismissal happens first in both branches, so the listener or scroll always runs
                // after the dialog is closed.
                dialog.dismiss();
                FragmentActivity activity = fragment.M();
                DismissListener dismissListener = null;
                // A null result or one that does not implement DismissListener fails this check,
                // and the branch then just returns after the dismissal.
                if (activity instanceof DismissListener) {
                    dismissListener = (DismissListener) activity;
                }
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                return Unit.INSTANCE;
            }
            default: {
                Dismissible dialog = this.dialog;
                MediaDetailKidFragment fragment = this.fragment;
                dialog.dismiss();
                // Only this branch touches the view model; it asks it to scroll to the episode tab
                // position.
                fragment.getViewModel().scrollToEpisodeTabPosition();
                return Unit.INSTANCE;
            }
        }
    }
}
