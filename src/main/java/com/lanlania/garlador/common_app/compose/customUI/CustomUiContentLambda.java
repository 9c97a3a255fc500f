/*
 * Replays one of two composables that each take a Modifier, a Composer and a flags mask;
 * switchIndex picks which. With 0 it calls KidsBackgroundAnimation, and with any other value it
 * calls ModifierContent. Both paths build the flags from the stored changed mask in the same way
 * and ignore the number passed as the second argument.
 */
package com.lanlania.garlador.common_app.compose.customUI;

import kotlin.Unit;

public final class CustomUiContentLambda implements functions.ComposeFunction2 {
    public final int switchIndex;

    public final androidx.compose.ui.Modifier modifier;

    public final int changed;

    /**
     * The parameter order (modifier, changed, switchIndex) differs from the field order, so
     * callers must pass the index last.
     */
    public CustomUiContentLambda(androidx.compose.ui.Modifier modifier, int changed, int switchIndex) {
        this.switchIndex = switchIndex;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        switch (this.switchIndex) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                KidsBackgroundAnimationKt.KidsBackgroundAnimation(this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            // Every index other than 0, negatives included, ends up here.
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composerArg;
                ((Integer) changedArg).getClass();
                updatedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                composables.ModifierContentKt.ModifierContent(this.modifier, composer2, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
