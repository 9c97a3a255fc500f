/*
 * Sends a dislike toggle for the fragment's media by negating the flag captured at construction
 * and pairing it with the media id the fragment reports at call time.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class DislikeToggleAction implements Function0<Unit> {
    public final RelatedMovieFragment fragment;
    public final boolean disliked;

    public DislikeToggleAction(RelatedMovieFragment fragment, boolean disliked) {
        this.fragment = fragment;
        this.disliked = disliked;
    }

    @Override
    public final Unit invoke() {
        RelatedMovieFragment fragment = this.fragment;
        MovieRelatedViewModel viewModel = fragment.getViewModel();
        long mediaId = fragment.getMediaId();
        // The field is final, so every call on one instance sends the same value. Example: built
        // with disliked true, each call sends addOrRemoveDisLike(false, id).
        boolean disLikeStatus = !this.disliked;
        viewModel.addOrRemoveDisLike(disLikeStatus, mediaId);
        return Unit.INSTANCE;
    }
}
