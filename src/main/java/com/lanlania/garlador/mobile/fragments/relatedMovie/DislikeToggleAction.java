package com.lanlania.garlador.mobile.fragments.relatedMovie;

import androidx.lifecycle.ViewModelKt;

import dc.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.g_2;

/**
 * Click handler that asks the view model to set the opposite of the dislike flag captured when
 * this action was built.
 */
public final class DislikeToggleAction implements Callback0 {
    public final RelatedMovieFragment fragment;
    public final boolean disliked;

    public DislikeToggleAction(RelatedMovieFragment fragment, boolean disliked) {
        this.fragment = fragment;
        this.disliked = disliked;
    }

    @Override
    public final Object invoke() {
        String str = RelatedMovieFragment.TAG;
        RelatedMovieFragment fragment = this.fragment;
        MovieRelatedViewModel viewModel = fragment.getViewModel();
        long mediaId = fragment.mediaId;
        // The request carries the inverse of the flag captured at construction. It is not based on
        // the view model's current state.
        boolean disLikeStatus = !this.disliked;
        viewModel.getClass();
        // Runs in the view model's scope, so the work follows the view model's lifetime and not
        // this callback's.
        g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new MovieRelatedViewModel$addOrRemoveDisLike$1(viewModel, disLikeStatus, mediaId, null), 3);
        return Unit.INSTANCE;
    }
}
