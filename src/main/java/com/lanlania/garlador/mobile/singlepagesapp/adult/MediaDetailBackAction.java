/*
 * Runs one of two fragment actions chosen by kind. Kind 0 sets the view model's sort order to
 * ascending; any other kind forwards a back press to the hosting activity.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import androidx.activity.ComponentActivity;

import app.episodes.SortOrder;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailBackAction implements Callback0 {
    public final int kind;
    public final MediaDetailFragment fragment;

    public MediaDetailBackAction(MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().setSortOrderType(SortOrder.Ascending.ASCENDING);
                return Unit.INSTANCE;
            default: {
                ComponentActivity activity = this.fragment.getActivity();
                // When getActivity returns null, no back press happens and Unit is still returned.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
