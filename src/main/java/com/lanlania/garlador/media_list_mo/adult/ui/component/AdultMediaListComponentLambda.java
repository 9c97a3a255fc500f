/*
 * Captures the arguments of CountDownProgress so it can be re-run with a new Composer. invoke
 * takes the Composer from its first argument, ignores the second, and passes the modifier, alpha,
 * both long values and the click callback unchanged.
 */
package com.lanlania.garlador.media_list_mo.adult.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AdultMediaListComponentLambda implements Function2 {

    public final Modifier modifier;

    public final float alpha;

    public final long background;

    public final long contentColor;

    public final Function0 onClick;

    public final int flags;

    public AdultMediaListComponentLambda(Modifier modifier, float alpha, long background, long contentColor, Function0 onClick, int flags) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.background = background;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        CountDownProgressKt.CountDownProgress(modifier, alpha, background, contentColor, onClick,
                (Composer) o, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
