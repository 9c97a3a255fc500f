package app.logging2

interface Logger {
    fun logInfo(info: String)

    fun logException(extraInfo: String, exc: Exception)

    fun logProcess(process: String)

    companion object LoggerUtils{
        // Lets callers log an exception without extra context; extraInfo is passed as an empty
        // string.
        fun Logger.logException(e: Exception) = logException("", e)

        // The same with the exception first, as the ad loaders write it.
        fun Logger.logException(e: Exception, extraInfo: String) = logException(extraInfo, e)
    }
}
