/*
 * Holds static helpers that always throw: two raise IllegalArgumentException and one raises
 * IllegalStateException, and the Void return lets Java callers use one where a value is expected.
 */
package app.util4

object Failures {
    @JvmStatic
    fun throwIllegalArgument(message: String?) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalArgumentForVoid(message: String?): Void {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun throwIllegalState(message: String?) {
        throw IllegalStateException(message)
    }
}
