package com.lanlania.garlador.utils.logcat

import android.util.Log

enum class LogcatPriority(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    DEBUG(Log.DEBUG),
    INFO(Log.INFO),
    WARN(Log.WARN),
    ERROR(Log.ERROR),
    ASSERT(Log.ASSERT)
}

/**
 * Writes the message to the Android log under the caller's class name; the message is built only
 * when that priority is logged.
 */
inline fun Any.logcat(priority: LogcatPriority = LogcatPriority.DEBUG, message: () -> String) {
    val tag = javaClass.simpleName.ifEmpty { "Garlador" }
    if (Log.isLoggable(tag, priority.priority)) {
        Log.println(priority.priority, tag, message())
    }
}
