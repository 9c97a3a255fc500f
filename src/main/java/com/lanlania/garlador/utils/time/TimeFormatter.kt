package com.lanlania.garlador.utils.time

import java.util.Locale

object TimeFormatter {
    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on; negative values count as 0. */
    fun converter(seconds: Int): String {
        val total = seconds.coerceAtLeast(0)
        val hours = total / 3600
        val minutes = total % 3600 / 60
        val secs = total % 60
        return if (hours > 0) {
            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, secs)
        }
    }
}
