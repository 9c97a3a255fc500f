/*
 * Measure block whose content extends past its reported width by one margin on each side. The
 * margin is d1(k_2.a); the child is measured with constraints offset horizontally by twice that,
 * the layout reports the child's width minus the same amount, and j_2 places the child shifted
 * left by one margin.
 */
package androidx.compose.material3.internal;

import functions.ComposableFunction3;

import layouts.MeasureResults;

import measure.MeasureConstraints;
import measure.MeasureConstraintsUtils;

public final class g_2 implements ComposableFunction3 {
    @Override
    public final Object invoke(Object scope, Object measurable, Object constraints) {
        androidx.compose.ui.layout.H_2 measureScope = (androidx.compose.ui.layout.H_2) scope;
        androidx.compose.ui.layout.E_2 measurableItem = (androidx.compose.ui.layout.E_2) measurable;
        long packedConstraints = ((MeasureConstraints) constraints).value;
        int margin = measureScope.d1(k_2.a);
        int totalMargin = margin * 2;
        // Measures with the horizontal margins removed and shifts the content back by one margin.
        final androidx.compose.ui.layout.a0_2 placeable = measurableItem.D(MeasureConstraintsUtils.offset(totalMargin, packedConstraints, 0));
        int height = placeable.c;
        int width = placeable.a;
        // For example, margin 8 gives totalMargin 16: a child 116 wide yields a reported width of
        // 100, while the height passes through unchanged.
        return MeasureResults.layout(measureScope, width - totalMargin, height, new j_2(placeable, margin));
    }
}
