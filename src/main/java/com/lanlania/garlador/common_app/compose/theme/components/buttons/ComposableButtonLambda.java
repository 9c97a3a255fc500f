package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

/**
 * Stores the arguments of one ButtonComponents.ButtonContent call and replays it with the Composer
 * handed to invoke. The stored content lambda is forwarded as the button's body. A single changed
 * mask, ORed with 1 and run through updateChangedFlags, is the only flags value passed. The fields
 * are final and never reassigned, so each replay uses the same colours, label, elevation and
 * callbacks.
 */
public final class ComposableButtonLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final functions.Callback0 onClick;

    public final androidx.compose.foundation.interaction.j_2 interactionSource;

    public final boolean enabled;

    public final boolean selected;

    /**
     * backgroundColor and contentColor are raw longs, forwarded unchanged.
     */
    public final long backgroundColor;

    public final long contentColor;

    public final String label;

    public final float elevation;

    /**
     * The body passed through to ButtonContent; this object never calls it directly.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    /**
     * Changed mask from the call being replayed. invoke sets bit 0 and applies updateChangedFlags
     * before forwarding it.
     */
    public final int changed;

    public ComposableButtonLambda(androidx.compose.ui.Modifier modifier, functions.Callback0 onClick, androidx.compose.foundation.interaction.j_2 interactionSource, boolean enabled, boolean selected, long backgroundColor, long contentColor, String label, float elevation, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.interactionSource = interactionSource;
        this.enabled = enabled;
        this.selected = selected;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.label = label;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument must be a non-null Integer, or the cast and getClass below throw.
        // Otherwise it is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.ui.Modifier modifier = this.modifier;
        functions.Callback0 onClick = this.onClick;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.interactionSource;
        boolean enabled = this.enabled;
        boolean selected = this.selected;
        long backgroundColor = this.backgroundColor;
        long contentColor = this.contentColor;
        String label = this.label;
        float elevation = this.elevation;
        androidx.compose.runtime.internal.ComposableLambdaImpl content = this.content;
        // The argument order has to match ButtonContent. Both long colours are adjacent, and
        // enabled and selected are adjacent booleans, so a swap would not be caught by the
        // compiler.
        ButtonComponents.ButtonContent(modifier, onClick, interactionSource, enabled, selected, backgroundColor, contentColor, label, elevation, content, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
