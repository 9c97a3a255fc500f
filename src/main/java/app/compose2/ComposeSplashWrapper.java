/*
 * Wraps a modifier, one Callback0 and an int, and on invoke shows either a restart dialog or an
 * install-app TV screen, passing the value derived from changed first.
 */
package app.compose2;

import androidx.compose.runtime.R0_2;

import com.lanlania.garlador.splash_mo.ui.InstallAppTvScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

/**
 * Composable content lambda; {@code kind} selects which function it calls.
 */
public final class ComposeSplashWrapper implements ComposeFunction2 {
    /**
     * Set only by the two constructors, so it is always 0 or 1; the default branch therefore
     * serves only kind 1.
     */
    public final int kind;
    public final Callback0 content;
    public final androidx.compose.ui.h_2 modifier;
    public final int changed;

    /**
     * The modifier-first parameter order picks kind 0, the restart dialog; swapping the first two
     * arguments selects the other screen.
     */
    public ComposeSplashWrapper(androidx.compose.ui.h_2 modifier, Callback0 content, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    /**
     * The content-first order sets kind 1, which the default branch in invoke turns into the
     * install screen.
     */
    public ComposeSplashWrapper(Callback0 content, androidx.compose.ui.h_2 modifier, int changed) {
        this.kind = 1;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                // Sets the low bit of the field before R0_2.a, as the other branch does; a field
                // value of 2 is passed as 3.
                int changed = R0_2.a(this.changed | 1);
                VpnDialogs.showRestartDialog(changed, composer, this.modifier, this.content);
                return q_2.a;
            }
            default: {
                androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) arg0;
                ((Integer) arg1).intValue();
                int changed = R0_2.a(this.changed | 1);
                Callback0 onButtonClick = this.content;
                InstallAppTvScreenKt.InstallAppTvScreen(changed, composer, this.modifier, onButtonClick);
                return q_2.a;
            }
        }
    }
}
