/*
 * Replays one of four composables, each taking a modifier, one value and two further arguments.
 * The first constructor fixes kind 0 for menuRow; the second takes any kind, with Function-typed
 * callbacks. invoke computes the flags once from the stored value with bit 0 set. It then casts
 * slot, onAction and onDismiss to the types the chosen kind needs and forwards them with the
 * composer.
 */
package app.compose.screens;

import androidx.compose.foundation.layout.Y_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.multiprofile.userTaste.screen.ColdStartComposables;
import com.lanlania.garlador.playlist_dialog.playlist.add.AddToPlaylistState;
import com.lanlania.garlador.playlist_dialog.playlist.add.PlaylistAddDialogKt;
import com.lanlania.garlador.search_mo.filter.ui.FilterComponentsKt;

import filters.FilterHeader;

import dc.a_2;
import dc.l_2;
import dc.p_2;

import kotlin.Function;
import kotlin.Unit;

/**
 * Restart lambda for composables taking a value, two callbacks and a modifier.
 * <ul>
 *   <li>{@code kind 0}: {@code MenuComposables.menuRow}</li>
 *   <li>{@code kind 1}: {@code ColdStartComposables.ConfirmButton}</li>
 *   <li>{@code kind 2}: {@code PlaylistAddDialogKt.AddToPlaylistRow}</li>
 *   <li>other kinds: {@code FilterComponentsKt.FilterHeaderRow}</li>
 * </ul>
 */
public final class ThemedContentLambda implements p_2 {

    /**
     * Only 0 to 2 name specific targets; any other value goes to FilterHeaderRow.
     */
    public final int kind;
    /** kind 0: PlayerControlButton.VideoQualityButton. kind 1: Function0. kind 2: AddToPlaylistState. Otherwise FilterHeader. */
    public final Object slot;
    /** kind 0: Function1. kind 1: Function0. kind 2: Function0. Otherwise Function1. */
    public final Function onAction;
    /** kind 0: Y_2. kind 1: Function0. kind 2: Function0. Otherwise Function1. */
    public final Object onDismiss;
    public final Modifier modifier;
    public final int changed;

    /**
     * onDismiss is a Y_2 here rather than a Function, which is why that field is typed Object.
     */
    public ThemedContentLambda(PlayerControlButton.VideoQualityButton button,
                               l_2 onAction, Y_2 onDismiss,
                               Modifier modifier, int changed) {
        this.kind = 0;
        this.slot = button;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Takes kind from the caller; for kind 1 slot is cast to a_2 as well, so all three values are
     * callbacks there.
     */
    public ThemedContentLambda(Modifier modifier, Object slot,
                               Function onAction, Function onDismiss, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.slot = slot;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object invoke(Object composer, Object changed) {
        Composer composer_ = (Composer) composer;
        ((Integer) changed).intValue();
        // Computed once before the switch and shared by all four branches.
        int ch = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        switch (kind) {
            case 0:
                // menuRow takes the modifier last, after both callbacks, while the other three
                // targets take it first.
                MenuComposables.menuRow((PlayerControlButton.VideoQualityButton) slot,
                        (l_2) onAction, (Y_2) onDismiss, modifier, composer_, ch);
                return Unit.INSTANCE;
            case 1:
                ColdStartComposables.ConfirmButton(modifier, (a_2) slot,
                        (a_2) onAction, (a_2) onDismiss, composer_, ch);
                return Unit.INSTANCE;
            case 2:
                PlaylistAddDialogKt.AddToPlaylistRow(modifier,
                        (AddToPlaylistState) slot, (a_2) onAction, (a_2) onDismiss, composer_, ch);
                return Unit.INSTANCE;
            default:
                FilterComponentsKt.FilterHeaderRow(modifier, (FilterHeader) slot,
                        (l_2) onAction, (l_2) onDismiss, composer_, ch);
                return Unit.INSTANCE;
        }
    }
}
