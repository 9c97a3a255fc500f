/*
 * Lets Compose re-run one of seven different composables with a single stored target. The
 * constructor takes changed first, then kind, then target. invoke switches on kind and casts
 * target to the type that branch needs: 0 an EpisodesPreviewFragment, 1 MainActivity, 2
 * AdvancedSettingsViewModel, 3 MediaDetailFragment, 4 String, 5 PagerState, and anything else a
 * Boolean. Every branch passes on updateChangedFlags(changed | 1) and returns Unit.
 */
package com.lanlania.garlador.mobile.fragments.episodesList;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModel;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.AdvancedSettingsScreenKt;
import com.lanlania.garlador.mobile.singlepagesapp.adult.MediaDetailFragment;
import com.lanlania.garlador.mobile.singlepagesapp.singleLive.ui.components.SingleLiveComponentsKt;
import com.lanlania.garlador.mobile.slider_mo.screen.SliderScreenKt;
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EpisodesPreviewLambda implements ComposeFunction2 {

    // Selects which composable is restarted by invoke
    public final int kind;
    /**
     * Holds a receiver object for kinds 0, 1 and 3, and a plain argument for the other kinds; its
     * type must match kind, or the cast in invoke throws ClassCastException.
     */
    public final Object target;
    public final int changed;

    /**
     * The parameter order (changed, kind, target) differs from the field order, so callers must
     * not swap the two ints.
     */
    public EpisodesPreviewLambda(int changed, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.changed = changed;
    }

    @Override  // functions.ComposeFunction2
    public final Object invoke(Object p1, Object p2) {
        Object target = this.target;
        int changed = this.changed;
        int kind = this.kind;
        Composer composer = (Composer) p1;
        Integer changedArg = (Integer) p2;
        switch (kind) {
            case 0: {
                changedArg.getClass();
                String tag = EpisodesPreviewFragment.TAG;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((EpisodesPreviewFragment) target).SeasonSelectionContent(composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changedArg.intValue();
                int defaultValue = MainActivity.DEFAULT_VALUE;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((MainActivity) target).MainContent(composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                changedArg.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Here the view model is the first argument of a top-level composable rather than
                // a receiver.
                AdvancedSettingsScreenKt.MainScreen((AdvancedSettingsViewModel) target, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changedArg.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((MediaDetailFragment) target).showCommentErrorMessageEffect(composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changedArg.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Target is the cover image String.
                SingleLiveComponentsKt.CoverImage((String) target, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                changedArg.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Target is the PagerState that fixPagerFreeze receives.
                SliderScreenKt.fixPagerFreeze((PagerState) target, composer, flags);
                return Unit.INSTANCE;
            }
            // Covers kind 6 and any other unmatched value, so target must be a Boolean for those
            // kinds.
            default: {
                changedArg.getClass();
                final int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AddToPlaylistKt.CheckStateIcon((Boolean) target, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
