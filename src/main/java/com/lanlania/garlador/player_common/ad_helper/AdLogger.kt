/*
 * Sends ad analytics: structured ad log records go to the log repository, and tracking addresses
 * from the current creative or ad break are requested through the ad repository. Every public
 * method returns at once and does its network work in coroutines launched on the shared scope, so
 * callers never wait for results. Failures are not rethrown. Error results and exceptions go to
 * the injected logger, wrapped in tryWithReport so that a failing logger cannot throw further.
 * Creative and break tracking read the state held by adHelper, so they act on whichever ad is
 * current when called.
 */
package com.lanlania.garlador.player_common.ad_helper

import android.net.Uri
import com.garlador.model.APIResult
import com.garlador.repository.ad.AdRepository
import com.garlador.repository.log.LogRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.CmrEvent
import com.lanlania.garlador.common.constant.LogLevel
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking.TrackingEvent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging2.CompositeLogger
import app.logging2.Logger

/** Runs [block] and reports any exception it throws instead of propagating it. */
private inline fun tryWithReport(block: () -> Unit) {
    // The reporter is fetched before the try, so an exception from getInstance itself is not
    // caught here and reaches the caller.
    val reporter = CompositeLogger.getInstance()
    try {
        block()
    } catch (e: Exception) {
        reporter.logException("fun : tryWithReport - exception for report send exception log", e)
    }
}

