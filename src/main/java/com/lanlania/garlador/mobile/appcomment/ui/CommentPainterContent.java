/*
 * Stores the arguments of one AnimatedIconButton call so Compose can repeat it when the scope
 * restarts. invoke forwards them in constructor order with the Composer. Two ints are kept: flags
 * travels as an ordinary argument, while flags2 is the changed mask.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import functions.Callback0;
import functions.ComposeFunction2;
import kotlin.Unit;

public final class CommentPainterContent implements ComposeFunction2 {
    public final Callback0 onClick;
    public final Painter painter;
    public final String contentDescription;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Despite its name this is a plain argument and is passed unchanged, not through
     * updateChangedFlags.
     */
    public final int flags;
    public final float alpha;
    /**
     * The real changed mask; only this one gets the forced bit.
     */
    public final int flags2;

    public CommentPainterContent(Callback0 callback0, Painter painter, String str, Modifier modifier, boolean z, int i, float f, int i2) {
        this.onClick = callback0;
        this.painter = painter;
        this.contentDescription = str;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i;
        this.alpha = f;
        this.flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();

        int a = RecomposeScopeImplKt.updateChangedFlags(this.flags2 | 1);
        int i = this.flags;
        float f = this.alpha;
        CommentComponentsKt.AnimatedIconButton(this.onClick, this.painter, this.contentDescription, this.modifier, this.enabled, i, f, composer, a);
        return Unit.INSTANCE;
    }
}
