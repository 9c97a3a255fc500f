package com.lanlania.garlador.mobile.fragments.relatedMovie;

import androidx.lifecycle.ViewModelKt;

import dc.Callback0;

import kotlin.Unit;

import kotlinx.coroutines.g_2;

/**
 * Click handler that asks the view model to set the opposite of the like flag captured when this
 * action was built.
 */
public final class LikeToggleAction implements Callback0 {
    public final RelatedMovieFragment fragment;
    public final boolean liked;

    public LikeToggleAction(RelatedMovieFragment fragment, boolean liked) {
        this.fragment = fragment;
        this.liked = liked;
    }

    @Override
    public final Object invoke() {
        String str = RelatedMovieFragment.TAG;
        RelatedMovieFragment fragment = this.fragment;
        MovieRelatedViewModel viewModel = fragment.getViewModel();
        long mediaId = fragment.mediaId;
        // The request carries the inverse of the captured flag. It is not based on the view
        // model's current state.
        boolean isLiked = !this.liked;
        viewModel.getClass();
        // Runs in the view model's scope, so the work follows the view model's lifetime.
        g_2.b(ViewModelKt.getViewModelScope(viewModel), null, null, new MovieRelatedViewModel$addOrRemoveLike$1(viewModel, isLiked, mediaId, null), 3);
        return Unit.INSTANCE;
    }
}
