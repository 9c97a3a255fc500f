/*
 * Holds a modifier, header, body and footer content, padding and two colours. When invoked with a
 * composer, it passes all of them, in that order, to TopAppBarKt.TopAppBar. The changed mask gets
 * its lowest bit set before going through R0_2.a. The default mask is forwarded exactly as stored.
 */
package com.lanlania.garlador.common_app.compose.common;

import androidx.compose.runtime.R0_2;

public final class CommonSurfaceLambda implements functions.ComposeFunction2 {
    public final androidx.compose.ui.h_2 $modifier;
    public final functions.ComposeFunction2 $body;
    public final functions.ComposeFunction2 $header;
    public final functions.ComposeFunction2 $footer;
    public final androidx.compose.foundation.layout.W_2 $padding;
    public final long $backgroundColor;
    public final long $contentColor;
    public final int $$changed;
    public final int $$default;

    /**
     * The last constructor argument, named changed1, is the one stored in $$default and reaches
     * TopAppBar as its final argument. Swapping it with changed would mix up the two masks.
     */
    public CommonSurfaceLambda(androidx.compose.ui.h_2 modifier, functions.ComposeFunction2 header, functions.ComposeFunction2 body, functions.ComposeFunction2 footer, androidx.compose.foundation.layout.W_2 padding, long backgroundColor, long contentColor, int changed, int changed1) {
        this.$modifier = modifier;
        this.$header = header;
        this.$body = body;
        this.$footer = footer;
        this.$padding = padding;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$$changed = changed;
        this.$$default = changed1;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        androidx.compose.runtime.h_2 $composer = (androidx.compose.runtime.h_2) rawComposer;
        ((Number) rawChanged).intValue();
        androidx.compose.ui.h_2 $modifier = this.$modifier;
        functions.ComposeFunction2 $header = this.$header;
        functions.ComposeFunction2 $body = this.$body;
        functions.ComposeFunction2 $footer = this.$footer;
        androidx.compose.foundation.layout.W_2 $padding = this.$padding;
        long $backgroundColor = this.$backgroundColor;
        long $contentColor = this.$contentColor;
        // OR with 1 leaves an odd mask alone and raises an even one by one, so a stored 4 becomes
        // 5 and a stored 5 stays 5.
        int $$changed = R0_2.a(this.$$changed | 1);
        // Arguments go by position, so this order must track TopAppBar's parameter list. Header is
        // passed before body even though the fields are declared the other way round.
        TopAppBarKt.TopAppBar($modifier, $header, $body, $footer, $padding, $backgroundColor, $contentColor, $composer, $$changed, this.$$default);
        return kotlin.q_2.a;
    }
}
