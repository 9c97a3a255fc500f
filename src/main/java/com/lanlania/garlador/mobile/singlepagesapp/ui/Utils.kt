/*
 * Caps a composable's measured height at a limit converted to pixels with the current density,
 * without ever exceeding the parent's maximum height.
 */
package com.lanlania.garlador.mobile.singlepagesapp.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import com.microsoft.clarity.gr.a

fun Modifier.maxDialogHeight(): Modifier = composed {
    val maxDialogHeight = with(LocalDensity.current) { a.a.f().roundToPx() }
    layout { measurable, constraints ->
        val placeable = measurable.measure(constraints.copy(maxHeight = maxDialogHeight.coerceAtMost(constraints.maxHeight)))
        layout(placeable.C0(), placeable.r0()) {
            placeable.l(0, 0)
        }
    }
}
