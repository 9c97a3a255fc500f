/*
 * Holds the app's Material3 shape set, with small, medium and large corner radii, and two
 * standalone rounded shapes for sheets and modals.
 */
package com.lanlania.garlador.common_app.compose.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.ui.unit.dp

private val shapes: Shapes = Shapes(
    small = RoundedCornerShape(4.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(32.dp)
)

/**
 * Built lazily on first access. Only the top corners are rounded, so the bottom edge stays square.
 */
val BottomSheetShape: RoundedCornerShape by lazy {
    RoundedCornerShape(
        topStart = 12.dp,
        topEnd = 12.dp,
        bottomStart = 0.dp,
        bottomEnd = 0.dp
    )
}

val ModalShape: RoundedCornerShape by lazy {
    RoundedCornerShape(12.dp)
}

fun getShapes() = shapes
