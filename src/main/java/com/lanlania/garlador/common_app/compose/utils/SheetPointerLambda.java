/*
 * Forwards a pointer o_2 and a Float from each call, plus the stored velocity tracker and sheet
 * state, to onVerticalDrag and returns its result.
 */
package com.lanlania.garlador.common_app.compose.utils;

public final class SheetPointerLambda implements dc.p_2 {

    public final androidx.compose.ui.input.pointer.util.a_2 velocityTracker;
    public final MultiAnchorSheetState sheetState;

    public SheetPointerLambda(androidx.compose.ui.input.pointer.util.a_2 velocityTracker, MultiAnchorSheetState sheetState) {
        this.velocityTracker = velocityTracker;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.ui.input.pointer.o_2 first = (androidx.compose.ui.input.pointer.o_2) obj;
        // Unboxes the Float; a null second argument throws NullPointerException.
        float y = (Float) obj2;
        return MultiAnchorSheetContainerKt$MultiAnchorSheetContainer$3$1$1$1.onVerticalDrag(velocityTracker, sheetState, first, y);
    }
}
