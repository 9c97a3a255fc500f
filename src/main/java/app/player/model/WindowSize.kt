/*
 * Holds a width and a height as Ints and compares them by value.
 */
package app.player.model

data class WindowSize(
    val width: Int,
    val height: Int
)
