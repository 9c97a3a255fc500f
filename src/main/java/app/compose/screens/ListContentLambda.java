/*
 * Replays one of five composables from three stored values plus the stored change flags. A single
 * constructor takes every value as Object, so the caller's kind must match what each branch casts.
 * kind 1 stores an Activity in modifier, and the last kind stores the fragment receiver there.
 * Every branch sets bit 0 of the stored flags, passes them through updateChangedFlags and forwards
 * them to its target with the composer.
 */
package app.compose.screens;

import android.app.Activity;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import evrilin.ComposeHelper;

import app.badge.SubscriptionUiStatus;

import com.valronor.subscription.presentation.screen.Dimens;
import com.valronor.subscription.presentation.screen.PlanComponents;
import com.lanlania.garlador.common_app.compose.utils.AppWindowSizeClass;
import com.lanlania.garlador.common_app.compose.utils.UpdatablePagerState;
import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartConfirmScreen;
import com.lanlania.garlador.mobile.singlepagesapp.kid.MediaDetailKidFragment;

import dc.a_2;
import dc.l_2;
import dc.p_2;

import java.util.List;

import kotlin.Unit;

/**
 * Restart lambda for composables taking three arguments.
 *
 * {@code kind 0}: {@code MenuComposables.menuList}.
 * {@code kind 1}: {@code ComposeHelper.showInActivity}.
 * {@code kind 2}: {@code PlanComponents.PlanCard}.
 * {@code kind 3}: {@code ColdStartConfirmScreen.ConfirmContent}.
 * Other kinds: {@code MediaDetailKidFragment.listenToScrollToTabPosition}.
 */
public final class ListContentLambda implements p_2 {

    /**
     * Kinds 0 to 3 name specific targets; any other value calls listenToScrollToTabPosition on the
     * fragment in modifier.
     */
    public final int kind;
    /** kind 1: Activity. Other kinds except the last: Modifier. Last kind: MediaDetailKidFragment. */
    public final Object modifier;
    /** kind 0: List. kind 1: AppWindowSizeClass. kind 2: Dimens. kind 3: Function0. Otherwise ScrollState. */
    public final Object items;
    /** kind 0: Function1. kind 1: ComposableLambdaImpl. kind 2: SubscriptionUiStatus. kind 3: Function0. Otherwise UpdatablePagerState. */
    public final Object onSelect;
    public final int changed;

    /**
     * No checks happen here; a value of the wrong type for the given kind fails only as a
     * ClassCastException when invoke runs its branch.
     */
    public ListContentLambda(Object modifier, Object items, Object onSelect, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.items = items;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        int ch;
        switch (kind) {
            case 0:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuComposables.menuList((Modifier) modifier, (List) items,
                        (l_2) onSelect, c, ch);
                return Unit.INSTANCE;
            case 1:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ComposeHelper.showInActivity((Activity) modifier, (AppWindowSizeClass) items,
                        (ComposableLambdaImpl) onSelect, c, ch);
                return Unit.INSTANCE;
            case 2:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // PlanCard takes its own order: flags, the status from onSelect, the composer,
                // then the modifier and the dimens from items.
                PlanComponents.PlanCard(ch, (SubscriptionUiStatus) onSelect, c,
                        (Modifier) modifier, (Dimens) items);
                return Unit.INSTANCE;
            case 3:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // Both items and onSelect are callbacks for this kind and pass in that order after
                // the modifier.
                ColdStartConfirmScreen.ConfirmContent(ch, c, (Modifier) modifier,
                        (a_2) items, (a_2) onSelect);
                return Unit.INSTANCE;
            default:
                // The fragment stored in modifier is the receiver, and the scroll state and pager
                // state come from items and onSelect.
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((MediaDetailKidFragment) modifier).listenToScrollToTabPosition(
                        (ScrollState) items,
                        (UpdatablePagerState) onSelect,
                        c,
                        ch);
                return Unit.INSTANCE;
        }
    }
}
