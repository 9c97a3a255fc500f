/*
 * Stores the arguments of one SuggestionRow call so that invoke can repeat it with whatever
 * composer it is handed. The second invoke argument is ignored, and the result is always Unit.
 */
package com.lanlania.garlador.search_mo.ui.component.suggestion;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class SuggestionContentLambda implements ComposeFunction2 {
    public final float value;
    public final Callback0 action;
    public final Function1 callback;
    public final int changed;

    public SuggestionContentLambda(float value, Callback0 action, Function1 callback, int changed) {
        this.value = value;
        this.action = action;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object composer, Object obj) {
        // The low bit is ORed into a copy of the stored mask on each call, so every invoke passes
        // the same flags.
        SuggestionRowKt.SuggestionRow(
                this.value,
                this.action,
                this.callback,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
