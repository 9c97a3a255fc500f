/*
 * Runs one of two fragment actions by kind. Kind 0 turns autoplay on in the view model and returns
 * Unit; any other kind returns the fragment itself, so this object can also serve as a supplier of
 * that fragment.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailLazyAction implements Callback0 {
    public final int kind;
    public final MediaDetailFragment fragment;

    public MediaDetailLazyAction(MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.fragment.getViewModel().setAutoPlayEnabled(true);
                return Unit.INSTANCE;
            default:
                return this.fragment;
        }
    }
}
