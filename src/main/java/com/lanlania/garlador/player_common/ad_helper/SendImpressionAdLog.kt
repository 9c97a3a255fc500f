/*
 * Requests one impression tracking address on behalf of an AdLogger, as a suspending extension
 * that its list overload launches once per address. Error results are logged at info level with
 * their status code, and other exceptions are reported through the logger.
 */
package com.lanlania.garlador.player_common.ad_helper

import com.garlador.model.APIResult
import app.logging2.CompositeLogger
import kotlin.coroutines.cancellation.CancellationException

/** Runs [block] and reports any exception it throws instead of propagating it. */
private inline fun tryWithReport(block: () -> Unit) {
    val reporter = CompositeLogger.getInstance()
    try {
        block()
    } catch (e: Exception) {
        reporter.logException("fun : tryWithReport - exception for report send exception log", e)
    }
}

suspend fun AdLogger.sendImpressionsAdLog(adUrl: String) {
    try {
        val result = adRepository.getAdTracking(adUrl)
        if (result is APIResult.Error) tryWithReport {
            logger.logInfo(
                "fun : sendAdLogForDeema, url : $adUrl,status code : ${result.statusCode ?: ""}"
            )
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancelling the caller's coroutine still stops it instead of being
        // logged as a failure.
        throw e
    } catch (e: Exception) {
        tryWithReport { logger.logException("fun : sendAdLogForDeema, url : $adUrl", e) }
    }
}
