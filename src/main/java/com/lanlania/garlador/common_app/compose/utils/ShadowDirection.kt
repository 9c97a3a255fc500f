/*
 * The edge from which ShadowDrawer grows its gradient band.
 */
package com.lanlania.garlador.common_app.compose.utils

internal enum class ShadowDirection {
    TOP,
    BOTTOM,
    LEFT,
    RIGHT
}
