package com.lanlania.garlador.common_app.compose.customUI.item_picker;

/**
 * A no-argument callback that returns whatever ItemPickerKt$SnapHelper$1$1.isSnapping() returns.
 */
public final class SnapHelperLambda implements functions.Callback0 {
    @Override
    public final Object invoke() {
        return ItemPickerKt$SnapHelper$1$1.isSnapping();
    }
}
