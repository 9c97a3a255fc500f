/*
 * Serves two unrelated uses picked by variant: 0 forwards a scope and a sheet state to
 * onDragCancel, and any other value builds a new list of colors from a kc.a_2 and an n1_2 state.
 */
package com.lanlania.garlador.common_app.compose.utils;

import androidx.compose.runtime.n1_2;

import java.util.ArrayList;

public final class SheetCompositeSupplier implements dc.a_2 {

    /**
     * Decides how primary and secondary are cast; a mismatch throws ClassCastException.
     */
    public final int variant;
    public final Object primary;
    public final Object secondary;

    public SheetCompositeSupplier(Object primary, int variant, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return MultiAnchorSheetContainerKt$MultiAnchorSheetContainer$3$1$1$1.onDragCancel((kotlinx.coroutines.D_2) this.primary, (MultiAnchorSheetState) this.secondary);
            default:
                {
                    // Copies each color with its alpha scaled by the state's current value
                    Iterable colors = (kc.a_2) this.primary;
                    ArrayList arrayList = new ArrayList(kotlin.collections.x_2.b0(colors, 10));
                    for (androidx.compose.ui.graphics.v_2 color : (Iterable<androidx.compose.ui.graphics.v_2>) colors) {
                        // The n1_2 value is read again for each color; e.g. a value of 0.5 and a
                        // v_2.d result of 0.8 pass 0.4 to v_2.b along with color.a.
                        arrayList.add(new androidx.compose.ui.graphics.v_2(androidx.compose.ui.graphics.v_2.b(color.a, ((Number) ((n1_2) this.secondary).getValue()).floatValue() * androidx.compose.ui.graphics.v_2.d(color.a))));
                    }
                    return arrayList;
                }
        }
    }
}
