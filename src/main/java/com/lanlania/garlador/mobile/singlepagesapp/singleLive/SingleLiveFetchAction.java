/*
 * Sets the SingleLiveViewModel's mediaId to the captured id, then launches a fetchSingleLiveData
 * coroutine for that id in the view model scope.
 */
package com.lanlania.garlador.mobile.singlepagesapp.singleLive;

import androidx.lifecycle.ViewModelKt;

import functions.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class SingleLiveFetchAction implements Callback0 {
    public final SingleLiveViewModel viewModel;
    public final long mediaId;

    public SingleLiveFetchAction(SingleLiveViewModel viewModel, long mediaId) {
        this.viewModel = viewModel;
        this.mediaId = mediaId;
    }

    @Override
    public final Object invoke() {
        SingleLiveViewModel viewModel = this.viewModel;
        // Writing the id before the launch means later readers of viewModel.mediaId see the id
        // being fetched.
        long mediaId = viewModel.mediaId = this.mediaId;
        BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new SingleLiveViewModel$fetchSingleLiveData$1(viewModel, mediaId, null), 3);
        return Unit.INSTANCE;
    }
}
