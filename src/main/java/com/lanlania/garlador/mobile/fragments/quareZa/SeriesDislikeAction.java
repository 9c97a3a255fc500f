/*
 * Handles a dislike tap on the series screen by flipping the dislike flag in the view model's UI
 * state, cancelling the DebounceRequest behind getLazyRetryHandler and calling requestDislike with
 * the old flag.
 */
package com.lanlania.garlador.mobile.fragments.quareZa;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.quareza.QuareZaScreenUIModel;

public final class SeriesDislikeAction implements Function0<Unit> {
    public final QuareZaViewModel viewModel;

    public SeriesDislikeAction(QuareZaViewModel quareZaViewModel) {
        this.viewModel = quareZaViewModel;
    }

    @Override
    public final Unit invoke() {
        QuareZaViewModel quareZaViewModel = this.viewModel;
        MutableStateFlow<QuareZaScreenUIModel> mutableUiState = quareZaViewModel.getMutableUiState();
        // This value is read once, before the loop, so a retried compare-and-set still writes the
        // flip of this value. The copy also passes false in the slot where SeriesLikeAction writes
        // its new flag. Example: true here writes disliked false and sends requestDislike(true).
        boolean wasDisliked = mutableUiState.getValue().isDisliked();
        QuareZaScreenUIModel value;
        // Flip the dislike state right away; the request is debounced and gets the previous state.
        do {
            value = mutableUiState.getValue();
        } while (!mutableUiState.compareAndSet(value, ((QuareZaScreenUIModel) value).copy(((QuareZaScreenUIModel) value).getId(), ((QuareZaScreenUIModel) value).isLikeDisLikeVisible(), false, !wasDisliked, ((QuareZaScreenUIModel) value).getRelatedItems())));
        ((DebounceRequest) quareZaViewModel.getLazyRetryHandler().getValue()).cancel();
        quareZaViewModel.requestDislike(wasDisliked);
        return Unit.INSTANCE;
    }
}
