/*
 * Asks the fragment's view model to flip the dislike state of the fragment's current media.
 */
package com.lanlania.garlador.mobile.fragments.nextEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddOrRemoveDisLikeAction implements Function0<Unit> {
    public final NextEpisodeNavigateFragment fragment;
    public final boolean currentlyDisliked;

    public AddOrRemoveDisLikeAction(NextEpisodeNavigateFragment fragment, boolean currentlyDisliked) {
        this.fragment = fragment;
        this.currentlyDisliked = currentlyDisliked;
    }

    @Override
    public final Unit invoke() {
        NextEpisodeNavigateViewModel viewModel = fragment.getViewModel();
        // The flag captured at construction is negated, so false sends true. The field never
        // changes, so invoking twice sends the same value twice. The view model and media id are
        // read at call time.
        viewModel.addOrRemoveDisLike(!currentlyDisliked, fragment.getMediaId());
        return Unit.INSTANCE;
    }
}
