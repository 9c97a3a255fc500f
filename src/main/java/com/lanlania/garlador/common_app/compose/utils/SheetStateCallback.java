/*
 * Passes its argument, cast to G.b_2, with the stored MultiAnchorSheetState to onDragStart and
 * returns that call's result.
 */
package com.lanlania.garlador.common_app.compose.utils;

import dc.l_2;

public final class SheetStateCallback implements l_2 {

    public final MultiAnchorSheetState sheetState;

    public SheetStateCallback(MultiAnchorSheetState sheetState) {
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke(Object obj) {
        return MultiAnchorSheetContainerKt$MultiAnchorSheetContainer$3$1$1$1.onDragStart(sheetState, (G.b_2) obj);
    }
}
