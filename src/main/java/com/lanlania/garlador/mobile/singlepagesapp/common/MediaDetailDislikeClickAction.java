/*
 * Handles a dislike click on the media detail screen by flipping the dislike flag in the view
 * model's shared infoState through a compare-and-set retry loop. It then cancels the debouncer
 * that MediaDetailLikeClickAction executes on. Finally it starts a coroutine in the view model
 * scope through the other debouncer, passing the flag's value from before the click.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common;

import androidx.lifecycle.ViewModelKt;

import app.download.state.ActionButtonUiState;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class MediaDetailDislikeClickAction implements Callback0 {
    public final MediaDetailBaseViewModel viewModel;

    public MediaDetailDislikeClickAction(MediaDetailBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MediaDetailBaseViewModel viewModel = this.viewModel;
        // The flag is read once, before the loop, so the value written stays the same however many
        // times the loop retries.
        boolean isDisliked = ((ActionButtonUiState) viewModel.infoState.getValue()).isDisliked;
        boolean newActionState = !isDisliked;
        StateFlowImpl stateFlow;
        Object value;
        // Toggle the dislike flag and clear the like flag
        do {
            // Each retry re-reads the latest state and copies it, so changes made concurrently to
            // other fields are kept.
            stateFlow = viewModel.infoState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ActionButtonUiState.copy$default((ActionButtonUiState) value, false, false, newActionState, false, false, false, false, null, false, null, 1018)));
        ((DebounceRequest) viewModel.lazyConfigDefaults.getValue()).cancel();
        ((DebounceRequest) viewModel.lazyPlaylistDefaults.getValue()).execute(ViewModelKt.getViewModelScope(viewModel), new MediaDetailBaseViewModel$onDisLikeClicked$1$2(isDisliked, viewModel, null));
        // Returns Unit so the class fits the Callback0 contract.
        return Unit.INSTANCE;
    }
}
