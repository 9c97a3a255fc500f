/*
 * Holds a modifier, two Callback0 values and an int, and on invoke passes them to one of three
 * functions chosen by kind: a VPN label warning for 0, a cover trailer for 1, and a double-tap
 * seek overlay for any other value. Every target takes the arguments in the same order: the
 * changed value first, then the h_2, the modifier, first and second.
 */
package app.compose2;

import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.cover_trailer_player.CoverTrailerKt;
import com.lanlania.garlador.mobile.ui.double_tab_seek.DoubleTapSeekOverlayKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

/**
 * Composable content lambda; {@code kind} selects which function it calls.
 */
public final class ComposeOverlayWrapper implements ComposeFunction2 {
    public final int kind;
    public final androidx.compose.ui.h_2 modifier;
    /**
     * Its meaning depends on kind: the label click for kind 0 and the forward action for every
     * other kind.
     */
    public final Callback0 first;
    /**
     * The dismiss action for kind 0 and the backward action for every other kind.
     */
    public final Callback0 second;
    public final int changed;

    public ComposeOverlayWrapper(androidx.compose.ui.h_2 modifier, Callback0 first, Callback0 second, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                // The local changed shadows the field and holds R0_2.a of the field with its low
                // bit set; a field value of 4 becomes 5 before the call.
                int changed = R0_2.a(this.changed | 1);
                Callback0 onLabelClick = this.first;
                Callback0 onDismiss = this.second;
                VpnDialogs.showVpnLabelWarning(changed, composer, this.modifier, onLabelClick, onDismiss);
                return q_2.a;
            }
            case 1: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(this.changed | 1);
                Callback0 onForwardClick = this.first;
                Callback0 onBackwardClick = this.second;
                CoverTrailerKt.CoverTrailer(changed, composer, this.modifier, onForwardClick, onBackwardClick);
                return q_2.a;
            }
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(this.changed | 1);
                Callback0 onClickSeekForward = this.first;
                Callback0 onClickSeekBackward = this.second;
                DoubleTapSeekOverlayKt.DoubleTapSeekOverlay(changed, composer, this.modifier, onClickSeekForward, onClickSeekBackward);
                return q_2.a;
            }
        }
    }
}
