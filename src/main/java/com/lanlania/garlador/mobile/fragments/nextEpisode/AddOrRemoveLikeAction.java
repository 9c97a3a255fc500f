package com.lanlania.garlador.mobile.fragments.nextEpisode;

import kotlin.q_2;

public final class AddOrRemoveLikeAction implements dc.a_2 {
    public final NextEpisodeNavigateFragment fragment;
    public final boolean currentlyLiked;

    public AddOrRemoveLikeAction(NextEpisodeNavigateFragment fragment, boolean currentlyLiked) {
        this.fragment = fragment;
        this.currentlyLiked = currentlyLiked;
    }

    @Override
    public final Object invoke() {
        String viewModelTag = NextEpisodeNavigateFragment.TAG;
        NextEpisodeViewModel viewModel = fragment.getViewModel();
        NextEpisodeNavigateFragment mobile = fragment;
        viewModel.getClass();
        // The flag is negated, so the request asks for the opposite state: true when the item is
        // not liked yet. The launch uses the view model's scope, not the fragment's.
        kotlinx.coroutines.g_2.b(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new NextEpisodeNavigateViewModel$addOrRemoveLike$1(!currentlyLiked, viewModel, mobile.mediaId, null), 3);
        return q_2.a;
    }
}
