/*
 * Replays a drawGuideItem call. The constructor captures the modifier, label, index and changed
 * flags. invoke casts its first argument to Composer, ignores the second, passes everything to
 * UserGuideComposablesKt.drawGuideItem and returns Unit.
 */
package com.lanlania.garlador.mobile.fragments.userGuide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.R0_2;

import dc.p_2;

import kotlin.Unit;

public final class UserGuideContentLambda implements p_2 {
    public final androidx.compose.ui.h_2 modifier;
    public final String label;
    public final int index;
    public final int changed;

    public UserGuideContentLambda(androidx.compose.ui.h_2 modifier, String label, int index, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.index = index;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) obj;
        // Changed flags with the force bit set
        int updatedChanged = R0_2.a(changed | 1);
        String guideLabel = label;
        // The argument order is index, flags, composer, modifier, label, which is not the field
        // order. Setting bit 0 before R0_2.a means changed 4 goes in as 5, and 5 stays 5.
        UserGuideComposablesKt.drawGuideItem(index, updatedChanged, composer, modifier, guideLabel);
        return Unit.INSTANCE;
    }
}
