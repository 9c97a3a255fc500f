/*
 * Lets Compose re-run one of two composables from a shared set of slots. The constructor that sets
 * kind 0 stores arguments for EpisodeListScreen. The constructor that sets kind 1 stores arguments
 * for EpisodeInfo, putting its three extra Strings into the label, onSeasonSelect and
 * onEpisodeClick slots. invoke casts each slot back according to kind, reads the Integer only as a
 * type check, and passes on updateChangedFlags(changed | 1). Only modifier and selected keep the
 * same meaning for both kinds.
 */
package com.lanlania.garlador.mobile.fragments.episodesList.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.fragments.episodesList.model.SeasonPreviewUiModel;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.SingleLiveStyles;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponentsKt2;

import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class SeasonListLambda implements ComposeFunction2 {

    // Selects which composable is restarted by invoke
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a SeasonPreviewUiModel for kind 0 and the SingleLiveStyles for kind 1.
     */
    public final Object season;
    /**
     * Holds EpisodeListDimens for kind 0 and the title String for kind 1.
     */
    public final Object label;
    public final boolean selected;
    /**
     * Holds the season-select Function1 for kind 0 and the subtitle String for kind 1.
     */
    public final Object onSeasonSelect;
    /**
     * Holds the episode-click Function1 for kind 0 and the description String for kind 1.
     */
    public final Object onEpisodeClick;
    public final int changed;

    public SeasonListLambda(Modifier modifier, SeasonPreviewUiModel season, EpisodeListDimens dimens, boolean selected, Function1 onSeasonSelect, Function1 onEpisodeClick, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.season = season;
        this.label = dimens;
        this.selected = selected;
        this.onSeasonSelect = onSeasonSelect;
        this.onEpisodeClick = onEpisodeClick;
        this.changed = changed;
    }

    /**
     * Stores the subtitle in onSeasonSelect and the description in onEpisodeClick, so invoke's
     * default branch reads those Strings back from the callback-named slots.
     */
    public SeasonListLambda(Modifier modifier, SingleLiveStyles styles, String title, String subtitle, boolean selected, String description, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.season = styles;
        this.label = title;
        this.onSeasonSelect = subtitle;
        this.selected = selected;
        this.onEpisodeClick = description;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Sets bit 0 to force the re-run; for example a stored changed of 16 becomes 17
                // before updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object onSeasonSelect = this.onSeasonSelect;
                Object onEpisodeClick = this.onEpisodeClick;
                final Modifier modifier = this.modifier;
                final Object season = this.season;
                final Object dimens = this.label;
                final boolean selected = this.selected;
                final int changedFlags = flags;
                EpisodeListScreenKt.EpisodeListScreen(modifier, (SeasonPreviewUiModel) season, (EpisodeListDimens) dimens, selected, (Function1) onSeasonSelect, (Function1) onEpisodeClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Reached for kind 1 and any other non-zero kind, which must therefore have been built
            // by the Strings constructor.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Object title = this.label;
                Object subtitle = this.onSeasonSelect;
                Object description = this.onEpisodeClick;
                final Modifier modifier = this.modifier;
                final Object styles = this.season;
                final boolean selected = this.selected;
                final int changedFlags = flags;
                // The argument order follows EpisodeInfo: styles, title, subtitle, then selected,
                // with description placed after the Boolean.
                SingleLiveComponentsKt2.EpisodeInfo(modifier, (SingleLiveStyles) styles, (String) title, (String) subtitle, selected, (String) description, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
