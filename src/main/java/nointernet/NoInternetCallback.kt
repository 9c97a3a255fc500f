/*
 * Lets the no-internet screen ask whether a retry is allowed and then start one.
 */
package nointernet

interface NoInternetCallback {
    fun canRetry(): Boolean
    fun onRetry()
}
