package com.lanlania.garlador.mobile.fragments.nextEpisode;

import kotlin.q_2;

public final class AddOrRemoveDisLikeAction implements dc.a_2 {
    public final NextEpisodeNavigateFragment fragment;
    public final boolean currentlyDisliked;

    public AddOrRemoveDisLikeAction(NextEpisodeNavigateFragment fragment, boolean currentlyDisliked) {
        this.fragment = fragment;
        this.currentlyDisliked = currentlyDisliked;
    }

    @Override
    public final Object invoke() {
        String viewModelTag = NextEpisodeNavigateFragment.TAG;
        NextEpisodeViewModel viewModel = fragment.getViewModel();
        NextEpisodeNavigateFragment episodeNavigateFragment = fragment;
        // This throws on a null view model before any coroutine is launched.
        viewModel.getClass();
        // The flag is negated, so the request asks for the opposite state: true when the item is
        // not currently disliked. The work runs in the view model's scope.
        kotlinx.coroutines.g_2.b(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, null, new NextEpisodeNavigateViewModel$addOrRemoveDisLike$1(!currentlyDisliked, viewModel, episodeNavigateFragment.mediaId, null), 3);
        return q_2.a;
    }
}
