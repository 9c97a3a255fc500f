/*
 * Replays one of nine composables from two stored values, target and callback, whose types depend
 * on kind. Most kinds pass a Modifier plus a style, dimension or status object to a static
 * composable. Kind 3 instead calls a on the DefaultSingleRowTopAppBarOverride held in target.
 * Kinds 0, 6 and 7 pass a state, list or view-model object together with a callback. Every branch
 * casts the composer itself and forwards the stored flags with bit 0 set.
 */
package app.compose.screens;

import app.badge2.MovieStatusBadgeKt;
import app.compose.ActionsDimens;
import app.compose.ActionsLayout;
import app.compose.lambdas.GiftCodeBodyKt;
import app.compose.lambdas.GiftCodeBodyStyle;

import androidx.compose.material3.DefaultSingleRowTopAppBarOverride;
import androidx.compose.material3.E3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;

import com.garlador.model.media.enums.PurchasableMovieStatusType;
import com.valronor.subscription.presentation.screen.Dimens;
import com.valronor.subscription.presentation.screen.PlanComponents;
import com.lanlania.garlador.common_app.compose.utils.AnimatedBoxes;
import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.BlackListKt;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.PlaybackSettingsViewModel;
import com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen.PlaybackSettingsScreenKt;
import com.lanlania.garlador.mobile.ui.double_tab_seek.AnimatableArrow;
import com.lanlania.garlador.mobile.videoPlayer.ui_visibility.PlayerUiVisibility;

import dc.a_2;
import dc.l_2;
import dc.p_2;

import kotlin.Unit;

/**
 * Restart lambda for screen-level composables taking two arguments.
 *
 * {@code kind 0}: {@code MenuComposables.menuFromVisibility}.
 * {@code kind 1}: {@code ActionsLayout.actionsSection}.
 * {@code kind 2}: {@code GiftCodeBodyKt.GiftCodeBody}.
 * {@code kind 3}: {@code DefaultSingleRowTopAppBarOverride.a}.
 * {@code kind 4}: {@code PlanComponents.Icon}.
 * {@code kind 5}: {@code AnimatedBoxes.drawAnimatableArrow}.
 * {@code kind 6}: {@code BlackListKt.BlackListContent}.
 * {@code kind 7}: {@code PlaybackSettingsScreenKt.PlaybackSettingsScreen}.
 * Other kinds: {@code MovieStatusBadgeKt.MovieStatusBadge}.
 */
public final class ScreenContentLambda implements p_2 {

    /**
     * Values 0 to 7 pick the listed targets; every other value, including negatives, renders
     * MovieStatusBadge.
     */
    public final int kind;
    /** kind 0: PlayerUiVisibility. kind 3: DefaultSingleRowTopAppBarOverride. kind 6: SnapshotStateList. kind 7: PlaybackSettingsViewModel. Otherwise a Modifier. */
    public final Object target;
    /** kind 0: Function1. kind 1: ActionsDimens. kind 2: GiftCodeBodyStyle. kind 3: E3_2. kind 4: Dimens. kind 5: AnimatableArrow. kind 6: Function1. kind 7: Function0. Otherwise PurchasableMovieStatusType. */
    public final Object callback;
    /**
     * Flags of the original call, reused on each replay with bit 0 set and passed through
     * updateChangedFlags.
     */
    public final int changed;

    /**
     * The only constructor; both values are stored as Object, so their agreement with kind is
     * checked only by the casts in invoke.
     */
    public ScreenContentLambda(int changed, int kind, Object target, Object callback) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Declared once and assigned in each branch; every branch derives it the same way from the
        // stored flags.
        int ch;
        switch (kind) {
            case 0:
                // Each branch repeats the composer cast and the flag computation, so a new kind
                // has to copy both before its call.
                Composer c0 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuComposables.menuFromVisibility((PlayerUiVisibility) target, (l_2) callback, c0, ch);
                return Unit.INSTANCE;
            case 1:
                Composer c1 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ActionsLayout.actionsSection((Modifier) target, (ActionsDimens) callback, c1, ch);
                return Unit.INSTANCE;
            case 2:
                Composer c2 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                GiftCodeBodyKt.GiftCodeBody((Modifier) target, (GiftCodeBodyStyle) callback, c2, ch);
                return Unit.INSTANCE;
            case 3: {
                Composer c3 = (Composer) composer;
                ((Integer) changed).intValue();
                // For kind 3, target is the receiver and callback is the only value passed to a.
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((DefaultSingleRowTopAppBarOverride) target).a((E3_2) callback, c3, ch);
                return Unit.INSTANCE;
            }
            case 4:
                Composer c4 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlanComponents.Icon((Modifier) target, (Dimens) callback, c4, ch);
                return Unit.INSTANCE;
            case 5:
                Composer c5 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The arrow from callback is forwarded with the stored modifier; the same
                // AnimatableArrow instance is passed on each replay.
                AnimatedBoxes.drawAnimatableArrow((Modifier) target, (AnimatableArrow) callback, c5, ch);
                return Unit.INSTANCE;
            case 6:
                Composer c6 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The same SnapshotStateList instance captured at construction is passed on each
                // replay, together with the l_2 callback.
                BlackListKt.BlackListContent((SnapshotStateList) target, (l_2) callback, c6, ch);
                return Unit.INSTANCE;
            case 7:
                Composer c7 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The view model from target and the a_2 callback pass in that order, ahead of
                // composer and flags.
                PlaybackSettingsScreenKt.PlaybackSettingsScreen((PlaybackSettingsViewModel) target, (a_2) callback, c7, ch);
                return Unit.INSTANCE;
            default:
                Composer c8 = (Composer) composer;
                ((Integer) changed).intValue();
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Default branch: target must be a Modifier and callback a
                // PurchasableMovieStatusType, or the casts fail.
                MovieStatusBadgeKt.MovieStatusBadge((Modifier) target, (PurchasableMovieStatusType) callback, c8, ch);
                return Unit.INSTANCE;
        }
    }
}
