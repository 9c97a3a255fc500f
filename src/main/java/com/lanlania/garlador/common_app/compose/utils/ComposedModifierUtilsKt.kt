/*
 * Wraps ViewOffsetModifier as a composed factory without inspector info, so the factory runs in
 * composition wherever the modifier is applied.
 */
package com.lanlania.garlador.common_app.compose.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo

fun Modifier.applyComposedModifier(): Modifier{
    return composed(
        inspectorInfo = NoInspectorInfo,
        factory = ViewOffsetModifier
    )
}
