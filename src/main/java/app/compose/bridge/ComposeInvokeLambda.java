/*
 * Replays a call to one of three composables that share one argument shape (flags, composer,
 * modifier, first, second). kind 0 goes to PullRefreshScreen.RetryContent, kind 1 goes to
 * VpnDialogs.showStartWithVpnWarning, and any other kind goes to
 * TwoActionContentKt.TwoActionContent. A single constructor stores all five values, and invoke
 * picks the target by kind.
 */
package app.compose.bridge;

import actions.TwoActionContentKt;
import app.compose2.VpnDialogs;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import dc.a_2;
import dc.p_2;

import kotlin.Unit;

/**
 * Restart lambda for composables taking a modifier and two callbacks.
 *
 * {@code kind 0}: {@link PullRefreshScreen#RetryContent}.
 * {@code kind 1}: {@code VpnDialogs.showStartWithVpnWarning}.
 * Other kinds: {@code TwoActionContentKt.TwoActionContent}.
 */
public final class ComposeInvokeLambda implements p_2 {

    /**
     * Chosen by the caller; any value besides 0 and 1, negatives included, falls through to
     * TwoActionContent.
     */
    public final int kind;
    public final Modifier modifier;
    public final a_2 first;
    public final a_2 second;
    /**
     * Flags of the original call; bit 0 is set and updateChangedFlags applied on each replay.
     */
    public final int changed;

    public ComposeInvokeLambda(Modifier modifier, a_2 first, a_2 second, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // For all three targets here, flags and composer lead the argument list, ahead of
                // the modifier and both callbacks.
                PullRefreshScreen.RetryContent(ch, composer_, modifier, first, second);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                VpnDialogs.showStartWithVpnWarning(ch, composer_, modifier, first, second);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer_ = (Composer) composer;
                ((Integer) changed).intValue();
                int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                TwoActionContentKt.TwoActionContent(ch, composer_, modifier, first, second);
                return Unit.INSTANCE;
            }
        }
    }
}
