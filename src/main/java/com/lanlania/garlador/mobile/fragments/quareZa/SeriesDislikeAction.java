package com.lanlania.garlador.mobile.fragments.quareZa;

import androidx.lifecycle.ViewModelKt;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import dc.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

import app.quareza.QuareZaScreenState;

/**
 * Dislike clicks use lazyPageState for their request. Like clicks use lazyRetryHandler. Each click
 * cancels the other's pending request.
 */
public final class SeriesDislikeAction implements Callback0 {
    public final QuareZaViewModel viewModel;

    public SeriesDislikeAction(QuareZaViewModel quareZaViewModel) {
        this.viewModel = quareZaViewModel;
    }

    @Override
    public final Object invoke() {
        // Order matters: the UI state is updated first, then the pending like request is
        // cancelled, then the dislike request is scheduled. A like and a dislike therefore never
        // both stay queued.
        QuareZaViewModel quareZaViewModel = this.viewModel;
        StateFlowImpl mutableUiState = quareZaViewModel.mutableUiState;
        // Read once, before the loop. A retry re-reads the other fields but always writes the
        // negation of this reading.
        boolean wasDisliked = ((QuareZaScreenState) mutableUiState.getValue()).isDisliked;
        Object value;
        // Flip the dislike state right away; the request is debounced and gets the previous state.
        do {
            value = mutableUiState.getValue();
        } while (!mutableUiState.compareAndSet(value, QuareZaScreenState.copy$default((QuareZaScreenState) value, 0L, false, false, !wasDisliked, null, 19)));
        ((DebounceRequest) quareZaViewModel.lazyRetryHandler.getValue()).cancel();
        ((DebounceRequest) quareZaViewModel.lazyPageState.getValue()).execute(ViewModelKt.getViewModelScope(quareZaViewModel), new QuareZaViewModel$onDisLikeClicked$1$2(wasDisliked, quareZaViewModel, null));
        return Unit.INSTANCE;
    }
}
