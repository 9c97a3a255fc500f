/*
 * Runs one of three media-detail actions, chosen by an integer fixed at construction: reload the
 * episodes; fetch movie play info or reload the media; or switch the episode sort order to
 * descending.
 */
package com.lanlania.garlador.mobile.singlepagesapp.adult;

import com.garlador.model.media.enums.PurchasableMovieStatusType;

import app.episodes.SortOrder;

import functions.Callback0;

import kotlin.Unit;

public final class MediaDetailActionHandler implements Callback0 {
    public final int kind;
    public final MediaDetailFragment fragment;

    public MediaDetailActionHandler(MediaDetailFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Kind 0 delegates to the episodes effect's reload and returns that call's result
                // as is, rather than Unit.
                return MediaDetailFragment$GetEpisodesInitialDataEffect$1$1.reloadEpisodes(fragment);
            case 1:
                {
                    MediaDetailViewModel viewModel = fragment.getViewModel();
                    PurchasableMovieStateHolder purchasableMovieStateHolder = viewModel.getPurchasableMovieStateHolder();
                    // Requests play info only when the holder allows it, otherwise reloads the media data
                    if (purchasableMovieStateHolder.status != PurchasableMovieStatusType.CommingSoon
                            && !purchasableMovieStateHolder.initialized && purchasableMovieStateHolder.idle) {
                        // Play info is requested for the view model's current mediaId. For
                        // example, a CommingSoon status, an initialized holder or a non-idle
                        // holder each fall through to loadMediaSingleData.
                        MediaDetailViewModel.requestMoviePlayInfo(viewModel, viewModel.mediaId);
                    } else {
                        viewModel.loadMediaSingleData();
                    }
                    return Unit.INSTANCE;
                }
            default:
                // Any kind other than 0 or 1 lands here and sets descending order.
                fragment.getViewModel().setSortOrderType(SortOrder.Descending.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
