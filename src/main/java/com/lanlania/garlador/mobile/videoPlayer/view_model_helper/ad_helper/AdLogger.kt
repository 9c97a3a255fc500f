/*
 * Turns ad playback callbacks into outgoing tracking requests and structured logs for the current
 * ad. Each on* handler picks the tracking events that apply. It reads the matching URL lists from
 * the creative or ad break that adHelper returns at that moment, then launches one coroutine per
 * URL on a shared scope. Five handlers also map their event to a CmrEvent and send a log through
 * logRepository. Every send is fire-and-forget: an APIResult.Error or a thrown exception goes to
 * ErrorLoggerImpl and never reaches the caller, and after cancelScope no further send runs.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper.ad_helper

import android.net.Uri
import com.microsoft.clarity.bj.b as AdRepository
import com.microsoft.clarity.ij.b as LogRepository
import com.garlador.model.APIResult
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.constant.CmrEvent
import com.lanlania.garlador.common.constant.LogLevel
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Holds no ad state of its own; every URL list and ad id is read from
 * adHelper.getCurrentCreative() or getCurrentAdBreak() at call time, so results depend on what
 * adHelper returns at that moment.
 */
class AdLogger(
    private val adRepository: AdRepository,
    private val logRepository: LogRepository,
    private val adHelper: AdHelper
) {
    
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others in flight, and
     * Main.immediate runs each launched body straight away when the caller is already on the main
     * thread instead of posting it.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    
    /**
     * Cancels every running send and leaves the scope cancelled, so coroutines launched afterwards
     * by any method here are cancelled before their body runs; call this only when tracking for
     * this object is finished.
     */
    fun cancelScope() {
        coroutineScope.cancel()
    }

    /**
     * Send impression log for ad
     */
    fun sendImpressionsAdLog(
        adLogRequests: List<String> = adHelper.getCurrentCreative()?.e() ?: listOf(),
    ) {
        // The default list is evaluated on each call, so it reflects the creative current then;
        // with no creative it is empty and nothing is launched. Each URL gets its own coroutine,
        // so one slow or failing URL does not delay the rest.
        adLogRequests.forEach { url ->
            coroutineScope.launch {
                try {
                    // Only the Error branch needs handling; a Success result is ignored.
                    when (val result = adRepository.o2(url)) {
                        is APIResult.Error -> {
                            // failures of the error logger itself are reported separately
                            val errorLogger = ErrorLoggerImpl.getInstance()
                            // An Error result is reported with the URL and the status code, which
                            // is shown as empty when null; if that report throws, the exception
                            // goes to a second call on the instance fetched just above.
                            try {
                                ErrorLoggerImpl.getInstance().b(
                                    "fun : sendAdLogForDeema, url : $url," +
                                            "status code : ${result.statusCode ?: ""}"
                                )
                            } catch (reportException: Exception) {
                                errorLogger.a(
                                    reportException,
                                    "fun : tryWithReport - exception for report send exception log"
                                )
                            }
                        }

                        is APIResult.Success -> {}
                    }
                } catch (e: Exception) {
                    // Exceptions thrown while sending, as opposed to an Error result, land here
                    // and are reported with the exception object and the URL, using the same
                    // nested fallback.
                    val errorLogger = ErrorLoggerImpl.getInstance()
                    try {
                        ErrorLoggerImpl.getInstance().a(
                            e,
                            "fun : sendAdLogForDeema, url : $url"
                        )
                    } catch (reportException: Exception) {
                        errorLogger.a(
                            reportException,
                            "fun : tryWithReport - exception for report send exception log"
                        )
                    }
                }
            }
        }
    }

    /**
     * Send global VAST tracking event
     */
    fun sentAdGlobalVastTrackingEvent(trackingEnt: AdTracking.TrackingEvent) {
        // Falls back to an empty list when there is no current ad break or no entry for this
        // event.
        val urls = adHelper.getCurrentAdBreak()?.f()?.get(trackingEnt) ?: listOf()
        
        // remove url that sent
        adHelper.getCurrentAdBreak()?.f()?.remove(trackingEnt)
        
        // The entry was removed from the ad break's map before sending, though the list was
        // already captured. A repeat call with the same event for the same ad break therefore
        // finds nothing and sends nothing, so breakStart goes out once per ad break even if
        // onAdStarted runs again.
        urls.forEach { url ->
            coroutineScope.launch {
                try {
                    when (val result = adRepository.o2(url)) {
                        is APIResult.Error -> {
                            val errorLogger = ErrorLoggerImpl.getInstance()
                            try {
                                ErrorLoggerImpl.getInstance().b(
                                    "fun : sendAdLogTrackingForDeema, event : ${trackingEnt.name}, " +
                                            "url : $url, status code : ${result.statusCode ?: ""}"
                                )
                            } catch (reportException: Exception) {
                                errorLogger.a(
                                    reportException,
                                    "fun : tryWithReport - exception for report send exception log"
                                )
                            }
                        }

                        is APIResult.Success -> {}
                    }
                } catch (e: Exception) {
                    val errorLogger = ErrorLoggerImpl.getInstance()
                    try {
                        ErrorLoggerImpl.getInstance().a(
                            e,
                            "fun : sendAdLogTrackingForDeema, event : " +
                                    "${trackingEnt.name}, url : $url"
                        )
                    } catch (reportException: Exception) {
                        errorLogger.a(
                            reportException,
                            "fun : tryWithReport - exception for report send exception log"
                        )
                    }
                }
            }
        }
    }


    fun sendAdCreativeTrackingEvent(creativeView: AdTracking.TrackingEvent) {
        // Unlike the ad-break sender, this removes nothing after sending, so each call with the
        // same event sends its URLs again. With no current creative the method does nothing.
        if(adHelper.getCurrentCreative() != null) {
            val urls = adHelper.getCurrentCreative()?.g()?.get(creativeView) ?: listOf()
            urls.forEach { url ->
                coroutineScope.launch {
                    try {
                        when (val result = adRepository.o2(url)) {
                            is APIResult.Error -> {
                                val errorLogger = ErrorLoggerImpl.getInstance()
                                try {
                                    ErrorLoggerImpl.getInstance().b(
                                        "fun : sendAdLogTrackingForDeema, event : ${creativeView.name}, " +
                                                "url : $url, status code : ${result.statusCode ?: ""}"
                                    )
                                } catch (reportException: Exception) {
                                    errorLogger.a(
                                        reportException,
                                        "fun : tryWithReport - exception for report send exception log"
                                    )
                                }
                            }

                            is APIResult.Success -> {}
                        }
                    } catch (e: Exception) {
                        val errorLogger = ErrorLoggerImpl.getInstance()
                        try {
                            ErrorLoggerImpl.getInstance().a(
                                e,
                                "fun : sendAdLogTrackingForDeema, event : " +
                                        "${creativeView.name}, url : $url"
                            )
                        } catch (reportException: Exception) {
                            errorLogger.a(
                                reportException,
                                "fun : tryWithReport - exception for report send exception log"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Send ads log
     */
    fun sendAdsLog(
        level: LogLevel,
        cmrEvent: CmrEvent,
        adUrl: String?,
        adId: String? = null,
        message: String = "",
        latencyMS: Long? = null,
        mediaId: Long
    ): Job {
        // Returns the launched Job so a caller can wait for or cancel this single log; the URL
        // senders above return nothing.
        return coroutineScope.launch {
            try {
                var placementId = ""
                // The placementId query parameter of adUrl supplies the placement id; an adUrl
                // whose query holds placementId=42 gives "42". A null or blank URL, or one without
                // the parameter, gives an empty string. A URI that Uri cannot query throws here,
                // and the outer catch reports it.
                if(!adUrl.isNullOrBlank()) {
                    placementId = Uri.parse(adUrl).getQueryParameter("placementId") ?: ""
                }
                // Every field is sent as text. Nulls become empty strings, mediaId and latencyMS
                // are formatted as decimal numbers, and a missing user gives an empty guid.
                when (
                    val result = logRepository.a(
                    logLevel = level.name,
                    cmrEvent = cmrEvent.text,
                    guid = UserDataKeeper.getUserData()?.guid ?: "",
                    mediaId = "$mediaId",
                    systemIdentify = "AndroidClient",
                    adId = adId ?: "",
                    latencyMS = latencyMS?.toString() ?: "",
                    country = com.microsoft.clarity.zk.a.c(),
                    placementId = placementId,
                    description = message
                )) {
                    is APIResult.Error -> {
                        val errorLogger = ErrorLoggerImpl.getInstance()
                        try {
                            ErrorLoggerImpl.getInstance().b(
                                "sendAdsLog adUrl : ${adUrl ?: ""}," +
                                        " status code : ${result.statusCode ?: ""}," +
                                        " cmrEvent : $cmrEvent, message : $message"
                            )
                        } catch (reportException: Exception) {
                            errorLogger.a(
                                reportException,
                                "fun : tryWithReport - exception for report send exception log"
                            )
                        }
                    }

                    is APIResult.Success -> {}
                }
            } catch (e: Exception) {
                // Exceptions, including one from parsing adUrl, are reported with the exception
                // and the same adUrl, cmrEvent and message context, but without a status code.
                val errorLogger = ErrorLoggerImpl.getInstance()
                try {
                    ErrorLoggerImpl.getInstance().a(
                        e,
                        "sendAdsLog" +
                                " adUrl : ${adUrl ?: ""}, cmrEvent : $cmrEvent, message : $message"
                    )
                } catch (reportException: Exception) {
                    errorLogger.a(
                        reportException,
                        "fun : tryWithReport - exception for report send exception log"
                    )
                }
            }
        }
    }

    /**
     * Log ad tracking event
     */
    fun logAdTrackingEvent(
        event: AdTracking.TrackingEvent?,
        adLink: String,
        _adId: String,
        mediaId: Long,
    ) {
        // Only five tracking events have a CmrEvent; any other event, or null, maps to null and no
        // log is sent. For example, skipped becomes CmrSkip, while firstQuartile logs nothing.
        val cmrEvent = when (event) {
            AdTracking.TrackingEvent.loaded -> CmrEvent.CmrLoaded
            AdTracking.TrackingEvent.started -> CmrEvent.CmrStart
            AdTracking.TrackingEvent.skipped -> CmrEvent.CmrSkip
            AdTracking.TrackingEvent.completed -> CmrEvent.CmrComplete
            AdTracking.TrackingEvent.content_start -> CmrEvent.ContentStart
            else -> null
        }

        // The Job returned by sendAdsLog is dropped here, so callers of this method cannot wait
        // for the log.
        cmrEvent?.let {
            sendAdsLog(
                LogLevel.Info,
                cmrEvent,
                adUrl = adLink,
                adId = _adId,
                mediaId = mediaId
            )
        }
    }

    /**
     * Handle ad loaded event
     */
    fun onAdLoaded(mediaId: Long, adLink: String) {
        // Sends the creative's creativeView URLs and then a CmrLoaded log; the value passed as
        // adId is empty when no creative is set.
        sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.creativeView)
        logAdTrackingEvent(
            event = AdTracking.TrackingEvent.loaded,
            adLink = adLink,
            _adId = adHelper.getCurrentCreative()?.h() ?: "",
            mediaId = mediaId
        )
    }

    /**
     * Handle ad started event
     */
    fun onAdStarted(mediaId: Long, adLink: String) {
        // Four steps run in this order: impression URLs, the ad break's breakStart URLs (once per
        // break), the creative's start URLs, then a CmrStart log. Each step only launches
        // coroutines, so the requests themselves may finish in any order.
        sendImpressionsAdLog()
        sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.breakStart)
        sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.start)
        logAdTrackingEvent(
            event = AdTracking.TrackingEvent.started,
            adLink = adLink,
            _adId = adHelper.getCurrentCreative()?.h() ?: "",
            mediaId = mediaId
        )
    }

    /**
     * Handle ad progress event
     */
    fun onAdProgress(currentPosition: Int, duration: Int) {
        // A quartile fires only when currentPosition equals a boundary exactly, and the when takes
        // the first branch that matches. With duration 1000 the boundaries are 250, 500 and 750.
        // With duration 2 they are 0, 1 and 1, so position 1 sends only midpoint. Every matching
        // call sends again, because creative entries are never removed.
        when (currentPosition) {
            duration / 4 -> {
                sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.firstQuartile)
            }

            duration / 2 -> {
                sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.midpoint)
            }

            (duration * 0.75).toInt() -> {
                sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.thirdQuartile)
            }
        }
    }

    /**
     * Handle ad skipped event
     */
    fun onAdSkipped(mediaId: Long, adLink: String) {
        // Logs CmrSkip before sending the creative's skip URLs, the reverse of the order in the
        // loaded and completed handlers.
        logAdTrackingEvent(
            event = AdTracking.TrackingEvent.skipped,
            adLink = adLink,
            _adId = adHelper.getCurrentCreative()?.h() ?: "",
            mediaId = mediaId
        )
        sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.skip)
    }

    /**
     * Handle ad error event
     */
    fun onAdError() {
        // Sends the error URLs of both the creative and the ad break; the ad break's entry is then
        // removed. No CMR log is sent, since logAdTrackingEvent has no mapping for error.
        sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.error)
        sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.error)
    }

    /**
     * Handle ad completed event
     */
    fun onAdCompleted(mediaId: Long, adLink: String) {
        // Sends the creative's complete URLs first, then a CmrComplete log with the same adId
        // lookup as the other handlers.
        sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.complete)
        logAdTrackingEvent(
            event = AdTracking.TrackingEvent.completed,
            adLink = adLink,
            _adId = adHelper.getCurrentCreative()?.h() ?: "",
            mediaId = mediaId
        )
    }

    /**
     * The one content_start value keys both the creative's tracking URLs and the ContentStart log,
     * which logAdTrackingEvent maps from it.
     */
    fun onContentStart(mediaId: Long, adLink: String) {
        val event = AdTracking.TrackingEvent.content_start
        sendAdCreativeTrackingEvent(event)
        logAdTrackingEvent(
            event = event,
            adLink = adLink,
            _adId = adHelper.getCurrentCreative()?.h() ?: "",
            mediaId = mediaId
        )
    }
}
