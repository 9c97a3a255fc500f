package com.garlador.repository.di

import com.lanlania.garlador.analytics.eventlogger.EventLogger
import com.lanlania.garlador.analytics.eventlogger.EventLoggerImpl
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The analytics fan-out. It is the same process-wide instance that callers reach through
 * EventLoggerImpl.getInstance()/instance; it reads AnalyticsPreferenceManager from Koin.
 */
val analyticsModule = module {
    single { EventLoggerImpl.getInstance() } bind EventLogger::class
}
