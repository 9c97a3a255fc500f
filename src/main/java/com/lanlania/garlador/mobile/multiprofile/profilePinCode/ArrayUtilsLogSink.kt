/*
 * Serves as a LogSink whose five log methods do nothing, and as a Provider of a_2 that returns the
 * result of a_2.e() after ProvisionChecks.checkProvided has checked it. No state is held, so each
 * get() call repeats the lookup.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import com.google.firebase.perf.config.a_2
import javax.inject.Provider
import logging.LogSink
import provision.ProvisionChecks

class ArrayUtilsLogSink : LogSink,  Provider<a_2> {
    // Log calls are discarded.
    override fun logVerbose(tag: String?, msg: String) {
    }

    override fun logError(tag: String?, msg: String?, tr: Throwable) {
    }

    override fun logInfo(tag: String?, msg: String) {
    }

    override fun logWarning(msg: String) {
    }

    override fun logDebug(msg: String) {
    }

    override fun get(): a_2 {
        val instance = a_2.e()
        ProvisionChecks.checkProvided(instance, "Cannot return null from a non-@Nullable @Provides method")
        return instance
    }
}
