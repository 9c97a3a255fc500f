/*
 * Launches a fetchPlayInfo coroutine in the SingleLiveViewModel's scope for the id captured at
 * construction. Unlike SingleLiveFetchAction, it leaves the view model's mediaId field unchanged.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class SingleLiveFetchPlayInfoAction implements Callback0 {
    public final SingleLiveViewModel viewModel;
    public final long mediaId;

    public SingleLiveFetchPlayInfoAction(SingleLiveViewModel viewModel, long mediaId) {
        this.viewModel = viewModel;
        this.mediaId = mediaId;
    }

    @Override
    public final Object invoke() {
        SingleLiveViewModel viewModel = this.viewModel;
        // Taken from this action, not the view model, so a play-info fetch can target an id
        // different from viewModel.mediaId.
        long mediaId = this.mediaId;
        BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new SingleLiveViewModel$fetchPlayInfo$1(viewModel, mediaId, null), 3);
        return Unit.INSTANCE;
    }
}
