/*
 * Asks the fragment's view model to flip the like state of the fragment's current media.
 */
package com.lanlania.garlador.mobile.fragments.nextEpisode;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AddOrRemoveLikeAction implements Function0<Unit> {
    public final NextEpisodeNavigateFragment fragment;
    public final boolean currentlyLiked;

    public AddOrRemoveLikeAction(NextEpisodeNavigateFragment fragment, boolean currentlyLiked) {
        this.fragment = fragment;
        this.currentlyLiked = currentlyLiked;
    }

    @Override
    public final Unit invoke() {
        NextEpisodeNavigateViewModel viewModel = fragment.getViewModel();
        // With currentlyLiked true, addOrRemoveLike gets false. The captured flag is fixed, so
        // repeated calls repeat the same request rather than toggling.
        viewModel.addOrRemoveLike(!currentlyLiked, fragment.getMediaId());
        return Unit.INSTANCE;
    }
}
