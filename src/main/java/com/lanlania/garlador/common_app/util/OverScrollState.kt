/*
 * Three over-scroll outcomes: Left, Right or None.
 */
package com.lanlania.garlador.common_app.util

enum class OverScrollState {
    Left,
    Right,
    None,
}
