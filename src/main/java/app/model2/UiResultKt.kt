/*
 * Reports whether a UiResult is Success; Loading and Failure give false.
 */
package app.model2

fun <T> UiResult<T>.isSuccess(): Boolean = this is UiResult.Success
