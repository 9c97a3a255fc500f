/*
 * Replays one of six composables built from two stored values; some targets are static, others are
 * members of a fragment or delegation object held in a field. The field named modifier holds a
 * Modifier for most kinds, but a String for kind 1 and the receiver object for kind 3. target also
 * changes type by kind, so each branch casts both fields before the call. invoke forwards the
 * stored change flags with bit 0 set.
 */
package app.compose.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.G_2;

import com.lanlania.garlador.common_app.compose.theme.components.buttons.ButtonsKt;
import com.lanlania.garlador.media_list_mo.kid.KidsMediaListFragment;
import com.lanlania.garlador.mobile.home.CategoryDetailDelegation;
import com.lanlania.garlador.mobile.mainActivity.ui.MainScreenKt;
import com.lanlania.garlador.own_list_mo.adult.lists.ListsFragment;

import dc.l_2;
import dc.p_2;

import kotlin.Unit;

/**
 * Restart lambda for fragment-hosted and other two-argument composables.
 *
 * {@code kind 0}: {@code MenuComposables.menuSection}.
 * {@code kind 1}: {@code ButtonsKt.ButtonText}.
 * {@code kind 2}: {@code KidsMediaListFragment.KidMediaListScreen}.
 * {@code kind 3}: {@code CategoryDetailDelegation.Content}.
 * {@code kind 4}: {@code MainScreenKt.KidsNavHost}.
 * Other kinds: {@code ListsFragment.MainScreen}.
 */
public final class FragmentContentLambda implements p_2 {

    /**
     * Any kind outside 0 to 4 runs ListsFragment.MainScreen on target.
     */
    public final int kind;
    public final int changed;

    /** kind 1: String. kind 3: CategoryDetailDelegation. Otherwise a Modifier. */
    public final Object modifier;
    /** kind 0: PlayerControlButton.LiveBlinkingButton. kind 1: G_2. kind 2: KidsMediaListFragment. kind 3: ComposableLambdaImpl. kind 4: Function1. Otherwise ListsFragment. */
    public final Object target;

    /**
     * Takes Object for modifier, which kinds 1 and 3 need because they store a String or a
     * CategoryDetailDelegation there.
     */
    public FragmentContentLambda(int changed, int kind, Object modifier, Object target) {
        this.kind = kind;
        this.modifier = modifier;
        this.target = target;
        this.changed = changed;
    }

    /**
     * Takes a real Modifier, so it fits only kinds whose branch casts modifier to Modifier: 0, 2,
     * 4 and the default.
     */
    public FragmentContentLambda(Object target, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.target = target;
        this.modifier = modifier;
        this.changed = changed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        ((Integer) changed).intValue();
        int ch;
        // Each branch computes its own flags value, all in the same way from the stored flags.
        switch (kind) {
            case 0:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuComposables.menuSection((Modifier) modifier, (PlayerControlButton.LiveBlinkingButton) target, c, ch);
                return Unit.INSTANCE;
            case 1:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ButtonsKt.ButtonText((String) modifier, (G_2) target, c, ch);
                return Unit.INSTANCE;
            case 2:
                // Here target is the receiver: the screen is a member of the stored
                // KidsMediaListFragment and gets the stored modifier.
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((KidsMediaListFragment) target).KidMediaListScreen((Modifier) modifier, c, ch);
                return Unit.INSTANCE;
            case 3:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                {
                    // For kind 3 the roles swap: modifier holds the receiver and target is the
                    // lambda passed into Content.
                    ComposableLambdaImpl callback = (ComposableLambdaImpl) target;
                    ((CategoryDetailDelegation) modifier).Content(callback, c, ch);
                }
                return Unit.INSTANCE;
            case 4:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // KidsNavHost takes flags and composer first, then the modifier and the l_2
                // callback.
                MainScreenKt.KidsNavHost(ch, c, (Modifier) modifier, (l_2) target);
                return Unit.INSTANCE;
            default:
                ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ((ListsFragment) target).MainScreen((Modifier) modifier, c, ch);
                return Unit.INSTANCE;
        }
    }
}
