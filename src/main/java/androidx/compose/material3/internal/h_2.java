/*
 * Vertical counterpart of the horizontal margin block: the margin is d1(k_2.b), the child is
 * measured with constraints offset vertically by twice that, and the reported height is reduced by
 * the same amount before i_2 places the child.
 */
package androidx.compose.material3.internal;

import functions.ComposableFunction3;

import layouts.MeasureResults;

import measure.MeasureConstraints;
import measure.MeasureConstraintsUtils;

public final class h_2 implements ComposableFunction3 {
    @Override
    public final Object invoke(Object scope, Object measurable, Object constraints) {
        androidx.compose.ui.layout.H_2 measureScope = (androidx.compose.ui.layout.H_2) scope;
        androidx.compose.ui.layout.E_2 measurableItem = (androidx.compose.ui.layout.E_2) measurable;
        long packedConstraints = ((MeasureConstraints) constraints).value;
        int margin = measureScope.d1(k_2.b);
        int totalMargin = margin * 2;
        // Measures with the vertical margins removed.
        final androidx.compose.ui.layout.a0_2 placeable = measurableItem.D(MeasureConstraintsUtils.offset(0, packedConstraints, totalMargin));
        int width = placeable.a;
        int height = placeable.c;
        // For example, margin 4 gives totalMargin 8: a child 60 tall yields a reported height of
        // 52, while the width passes through unchanged.
        return MeasureResults.layout(measureScope, width, height - totalMargin, new i_2(placeable, margin));
    }
}
