/*
 * Composable modifier that reads the current FocusManager and attaches a pointer input handler
 * built from it. The handler is remembered and is only created again when the focus manager
 * changes.
 */
package com.lanlania.garlador.common_app.compose.common

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

object ClearFocusModifier : (Modifier, Composer, Int) -> Modifier {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composed: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-148011783)
        // Reading the composition local means this modifier recomposes when LocalFocusManager
        // provides a different manager.
        val focusManager: FocusManager = composer.consume(LocalFocusManager)
        composer.startReplaceableGroup(-1034733865)
        val invalid: Boolean = composer.changed(focusManager)
        var handler: Any? = composer.rememberedValue()
        if (invalid || handler === Composer.Empty) {
            handler = `ModifierExtKt$clearFocusOnNotConsumedTouch$1$1$1`(focusManager)
            composer.updateRememberedValue(handler)
        }
        composer.endReplaceableGroup()
        // Using focusManager as the pointerInput key restarts pointer handling when the manager
        // changes, so the running handler always matches the remembered one.
        val result: Modifier = composed.pointerInput(focusManager, handler as PointerInputEventHandler)
        composer.endReplaceableGroup()
        return result
    }
}
