/*
 * Declares leveled logging calls; only the error call takes a nullable tag and throwable.
 */
package logging

interface LogSink {
    fun logVerbose(tag: String, message: String)

    fun logError(tag: String?, message: String, throwable: Throwable?)

    fun logInfo(tag: String, message: String)
    fun logWarning(s: String)
    fun logDebug(s: String)
}
