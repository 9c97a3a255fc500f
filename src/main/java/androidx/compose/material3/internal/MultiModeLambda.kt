/*
 * Function object with two modes chosen by the constructor, where mode 0 places a Placeable inside
 * a placement scope and mode 1 filters text field values by length. The type of target depends on
 * the mode and is cast on each call.
 */
package androidx.compose.material3.internal

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.input.TextFieldValue

internal class MultiModeLambda : (Any?) -> Any? {
    val mode: Int
    val target: Any
    val limit: Int

    // mode 0: places the placeable moved up by limit
    constructor(
        target: Placeable,
        limit: Int
    ) {
        this.mode = 0
        this.target = target
        this.limit = limit
    }

    // mode 1: passes on text that fits within limit, with whether it reached limit
    constructor(
        target: (String, Boolean) -> Unit,
        limit: Int
    ) {
        this.mode = 1
        this.limit = limit
        this.target = target
    }

    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val scope = value as Placeable.PlacementScope
                // This gives a negative y offset, so with limit 12 the placeable is placed at (0,
                // -12).
                val offset = -limit
                Placeable.PlacementScope.f(
                    scope,
                    target as Placeable,
                    0,
                    offset
                )
                return Unit
            }
            else -> {
                val textValue = value as TextFieldValue
                val text = textValue.annotatedString
                val length = text.text.length
                // Text longer than limit is dropped with no callback. With limit 5, "abc" gives
                // ("abc", false), "abcde" gives ("abcde", true) and "abcdef" gives no call.
                if (length <= limit) {
                    val string = text.text
                    val reached = string.length == limit
                    @Suppress("UNCHECKED_CAST")
                    (target as (String, Boolean) -> Unit).invoke(string, reached)
                }
                return Unit
            }
        }
    }
}