class AdLogger(
    val adRepository: AdRepository,
    private val logRepository: LogRepository,
    val adHelper: AdHelper,
    private val userRepository: UserLocalDataSource,
    val logger: Logger
) {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope and its other
     * requests. Main.immediate starts a launched block at once when the caller is already on the
     * main thread, and runs it until its first suspension.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Fire-and-forget: builds one ad log record and sends it in a coroutine, so the caller never
     * sees the result.
     */
    fun sendAdsLog(
        level: LogLevel,
        cmrEvent: CmrEvent,
        adUrl: String?,
        adId: String? = null,
        message: String = "",
        latency: Long? = null,
        mediaId: Long
    ) {
        scope.launch {
            try {
                // The placementId comes from the ad URL's query, so "...?placementId=abc" gives
                // "abc". A null or blank URL, or one without the parameter, gives an empty string.
                val placementId: String = if (!adUrl.isNullOrBlank())
                    Uri.parse(adUrl).getQueryParameter("placementId") ?: "" else ""
                val userId = userRepository.getUser()?.guid ?: ""
                // A new formatter is created on each call. The pattern quotes T and Z as literal
                // characters, and the zone is set to UTC so the Z suffix matches the time shown.
                val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("UTC")
                val time: String = sdf.format(Date())
                // Arguments are positional. The empty string literals fill fields this method
                // never sets, and a null adId or latency also becomes an empty string.
                val resultAdLog = logRepository.adsLog(
                    level.name, cmrEvent.text,
                    userId, mediaId.toString(), "AndroidClient",
                    "", adId ?: "", latency?.toString() ?: "",
                    "", time, "",
                    placementId, message
                )
                // Only an error result is noted, at info level, with its status code or an empty
                // string if it has none. A success is not logged.
                if (resultAdLog is APIResult.Error)
                    tryWithReport {
                        logger.logInfo(
                            "sendAdsLog adUrl : ${adUrl ?: ""}, status code : ${
                                resultAdLog.statusCode ?: ""
                            }, cmrEvent : $cmrEvent, message : $message"
                        )
                    }
            } catch (e: Exception) {
                // Exceptions from building or sending the record are reported here and do not
                // propagate out of the coroutine.
                tryWithReport {
                    logger.logException(
                        "sendAdsLog adUrl : ${adUrl ?: ""}, cmrEvent : $cmrEvent, message : $message",
                        e
                    )
                }
            }
        }
    }

    /** Generic function for sending CMR events for ads*/
    fun sendCmrTrackingEvent(event: AdTracking.TrackingEvent?, adUrl: String?, adIds: String?, mediaId: Long) {
        // Only these five tracking events have a log event. Any other event, or null, maps to null
        // and nothing is sent.
        val events: CmrEvent? = when (event) {
            TrackingEvent.loaded -> CmrEvent.CmrLoaded
            TrackingEvent.started -> CmrEvent.CmrStart
            TrackingEvent.skipped -> CmrEvent.CmrSkip
            TrackingEvent.completed -> CmrEvent.CmrComplete
            TrackingEvent.content_start -> CmrEvent.ContentStart
            else -> null
        }
        if (events != null)
            sendAdsLog(
                LogLevel.Info,
                events,
                adUrl,
                adIds,
                mediaId = mediaId
            )

    }

    /** Generic function to send logs to Deema */
    fun sendAdCreativeTrackingEvent(creativeView: TrackingEvent) {
        // With no current creative there is nothing to track, so the call returns without sending.
        val creative = adHelper.currentCreative ?: return

        // A missing tracking map or no entry for this event gives an empty list. Each address gets
        // its own coroutine, so one failing request does not stop the rest.
        val adCreativeTrackings = creative.trackingUrls?.get(creativeView) ?: listOf()
        for (url in adCreativeTrackings) {
            scope.launch {
                try {
                    val result = adRepository.getAdTracking(url)
                    if (result is APIResult.Error) tryWithReport {
                        logger.logInfo(
                            "fun : sendAdLogTrackingForDeema, event : ${creativeView.name}, url : $url," +
                                    " status code : ${result.statusCode ?: ""}"
                        )
                    }
                } catch (e: Exception) {
                    tryWithReport {
                        logger.logException(
                            "fun : sendAdLogTrackingForDeema, event : ${creativeView.name}, url : $url",
                            e
                        )
                    }
                }
            }
        }

    }

    /** Generic function to send logs to Deema for events from global tracking.
     * The sent event is removed from the tracking map, so later calls for the same event send nothing.
     * */
    fun sentAdGlobalVastTrackingEvent(trackingEnt: TrackingEvent) {
        // The break's map holds one address per event, which is wrapped in a list here. It is read
        // before the removal below, and that order must be kept or nothing would ever be sent.
        val adTrackings = adHelper.currentBreak?.trackingUrls?.get(trackingEnt)?.let { listOf(it) } ?: listOf()

        // remove tracking events from map which are managed here
        adHelper.currentBreak?.trackingUrls?.remove(trackingEnt)
        for (url in adTrackings) {
            scope.launch {
                try {
                    val result = adRepository.getAdTracking(url)
                    if (result is APIResult.Error) tryWithReport {
                        logger.logInfo(
                            "fun : sendAdLogTrackingForDeema, event : ${trackingEnt.name}, url : $url," +
                                    " status code : ${result.statusCode ?: ""}"
                        )
                    }
                } catch (e: Exception) {
                    tryWithReport {
                        logger.logException(
                            "fun : sendAdLogTrackingForDeema, event : ${trackingEnt.name}, url : $url",
                            e
                        )
                    }
                }
            }
        }
    }

    /** Sends each impression address of the ad that started, one request each. */
    fun sendImpressionsAdLog(adUrls: List<String>) {
        // Each address is requested in its own coroutine through the suspending single-address
        // overload. An empty list sends nothing.
        for (url in adUrls) {
            scope.launch { sendImpressionsAdLog(url) }
        }
    }

    /**
     * Called on each second of the ad countdown: at a quarter, half and three quarters of the ad
     * the creative's quartile tracking addresses are called.
     */
    fun logTimer(remain: Int, durationSecond: Int) {
        // Durations under four seconds send no quartile events.
        if (durationSecond < 4) return
        // Elapsed seconds are compared with integer-divided marks. For a 10 second ad, elapsed 2,
        // 5 and 7 (remain 8, 5 and 3) send first quartile, midpoint and third quartile.
        when (durationSecond - remain) {
            durationSecond / 4 -> sendAdCreativeTrackingEvent(TrackingEvent.firstQuartile)
            durationSecond / 2 -> sendAdCreativeTrackingEvent(TrackingEvent.midpoint)
            durationSecond * 3 / 4 -> sendAdCreativeTrackingEvent(TrackingEvent.thirdQuartile)
        }
    }
}
