/*
 * Reports handled exceptions by printing the stack trace and sending one error line tagged
 * handledFatalException through SentryLogcatAdapter; info and process calls do nothing.
 */
package app.logging2

import io.sentry.android.core.SentryLogcatAdapter

object SentryLogger : Logger {

    override fun logInfo(info: String) {
    }

    override fun logException(extraInfo: String, exc: Exception) {
        val exceptionMessage = exc.message.orEmpty()
        val exceptionName = exc::class.qualifiedName.orEmpty()
        // Only the cause's message is kept; a missing cause or message becomes empty.
        val cause = exc.cause?.message.orEmpty()
        exc.printStackTrace()

        SentryLogcatAdapter.e("handledFatalException", "exc: $exc" +
                " \n  exception msg : $exceptionMessage, " +
                "exception type : $exceptionName, " +
                "cause : $cause, " +
                "stack : ${exc.stackTraceToString()}," +
                " extraInfo : $extraInfo\"")
    }


    override fun logProcess(process: String) {
    }
}
