/*
 * Binds a coroutine scope, a velocity tracker and a MultiAnchorSheetState so that a no-argument
 * call forwards them to onDragEnd in MultiAnchorSheetContainerKt$MultiAnchorSheetContainer$3$1$1$1
 * and returns its result.
 */
package com.lanlania.garlador.common_app.compose.utils;

public final class SheetAnchorSupplier implements dc.a_2 {

    public final androidx.compose.ui.input.pointer.util.a_2 velocityTracker;
    public final MultiAnchorSheetState sheetState;
    public final kotlinx.coroutines.D_2 scope;

    public SheetAnchorSupplier(kotlinx.coroutines.D_2 scope, androidx.compose.ui.input.pointer.util.a_2 velocityTracker, MultiAnchorSheetState sheetState) {
        this.scope = scope;
        this.velocityTracker = velocityTracker;
        this.sheetState = sheetState;
    }

    @Override
    public final Object invoke() {
        // The same three objects are passed on every call; nothing is reset here.
        return MultiAnchorSheetContainerKt$MultiAnchorSheetContainer$3$1$1$1.onDragEnd(scope, velocityTracker, sheetState);
    }
}
