package mqtt.util

import android.util.Log

/** Turns a throwable into text that can travel inside an event. */
object ThrowableFormatter {
    @JvmStatic
    fun format(throwable: Throwable): String = Log.getStackTraceString(throwable)
}
