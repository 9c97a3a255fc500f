package com.lanlania.garlador.mobile.fragments.quareZa;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import dc.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

import app.quareza.QuareZaScreenState;

/**
 * Like clicks use lazyRetryHandler for their request. Dislike clicks use lazyPageState. Each click
 * cancels the other's pending request.
 */
public final class SeriesLikeAction implements Callback0 {
    public final QuareZaViewModel viewModel;

    public SeriesLikeAction(QuareZaViewModel quareZaViewModel) {
        this.viewModel = quareZaViewModel;
    }

    @Override
    public final Object invoke() {
        // Order matters: the UI state is updated first, then the pending dislike request is
        // cancelled, then the like request is scheduled. A like and a dislike therefore never both
        // stay queued.
        QuareZaViewModel quareZaViewModel = this.viewModel;
        StateFlowImpl mutableUiState = quareZaViewModel.mutableUiState;
        // Read once, before the loop. A retry re-reads the other fields but always writes the
        // negation of this reading.
        boolean wasLiked = ((QuareZaScreenState) mutableUiState.getValue()).isLiked;
        Object value;
        // Flip the like state right away; the request is debounced and gets the previous state.
        do {
            value = mutableUiState.getValue();
        } while (!mutableUiState.compareAndSet(value, QuareZaScreenState.copy$default((QuareZaScreenState) value, 0L, false, !wasLiked, false, null, 19)));
        ((DebounceRequest) quareZaViewModel.lazyPageState.getValue()).cancel();
        ((DebounceRequest) quareZaViewModel.lazyRetryHandler.getValue()).execute(ViewModelKt.getViewModelScope(quareZaViewModel), new QuareZaViewModel$onLikeClicked$1$2(wasLiked, quareZaViewModel, null));
        return Unit.INSTANCE;
    }
}
