/*
 * Keeps the modifier, content callback, enabled flag and changed flags of one call. On invoke it
 * passes them with the given composer to JalnoViaScreen and returns q_2.a.
 */
package app.jalnovia;

import androidx.compose.runtime.R0_2;
import androidx.compose.ui.h_2;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.q_2;

/**
 * Holds the arguments of one JalnoViaScreen call, so the composer can rerun it by calling
 * invoke.
 */
public final class ComposableInvoker implements ComposeFunction2 {
    public final Callback0 content;
    public final boolean enabled;
    public final h_2 modifier;
    public final int changedFlags;

    public ComposableInvoker(h_2 modifier, Callback0 content, boolean enabled, int changedFlags) {
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedInt) {
        androidx.compose.runtime.h_2 runtimeComposer = (androidx.compose.runtime.h_2) composer;
        ((Integer) changedInt).intValue();
        // The flags sent on are not the changed value handed to invoke but the stored changedFlags
        // with bit 0 forced on, passed through R0_2.a. For example, a stored 4 becomes 5 before
        // that call.
        JalnoViaScreenKt.JalnoViaScreen(
                R0_2.a(changedFlags | 1),
                runtimeComposer,
                modifier,
                content,
                enabled);
        return q_2.a;
    }
}
