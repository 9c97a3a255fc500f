/*
 * Replays BlackListKt.StyledText with a captured string, a modifier and two ints named color and
 * style. The Integer passed to invoke only gets a null check.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class BlackListItemLambda implements ComposeFunction2 {
    public final String text;
    public final Modifier modifier;
    /**
     * A plain int passed straight through; this class gives it no meaning of its own.
     */
    public final int color;
    public final int style;
    public final int changedFlags;

    public BlackListItemLambda(String text, Modifier modifier, int color, int style, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.color = color;
        this.style = style;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int color = this.color;
        int style = this.style;
        String text = this.text;
        // The two ints come first, then the recomputed flags, Composer, modifier and text;
        // swapping color and style would still compile because both are int.
        BlackListKt.StyledText(color, style, updatedFlags, composer, this.modifier, text);
        return Unit.INSTANCE;
    }
}
