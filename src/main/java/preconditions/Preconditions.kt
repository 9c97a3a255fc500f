/*
 * Every function throws unconditionally. Only failState returns Nothing, so only after its calls
 * does the compiler treat the following code as unreachable.
 */
package preconditions

object Preconditions {

    fun checkArgument(errorMessage: String) {
        throw IllegalArgumentException(errorMessage)
    }

    fun checkState(errorMessage: String) {
        throw IllegalStateException(errorMessage)
    }

    fun failState(errorMessage: String): Nothing {
        throw IllegalStateException(errorMessage)
    }

    fun indexOutOfBounds(errorMessage: String) {
        throw IndexOutOfBoundsException(errorMessage)
    }
}
