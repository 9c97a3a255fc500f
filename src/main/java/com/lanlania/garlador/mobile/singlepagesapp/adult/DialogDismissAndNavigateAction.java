/*
 * Builds a callback that dismisses a dialog shown by a MediaDetailFragment and then reports the
 * dismissal. The kind fixed at construction decides who is told: the fragment's host or the
 * fragment's view model.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import app.lambdas.Dismissible;

import functions.Callback0;

import host.HostCallback;

import kotlin.Unit;

public final class DialogDismissAndNavigateAction implements Callback0 {
    public final int kind;
    public final Dismissible dialog;
    public final MediaDetailFragment fragment;

    public DialogDismissAndNavigateAction(Dismissible dialog, MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    dialog.dismiss();
                    // For kind 0 the host is told only if it implements HostCallback; any other
                    // host, or a null one, leaves the dismissal unreported.
                    androidx.fragment.app.r_2 host = fragment.M();
                    HostCallback hostCallback;
                    if (host instanceof HostCallback) {
                        hostCallback = (HostCallback) host;
                    } else {
                        hostCallback = null;
                    }
                    if (hostCallback != null) {
                        hostCallback.onDialogDismissed();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Every kind other than 0 reports to the view model instead of the host.
                dialog.dismiss();
                fragment.getViewModel().onDialogDismissed();
                return Unit.INSTANCE;
        }
    }
}
