package com.lanlania.garlador.common_app.compose.customUI.item_picker;

/**
 * A no-argument callback that returns whatever ItemPickerKt$ItemPicker$3$1.getCurrentIndex()
 * returns.
 */
public final class ItemPickerValueLambda implements functions.Callback0 {
    @Override
    public final Object invoke() {
        return ItemPickerKt$ItemPicker$3$1.getCurrentIndex();
    }
}
