package app.logging

import Pc.a_2
import io.sentry.android.core.N_2
import org.koin.core.logger.Level

class KoinAndroidLogger(level: Level) : a_2(level) {
    override fun l(level: Level, msg: String) {
        val loggerLevel = c as Level
        // A message is logged only when its level is at least the cast value, and only when its
        // level is ERROR.
        if (loggerLevel <= level) {
            when (level) {
                Level.ERROR -> N_2.c(LOG_MSG_PREFIX, msg)
                else -> {}
            }
        }
    }

    companion object {
        private const val LOG_MSG_PREFIX = "[Koin]"
    }
}
