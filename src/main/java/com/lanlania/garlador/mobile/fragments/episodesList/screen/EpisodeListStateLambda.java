/*
 * Replays ScrollToCurrentEpisode when Compose restarts its scope. It forwards the stored
 * LazyListState, the season and the float offset, along with the Composer it receives. The flags
 * it passes are updateChangedFlags(changed | 1). The Integer argument is unboxed, but its value is
 * never used.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodeListStateLambda implements ComposeFunction2 {
    public final LazyListState listState;
    public final SeasonPreviewUiModel season;
    /**
     * Passed unchanged as the float third argument of ScrollToCurrentEpisode.
     */
    public final float offset;
    public final int changed;

    public EpisodeListStateLambda(LazyListState listState, SeasonPreviewUiModel season, float offset, int changed) {
        this.listState = listState;
        this.season = season;
        this.offset = offset;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        ((Integer) p2).intValue();
        // The low bit is forced on, so a stored changed of 2 reaches updateChangedFlags as 3.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        EpisodeListScreenKt.ScrollToCurrentEpisode(listState, season, offset, (Composer) p1, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
