/*
 * Sends a like toggle for the fragment's media by negating the flag captured at construction and
 * pairing it with the media id read from the fragment on each call.
 */
package com.lanlania.garlador.mobile.fragments.relatedMovie;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class LikeToggleAction implements Function0<Unit> {
    public final RelatedMovieFragment fragment;
    public final boolean liked;

    public LikeToggleAction(RelatedMovieFragment fragment, boolean liked) {
        this.fragment = fragment;
        this.liked = liked;
    }

    @Override
    public final Unit invoke() {
        RelatedMovieFragment fragment = this.fragment;
        MovieRelatedViewModel viewModel = fragment.getViewModel();
        long mediaId = fragment.getMediaId();
        // Example: built with liked false, every call sends addOrRemoveLike(true, id), because the
        // field is final.
        boolean isLiked = !this.liked;
        viewModel.addOrRemoveLike(isLiked, mediaId);
        return Unit.INSTANCE;
    }
}
