/*
 * Replays SupportInfo or IconTitle with a stored modifier and text. Which one runs depends on the
 * order of the constructor's arguments.
 */
package com.lanlania.garlador.mobile.category_mo.detail.void_live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import evrilin.EvriLinDialogKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class CategoryDetailTextLambda implements ComposeFunction2 {
    // 0: support info, otherwise: icon title
    public final int kind;
    public final Modifier $modifier;
    public final String $text;
    public final int $$changed;

    /**
     * Modifier before text selects kind 0.
     */
    public CategoryDetailTextLambda(Modifier modifier, String text, int changed) {
        this.kind = 0;
        this.$modifier = modifier;
        this.$text = text;
        this.$$changed = changed;
    }

    /**
     * Text before modifier selects kind 1. The two signatures differ by type order, so the call
     * site chooses between them.
     */
    public CategoryDetailTextLambda(String text, Modifier modifier, int changed) {
        this.kind = 1;
        this.$text = text;
        this.$modifier = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A null or non-Integer changed throws here.
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        switch (this.kind) {
            case 0:
                // Both callees take the flags first, then the composer, then the modifier and
                // text, unlike the other lambdas here. The types differ, so swapping arguments
                // would not compile.
                VoidLiveScreenKt.SupportInfo(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$text);
                return;
            default:
                EvriLinDialogKt.IconTitle(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$text);
                return;
        }
    }
}
