/*
 * Represents loading, failure with an error, or success carrying data.
 */
package app.model2

sealed class UiResult<out T> {
    data object Loading : UiResult<Nothing>()
    data class Failure(val error: Throwable = Throwable()) : UiResult<Nothing>()
    /**
     * The T : Any bound keeps success data non-null.
     */
    data class Success<T : Any>(val data: T) : UiResult<T>()
}
