/*
 * Handles a like click on the media detail screen by flipping the like flag in the view model's
 * shared infoState with a compare-and-set retry loop. It then cancels the debouncer that
 * MediaDetailDislikeClickAction executes on. Finally it runs a coroutine in the view model scope
 * through the other debouncer, giving it the like flag as it was before the click.
 */
package com.lanlania.garlador.mobile.singlepagesapp.common;

import androidx.lifecycle.ViewModelKt;

import app.download.state.ActionButtonUiState;

import com.lanlania.garlador.utils.helper.DebounceRequest;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class MediaDetailLikeClickAction implements Callback0 {
    public final MediaDetailBaseViewModel viewModel;

    public MediaDetailLikeClickAction(MediaDetailBaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        MediaDetailBaseViewModel viewModel = this.viewModel;
        // Captured before the loop, so a retry still writes the negation of this first read.
        boolean isLiked = ((ActionButtonUiState) viewModel.infoState.getValue()).isLiked;
        StateFlowImpl stateFlow;
        Object value;
        // Toggle the like flag and clear the dislike flag
        do {
            // A failed compare-and-set means another writer changed the state; the loop re-reads
            // and copies the newer value.
            stateFlow = viewModel.infoState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ActionButtonUiState.copy$default((ActionButtonUiState) value, !isLiked, false, false, false, false, false, false, null, false, null, 1018)));
        ((DebounceRequest) viewModel.lazyPlaylistDefaults.getValue()).cancel();
        ((DebounceRequest) viewModel.lazyConfigDefaults.getValue()).execute(ViewModelKt.getViewModelScope(viewModel), new MediaDetailBaseViewModel$onLikeClicked$1$2(isLiked, viewModel, null));
        return Unit.INSTANCE;
    }
}
