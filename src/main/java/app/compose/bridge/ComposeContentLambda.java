/*
 * Captures the arguments of one of two composable calls and replays them on invoke: kind 0 re-runs
 * PullRefreshScreen.PullToRefreshBox and kind 1 re-runs I_2.c. Each constructor fixes kind and
 * fills the same fields, so the constructor used decides which casts invoke applies later. The
 * fields are typed Object or Function so that both argument shapes fit. invoke forwards the
 * captured change flags, not the value it is handed.
 */
package app.compose.bridge;

import androidx.compose.material3.internal.I_2;
import androidx.compose.material3.w4_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.n0;
import androidx.compose.ui.Modifier;

import dc.a_2;
import dc.p_2;

import kotlin.Function;
import kotlin.Unit;

/**
 * Restart lambda that re-invokes a composable with its captured arguments.
 *
 * {@code kind 0}: {@link PullRefreshScreen#PullToRefreshBox}.
 * {@code kind 1}: material3 internal {@code I_2.c}.
 */
public final class ComposeContentLambda implements p_2 {

    /**
     * Set only by the constructors, 0 by the first and 1 by the second; invoke treats any value
     * other than 0 like 1.
     */
    public final int kind;
    public final Modifier modifier;
    /** kind 0: Function0. kind 1: w4_2. */
    public final Object content;
    /** kind 0: Function0. kind 1: n0. */
    public final Object state;
    public final boolean enabled;
    public final boolean selected;
    /** kind 0: Function0. kind 1: ComposableLambdaImpl. */
    public final Function onClick;
    /**
     * Change flags from the original call; invoke sets bit 0 and passes the result through
     * updateChangedFlags before forwarding.
     */
    public final int changed;

    /**
     * kind 0 constructor: content, state and onClick must stay a_2 instances, because invoke casts
     * them back to a_2.
     */
    public ComposeContentLambda(Modifier modifier, a_2 content, a_2 state,
                                boolean enabled, boolean selected,
                                a_2 onClick, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.state = state;
        this.enabled = enabled;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * kind 1 constructor; its parameters follow the same order that invoke passes to I_2.c.
     */
    public ComposeContentLambda(boolean enabled, w4_2 content,
                                n0 state, boolean selected,
                                Modifier modifier, ComposableLambdaImpl onClick,
                                int changed) {
        this.kind = 1;
        this.enabled = enabled;
        this.content = content;
        this.state = state;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changed = changed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object composer, Object changed) {
        // A field holding the wrong type for the chosen branch fails here with a
        // ClassCastException, not at construction.
        switch (kind) {
            case 0: {
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                // Force the restarted call to recompose.
                int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The captured values go back in their original order, so each replay receives the
                // same arguments as the first call.
                PullRefreshScreen.PullToRefreshBox(modifier, (a_2) content,
                        (a_2) state, enabled, selected, (a_2) onClick,
                        composer_, ch);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                I_2.c(enabled, (w4_2) content, (n0) state, selected,
                        modifier, (ComposableLambdaImpl) onClick, composer_, ch);
                return Unit.INSTANCE;
            }
        }
    }
}
