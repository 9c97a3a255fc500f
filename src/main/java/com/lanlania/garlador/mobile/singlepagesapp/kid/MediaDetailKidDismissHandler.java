/*
 * Pops the fragment's navigation back stack after receiving a Unit result, which it does not
 * otherwise use.
 */
package com.lanlania.garlador.mobile.singlepagesapp.kid;

import functions.Function1;

import kotlin.Unit;

import app.compose.util.ComposeHelper;

public final class MediaDetailKidDismissHandler implements Function1 {
    public final MediaDetailKidFragment fragment;

    public MediaDetailKidDismissHandler(MediaDetailKidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object result) {
        // The cast only succeeds for Unit or null; any other result type throws ClassCastException
        // before navigation happens.
        Unit it = (Unit) result;
        ComposeHelper.findNavController(fragment).popBackStack();
        return Unit.INSTANCE;
    }
}
