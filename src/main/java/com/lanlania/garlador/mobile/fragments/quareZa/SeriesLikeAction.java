/*
 * Handles a like tap on the series screen by flipping the like flag in the view model's UI state,
 * cancelling the DebounceRequest behind getLazyPageState and calling requestLike with the old
 * flag.
 */
package com.lanlania.garlador.mobile.fragments.quareZa;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.quareza.QuareZaScreenUIModel;

public final class SeriesLikeAction implements Function0<Unit> {
    public final QuareZaViewModel viewModel;

    public SeriesLikeAction(QuareZaViewModel quareZaViewModel) {
        this.viewModel = quareZaViewModel;
    }

    @Override
    public final Unit invoke() {
        QuareZaViewModel quareZaViewModel = this.viewModel;
        MutableStateFlow<QuareZaScreenUIModel> mutableUiState = quareZaViewModel.getMutableUiState();
        // This value is read once, before the loop, so a retried compare-and-set still writes the
        // flip of this value. The copy also passes false in the slot where SeriesDislikeAction
        // writes its flag. Example: false here writes liked true and sends requestLike(false).
        boolean wasLiked = mutableUiState.getValue().isLiked();
        QuareZaScreenUIModel value;
        // Flip the like state right away; the request is debounced and gets the previous state.
        do {
            value = mutableUiState.getValue();
        } while (!mutableUiState.compareAndSet(value, ((QuareZaScreenUIModel) value).copy(((QuareZaScreenUIModel) value).getId(), ((QuareZaScreenUIModel) value).isLikeDisLikeVisible(), !wasLiked, false, ((QuareZaScreenUIModel) value).getRelatedItems())));
        ((DebounceRequest) quareZaViewModel.getLazyPageState().getValue()).cancel();
        quareZaViewModel.requestLike(wasLiked);
        return Unit.INSTANCE;
    }
}
