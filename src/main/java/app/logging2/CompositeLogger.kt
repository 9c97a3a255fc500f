/*
 * Forwards each log call to every registered Logger in list order; the list starts with
 * SentryLogger alone and is reached through a lazily created shared instance.
 */
package app.logging2

import android.annotation.SuppressLint

import java.util.ArrayList

class CompositeLogger : Logger {
    private val loggers = ArrayList<Logger>()


    init {
        loggers.add(SentryLogger)
    }

    override fun logInfo(info: String) {
        loggers.forEach {
            it.logInfo(info)
        }
    }

    override fun logException(extraInfo: String, exc: Exception) {
        loggers.forEach {
            it.logException(extraInfo, exc)
        }
    }

    override fun logProcess(process: String) {
        loggers.forEach {
            it.logProcess(process)
        }
    }

    companion object Instance {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        @JvmField var instance: CompositeLogger? = null

        fun getInstance(): CompositeLogger {
            // The volatile read skips the lock once set, and the second check inside the lock
            // stops two threads creating separate instances.
            return instance ?: synchronized(CompositeLogger::class.java) {
                instance ?: CompositeLogger().also { instance = it }
            }
        }
    }
}
