/*
 * Holds a mutable location in which Int.MIN_VALUE marks the invalid state; toString appends it.
 */
package androidx.compose.runtime

internal class SourceLocation(var location: Int) {
    fun isValid(): Boolean {
        return location != Int.MIN_VALUE
    }

    override fun toString(): String {
        return super.toString() + "{ location = " + location + " }"
    }
}
