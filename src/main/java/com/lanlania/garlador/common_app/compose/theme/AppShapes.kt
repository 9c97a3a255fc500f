package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.material3.Shapes
import androidx.compose.ui.graphics.Shape

/** The app's Material shapes ([getShapes]) and the ones the screens name. */
object AppShapes {
    val shapes: Shapes get() = getShapes()
    val medium: Shape get() = shapes.medium
}
