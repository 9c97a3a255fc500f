/*
 * Re-invokes one of two header composables when Compose restarts the scope, picking between them
 * by a kind fixed at construction. Both constructors take the same four values and differ only in
 * parameter order: a Modifier before the Function1 gives kind 1, UserPlaylistHeader, while a
 * Function1 before the Modifier gives kind 0, CommentHeader. A caller that swaps those two
 * arguments therefore gets the other screen's header, not a type error.
 */
package com.lanlania.garlador.mobile.appcomment.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.own_list_mo.common.userplaylist.UserPlaylistScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;
import kotlin.Unit;

public final class CommentIconContent implements ComposeFunction2 {
    public final int kind;
    public final Callback0 onClick;
    public final Modifier modifier;
    public final Function1 onValue;
    public final int flags;

    /**
     * Callback, Modifier, Function1 order selects kind 1.
     */
    public CommentIconContent(Callback0 callback0, Modifier modifier, Function1 function1, int i) {
        this.kind = 1;
        this.onClick = callback0;
        this.modifier = modifier;
        this.onValue = function1;
        this.flags = i;
    }

    /**
     * Callback, Function1, Modifier order selects kind 0.
     */
    public CommentIconContent(Callback0 callback0, Function1 function1, Modifier modifier, int i) {
        this.kind = 0;
        this.onClick = callback0;
        this.onValue = function1;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (i) {
            case 0:
                int a = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Function1 function1 = this.onValue;
                // Both targets take the changed mask and Composer first, then the Modifier, the
                // callback and the Function1.
                CommentComposablesKt.CommentHeader(a, composer, this.modifier, this.onClick, function1);
                return Unit.INSTANCE;
            default:
                int a2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Modifier modifier2 = this.modifier;
                Function1 function12 = this.onValue;
                UserPlaylistScreenKt.UserPlaylistHeader(a2, composer, modifier2, this.onClick, function12);
                return Unit.INSTANCE;
        }
    }
}
