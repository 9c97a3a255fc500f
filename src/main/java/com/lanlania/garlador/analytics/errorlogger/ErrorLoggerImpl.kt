/*
 * A single shared logger that passes each info, error and process message on, in list order, to
 * every logger in its list, which starts with RemoteLogger alone.
 */
package com.lanlania.garlador.analytics.errorlogger

import android.annotation.SuppressLint
import com.lanlania.garlador.common.interfaces.Logger
import di.KoinHolder
import org.koin.core.Koin
import org.koin.core.KoinComponent

class ErrorLoggerImpl : ErrorLogger, KoinComponent {

    companion object {
        @Volatile
        @SuppressLint("StaticFieldLeak")
        private var instance: ErrorLoggerImpl? = null

        /**
         * Double-checked locking: the volatile read skips the lock once an instance exists, and
         * the second check inside the lock stops two racing threads from each creating one.
         */
        fun getInstance() =
            instance ?: synchronized(ErrorLoggerImpl::class.java) {
                instance ?: ErrorLoggerImpl().also { instance = it }
            }
    }

    /**
     * inject returns a Lazy, so Koin's root scope is queried only on first access.
     */
    private val service: Lazy<Logger> = KoinHolder.get().koin.rootScope.inject()

    private val loggers = arrayListOf<ErrorLogger>()

    init {
        loggers.add(RemoteLogger)
    }

    override fun logInfo(info: String) {
        loggers.forEach {
            it.logInfo(info)
        }
    }

    override fun logError(extraInfo: String, exc: Exception) {
        loggers.forEach {
            it.logError(extraInfo, exc)
        }
    }

    override fun logProcess(process: String) {
        loggers.forEach {
            it.logProcess(process)
        }
    }

    override val koin: Koin
        get() = KoinHolder.get().koin

}
