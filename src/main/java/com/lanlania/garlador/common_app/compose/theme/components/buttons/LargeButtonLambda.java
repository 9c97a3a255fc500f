/*
 * Stores the arguments of one ButtonComponents.LottieButton call and replays it with the Composer
 * passed to invoke. Three masks accompany the arguments. changed is ORed with 1 and run through
 * updateChangedFlags. changed2 is only run through updateChangedFlags. flags goes on unchanged.
 * The content callback and every size, padding and colour value are forwarded as stored.
 */
package com.lanlania.garlador.common_app.compose.theme.components.buttons;

import kotlin.Unit;

public final class LargeButtonLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.Modifier modifier;

    public final boolean enabled;

    /**
     * width, height, paddingStart and paddingEnd are four consecutive ints. They are forwarded in
     * that order, so the constructor and the call both depend on this exact sequence.
     */
    public final int width;

    public final int height;

    public final int paddingStart;

    public final int paddingEnd;

    public final String text;

    public final float cornerRadius;

    public final boolean selected;

    public final boolean loading;

    public final ButtonColors2 colors;

    public final androidx.compose.foundation.interaction.j_2 interactionSource;

    public final float elevation;

    /**
     * Callback0 forwarded as LottieButton's content argument; this object never calls it.
     */
    public final functions.Callback0 content;

    /**
     * First changed mask. invoke sets bit 0 before updateChangedFlags.
     */
    public final int changed;

    /**
     * Second changed mask. It only passes through updateChangedFlags.
     */
    public final int changed2;

    public final int flags;

    public LargeButtonLambda(androidx.compose.ui.Modifier modifier, boolean enabled, int width, int height, int paddingStart, int paddingEnd, String text, float cornerRadius, boolean selected, boolean loading, ButtonColors2 buttonColors, androidx.compose.foundation.interaction.j_2 interactionSource, float elevation, functions.Callback0 content, int changed, int changed2, int flags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.text = text;
        this.cornerRadius = cornerRadius;
        this.selected = selected;
        this.loading = loading;
        this.colors = buttonColors;
        this.interactionSource = interactionSource;
        this.elevation = elevation;
        this.content = content;
        this.changed = changed;
        this.changed2 = changed2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Both masks are computed from the fields; the Integer passed as changedArg is only
        // null-checked above.
        int updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int updatedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        androidx.compose.ui.Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        int width = this.width;
        int height = this.height;
        int paddingStart = this.paddingStart;
        int paddingEnd = this.paddingEnd;
        String text = this.text;
        float cornerRadius = this.cornerRadius;
        boolean selected = this.selected;
        boolean loading = this.loading;
        ButtonColors2 buttonColors2 = this.colors;
        androidx.compose.foundation.interaction.j_2 interactionSource = this.interactionSource;
        float elevation = this.elevation;
        functions.Callback0 content = this.content;
        int flags = this.flags;
        // The argument order must match LottieButton, with the composer followed by the two
        // derived masks and the untouched flags.
        ButtonComponents.LottieButton(modifier, enabled, width, height, paddingStart, paddingEnd, text, cornerRadius, selected, loading, buttonColors2, interactionSource, elevation, content, composer, updatedFlags, updatedFlags2, flags);
        return Unit.INSTANCE;
    }
}
