package com.lanlania.garlador.common_app.compose.theme

import com.microsoft.clarity.e1.e0
import com.microsoft.clarity.v3.i
import com.microsoft.clarity.x0.g
import com.microsoft.clarity.x0.h

/**
 * Corner radii ascend: 4, 12, 32.
 */
private val shapes: e0 = e0(
    h.d(i.o( 4f)),
    h.d(i.o(12f)),
    h.d(i.o(32f))
)

/**
 * Top corners are 12 and bottom corners 0; the shape is built once, on first access.
 */
val BottomSheetShape: g by lazy {
    h.e(
        topStart = i.o(12f),
        topEnd = i.o(12f),
        bottomStart = i.o(0f),
        bottomEnd = i.o(0f)
    )
}

val ModalShape: g by lazy {
    h.d(i.o( 12f))
}

fun getShapes() = shapes
