/*
 * Stores the arguments of a top-bar composable: modifier, text, an x4 colour set, elevation,
 * enabled flag and click callback. When invoked with a composer, it calls TopAppBarWrapper.TopBar
 * with them and a changed mask whose lowest bit is forced on. There is no default mask, so every
 * argument is always forwarded as stored.
 */
package com.lanlania.garlador.common_app.compose.common;

import androidx.compose.runtime.R0_2;

public final class TextContentLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.h_2 modifier;
    public final String text;
    public final androidx.compose.material3.x4 colors;
    public final float elevation;
    public final boolean enabled;
    public final functions.Callback0 onClick;
    public final int changedFlags;

    /**
     * The values are stored unchecked. A null text or onClick reaches TopBar only when invoke
     * runs.
     */
    public TextContentLambda(androidx.compose.ui.h_2 modifier, String text, androidx.compose.material3.x4 colors, float elevation, boolean enabled, functions.Callback0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.colors = colors;
        this.elevation = elevation;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        // OR with 1 turns a stored 0 into 1 before R0_2.a, while an odd mask is unchanged.
        int changed = R0_2.a(this.changedFlags | 1);
        androidx.compose.ui.h_2 modifier = this.modifier;
        String text = this.text;
        androidx.compose.material3.x4 colors = this.colors;
        float elevation = this.elevation;
        boolean enabled = this.enabled;
        functions.Callback0 onClick = this.onClick;
        // The composer goes after onClick and the mask comes last, matching TopBar's positional
        // parameters.
        TopAppBarWrapper.TopBar(modifier, text, colors, elevation, enabled, onClick, composer, changed);
        return kotlin.q_2.a;
    }
}
