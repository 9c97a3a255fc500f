/*
 * Replays ContentCardKt.ContentCard with arguments captured at construction: a click callback,
 * three strings, a width and a height, a transparency flag and a modifier. invoke uses the
 * Composer passed to it.
 */
package com.lanlania.garlador.search_mo.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class SearchTextFieldLambda implements ComposeFunction2 {
    public final Callback0 $onClick;
    public final String $text;
    public final String $label;
    public final String $hint;
    public final float $width;
    public final float $height;
    public final boolean shouldBeTransparent;
    public final Modifier $modifier;
    public final int $$changed;

    /**
     * The three String parameters are positional and fill $text, $label and $hint in that order.
     * The two floats fill $width and then $height, and ContentCard receives all of them in the
     * same sequence.
     */
    public SearchTextFieldLambda(Callback0 callback0, String str, String str2, String str3, float f, float f2, boolean z, Modifier modifier, int i) {
        this.$onClick = callback0;
        this.$text = str;
        this.$label = str2;
        this.$hint = str3;
        this.$width = f;
        this.$height = f2;
        this.shouldBeTransparent = z;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in a copy of the stored mask before normalization, leaving $$changed
        // itself unchanged for any later invocation.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ContentCardKt.ContentCard(this.$onClick, this.$text, this.$label, this.$hint, this.$width, this.$height, this.shouldBeTransparent, this.$modifier, composer, changed);
        return Unit.INSTANCE;
    }
}
