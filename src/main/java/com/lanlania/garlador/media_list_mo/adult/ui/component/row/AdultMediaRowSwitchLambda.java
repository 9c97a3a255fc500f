package com.lanlania.garlador.media_list_mo.adult.ui.component.row;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import components.SwitchRowKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Renders one of two composables from a stored modifier, enabled flag and content value. The
 * constructor that is used fixes the mode, and the mode decides both the type held in content and
 * the composable that is called. invoke casts its first argument to the Composer and ignores the
 * second.
 */
public final class AdultMediaRowSwitchLambda implements Function2 {
    // Mode 0 holds a String in content, any other mode a composable lambda.
    public final int mode;
    /**
     * Typed Object because it holds a String in mode 0 and a ComposableLambdaImpl in mode 1; the
     * casts in invoke depend on that pairing.
     */
    public final Object content;
    public final boolean enabled;
    public final Modifier modifier;

    public final int flags;

    public AdultMediaRowSwitchLambda(Modifier modifier, String content, boolean enabled, int flags) {
        // The String constructor always sets mode 0.
        this.mode = 0;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 0:
                // DisplayTimeBadge takes the updated flags and the Composer first, ahead of the
                // modifier, text and enabled flag; flags | 1 sets the lowest bit, so stored flags
                // of 2 become 3.
                MediaRowItemsKt.DisplayTimeBadge(RecomposeScopeImplKt.updateChangedFlags(flags | 1), (Composer) o, modifier, (String) content, enabled);
                return Unit.INSTANCE;
            default:
                // SwitchRow takes the content lambda as its third argument, with the Composer and
                // flags last.
                SwitchRowKt.SwitchRow(modifier, enabled, (ComposableLambdaImpl) content, (Composer) o,
                        RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
        }

    }

    public AdultMediaRowSwitchLambda(Modifier modifier, boolean enabled, ComposableLambdaImpl content, int flags) {
        // The ComposableLambdaImpl constructor always sets mode 1.
        this.mode = 1;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }
}
