/*
 * Starts loading a cast member's details. On invoke it hands the view model's scope and a
 * getCastDetail coroutine body, built for the castId captured at construction, to a
 * kotlinx.coroutines call.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult.cast;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.g_2;

public final class CastDetailLoader implements Callback0 {
    public final CastMediasViewModel viewModel;
    public final long castId;

    public CastDetailLoader(CastMediasViewModel viewModel, long castId) {
        this.viewModel = viewModel;
        this.castId = castId;
    }

    @Override
    public final Object invoke() {
        CastMediasViewModel viewModel = this.viewModel;
        g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new CastMediasViewModel$getCastDetail$1(viewModel, castId, null), 3);
        // The result of that call is discarded; invoke always returns Unit.
        return Unit.INSTANCE;
    }
}
