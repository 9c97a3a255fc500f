/*
 * Keeps an interaction source, colors, enabled and loading flags and a ComposableLambdaImpl
 * content, and on invoke passes them with the h_2 from the first argument to
 * ButtonComponentsKt.ButtonSurface.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import androidx.compose.runtime.R0_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ButtonWithInteractionLambda implements dc.p_2 {

    /**
     * Handed to ButtonSurface as is; this class never invokes it itself.
     */
    public final ComposableLambdaImpl content;
    public final boolean enabled;
    public final boolean loading;
    public final int changed;
    public final androidx.compose.foundation.interaction.j_2 interactionSource;
    public final ButtonColors2 colors;

    public ButtonWithInteractionLambda(androidx.compose.foundation.interaction.j_2 interactionSource, ButtonColors2 colors, boolean enabled, boolean loading, ComposableLambdaImpl content, int changed) {
        this.interactionSource = interactionSource;
        this.colors = colors;
        this.enabled = enabled;
        this.loading = loading;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is cast and then dropped.
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) obj;
        ((Integer) obj2).getClass();

        // Only the stored changed value gets bit 0 set; there is no defaults value here, unlike
        // the IconTextButton replay.
        int updatedChanged = R0_2.a(this.changed | 1);
        ComposableLambdaImpl content = this.content;
        ButtonComponentsKt.ButtonSurface(this.interactionSource, this.colors, this.enabled, this.loading, content, composer, updatedChanged);
        return kotlin.q_2.a;
    }
}
