package com.lanlania.garlador.player_common.ad_helper

import admodel.AdCreative
import admodel.AdModel
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.garlador.repository.ad.AdRepository
import com.garlador.repository.log.LogRepository
import com.garlador.repository.user.UserLocalDataSource
import com.lanlania.garlador.common.constant.TimeEvent
import com.lanlania.garlador.player_common.MediaSourceFactory
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import com.lanlania.garlador.utils.advertisement.model.vast.AdMimeTypes
import core.AdSettings
import app.logging2.CompositeLogger
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import playback.AdMetadata
import playback.AdPlaybackItem
import player.model.TimeEventModel

class AdHelper(
    val adRepository: AdRepository,
    val exoPlayerHelper: MediaSourceFactory,
    val logRepository: LogRepository,
    val userRepository: UserLocalDataSource,
) {
    // Shared logger instance, created lazily on first use.
    val logger: CompositeLogger =
        CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            // The second check inside the lock keeps two threads from each creating an instance.
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
    var adSettings: AdSettings? = null

    val breakQueue = AdLoader(adRepository, errorLogger = logger)
    val breakJobs = HashMap<String, Job>()
    var scheduledEvents = emptyList<TimeEventModel>()

    val _currentCreativeFlow = MutableStateFlow<AdCreative?>(null)

    val midRollState = MidRollScheduler()
    /**
     * Starts true so the first STATE_READY with a creative sends the start logs.
     */
    var breakStartPending = true
    val adLogger: AdLogger = AdLogger(adRepository, logRepository, this, userRepository, logger)
    val adTimer: AdTimer = AdTimer(this, adLogger, logger)
    val fetchedTagUrls = HashSet<String>()

    var currentBreak: AdModel? = null

    /** Ad timing of the media playing (the countdown shown before an ad). */
    val countdownConfig: AdSettings
        get() = adSettings ?: AdSettings().also { adSettings = it }

    /** How long before a mid-roll its countdown may start, in ms; -1 when the media sets none. */
    var midRollOffsetMs: Long = -1L

    /** Breaks that came due while another ad played; they play when it is over. */
    val pendingAdBreakIds = mutableListOf<String>()

    /** False while an ad request is on its way, so a second one is not started. */
    var canRequestAd = true

    /** Ends the current ad (a buffering or start timeout); set by [handleAdPlayerState]. */
    private var onFinishCurrentAd: () -> Unit = {}
    var currentCreative: AdCreative? = null
    var lastPosition: Long = -1L

    suspend fun fetchMidRoleAdTagData(baseSeconds: Long) {
        // A request is due when baseSeconds falls between its own position and its break's
        // position. For example, with a request at 50000 and a break at 60000, 55000 fetches and
        // 61000 does not.
        for (event in scheduledEvents.filter { it.timeEvent == TimeEvent.MID_ROLE_AD_TAG_REQUEST }) {
            // A request whose extraValue is not a TimeEventModel ends the whole scan, so later
            // requests are not checked.
            val nextEvent = event.extraValue as? TimeEventModel ?: break
            if (baseSeconds <= nextEvent.position && event.position <= baseSeconds) {
                fetchBreakForEvent(event)
            }
        }
    }

    suspend fun fetchMidRoleAdTagData(adBreak: AdModel) {
        val tag = adBreak.adTagUrl ?: return
        executeOrJoinPrevious(adBreak) { breakQueue.fetchTag(tag, adBreak) }
    }

    // Runs the block once per ad tag; a concurrent caller waits for the running job instead.
    suspend fun executeOrJoinPrevious(adBreak: AdModel, block: suspend () -> Unit) {
        coroutineScope {
            // A break without a tag runs nothing.
            val key = adBreak.adTagUrl ?: return@coroutineScope
            val previous = breakJobs[key]
            if (previous != null) {
                previous.join()
                return@coroutineScope
            }
            val job = launch { block() }
            breakJobs[key] = job
            job.join()
            // The key is dropped once the job finishes, so a later call with the same tag runs the
            // block again. Only overlapping calls share one run.
            breakJobs.remove(key)
        }
    }

    suspend fun fetchBreakForEvent(event: TimeEventModel) {
        val target = event.extraValue as? TimeEventModel ?: return
        val adBreak = target.extraValue as? AdModel ?: return
        fetchMidRoleAdTagData(adBreak)
    }

    suspend fun getNextBreakRepoModel(predicate: (AdModel) -> Boolean): AdModel? {
        // Returns null and leaves currentBreak unchanged when no queued break matches. A matched
        // break is removed from the queue, so each break is handed out once.
        var nextBreakRepoModel = breakQueue.adModelList.firstOrNull { predicate(it) } ?: return null
        fetchMidRoleAdTagData(nextBreakRepoModel)
        currentBreak = nextBreakRepoModel
        breakQueue.adModelList.remove(nextBreakRepoModel)
        return nextBreakRepoModel
    }

    suspend fun getNextCreativeAd(hlsProfile: String): AdCreative? {
        // Creatives of the current break are used before any new break is taken from the queue.
        var creative: AdCreative? = currentBreak?.creativeList?.firstOrNull()
        if (creative != null) {
            setCurrentCreative(creative)
            return creative
        }

        var adBreak: AdModel?
        do {
            // any() is false for an empty list, so only breaks with at least one creative URL
            // containing hlsProfile are taken.
            adBreak = getNextBreakRepoModel { candidate ->
                candidate.creativeList.any { it.url.contains(hlsProfile) }
            }
        } while (adBreak != null && adBreak.creativeList.isEmpty())

        creative = adBreak?.creativeList?.firstOrNull()
        if (creative != null) {
            setCurrentCreative(creative)
        } else {
            // Clearing both creative and break makes the next call search the queue again.
            setCurrentCreative(null)
            currentBreak = null
        }

        return creative
    }

    fun buildAdPlaybackItem(
        adCreative: AdCreative,
        dataSource: DataSource.Factory,
    ): AdPlaybackItem {
        val adSource =
            when (adCreative.mimeType) {
                AdMimeTypes.MP4 -> {
                    ProgressiveMediaSource.Factory(dataSource, DefaultExtractorsFactory())
                        .createMediaSource(MediaItem.fromUri(adCreative.url))
                }

                AdMimeTypes.APPLICATION_X_MPEG_URL,
                AdMimeTypes.APPLICATION_VND_APPLE_MPEG_URL,
                AdMimeTypes.VND_APPLE_MPEG_URL,
                -> {
                    exoPlayerHelper.createHlsMediaSource(
                        dataSource,
                        adCreative.url,
                    )
                }
            }

        return AdPlaybackItem(
            mediaSource = adSource,
            metadata =
            AdMetadata(
                id = adCreative.adId,
                trackingUrls = adCreative.trackingUrls,
                headline = adCreative.title,
                duration = adCreative.duration,
                extras = adCreative.extras,
            ),
            logs = adCreative.adLogRequests,
            adPosterUrl = adCreative.url,
            clickUrl = adCreative.clickUrl,
        )
    }

    fun onPlaybackStateEvent(
        playbackState: Int,
        mediaId: Long,
        adUrl: String,
        onAdEnded: () -> Unit,
        onAdStarted: () -> Unit,
    ) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (currentCreative != null) {
                    // STATE_READY can arrive more than once while a creative plays. The flag keeps
                    // the impression and start logs to one send.
                    if (breakStartPending) {
                        breakStartPending = false
                        adLogger.sendImpressionsAdLog(currentCreative?.adLogRequests ?: emptyList())
                        adLogger.sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.breakStart)
                        adLogger.sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.start)
                        adLogger.sendCmrTrackingEvent(
                            AdTracking.TrackingEvent.started,
                            adUrl,
                            currentCreative?.adId ?: "",
                            mediaId,
                        )
                        onAdStarted()
                    }
                }
            }

            Player.STATE_ENDED -> {
                // Unlike STATE_READY, this has no flag, so every STATE_ENDED with a creative sends
                // the complete logs. Other states are ignored.
                if (currentCreative != null) {
                    adLogger.sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.complete)
                    adLogger.sendCmrTrackingEvent(
                        AdTracking.TrackingEvent.completed,
                        adUrl,
                        currentCreative?.adId ?: "",
                        mediaId,
                    )
                    onAdEnded()
                }
            }
        }
    }

    fun onCreativeLoaded(
        adUrl: String,
        mediaId: Long,
        onAdLoaded: () -> Unit,
    ) {
        adLogger.sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.creativeView)
        adLogger.sendCmrTrackingEvent(
            AdTracking.TrackingEvent.loaded,
            adUrl,
            currentCreative?.adId ?: "",
            mediaId,
        )
        adTimer.onInitAdPlayer(onAdLoaded)
    }

    fun finishCurrentAd() {
        onFinishCurrentAd()
    }

    /**
     * The next creative to play at [timeOffset]: the current break's next creative, else the first
     * creative of the next scheduled break at that offset (its tag fetched first when it has one),
     * else that of a break that came due while another ad played. Null when there is none.
     */
    suspend fun getAdForTimeOffset(timeOffset: String?): AdCreative? {
        currentBreak?.creativeList?.firstOrNull()?.let {
            setCurrentCreative(it)
            return it
        }
        var adBreak = getNextBreakRepoModel { it.timeOffset == (timeOffset ?: "start") }
        while (adBreak == null && pendingAdBreakIds.isNotEmpty()) {
            val id = pendingAdBreakIds.removeAt(0)
            adBreak = getNextBreakRepoModel { it.id == id }
        }
        val creative = adBreak?.creativeList?.firstOrNull()
        setCurrentCreative(creative)
        if (creative == null) currentBreak = null
        return creative
    }

    /**
     * A state change of the ad player while [currentCreative] plays: start and completion are
     * logged as [onPlaybackStateEvent] does ([onAdFinished] runs at the end); a player that falls
     * back to idle (a playback error) has its error tracked and [onAdFailed] runs.
     */
    fun handleAdPlayerState(
        playbackState: Int,
        mediaId: Long,
        adUrl: String,
        onAdFinished: () -> Unit,
        onAdFailed: () -> Unit,
    ) {
        onFinishCurrentAd = onAdFinished
        if (playbackState == Player.STATE_IDLE) {
            if (currentCreative != null) {
                adLogger.sendAdCreativeTrackingEvent(AdTracking.TrackingEvent.error)
                adLogger.sentAdGlobalVastTrackingEvent(AdTracking.TrackingEvent.error)
                onAdFailed()
            }
            return
        }
        onPlaybackStateEvent(playbackState, mediaId, adUrl, onAdFinished) {}
    }

    // The property's own setter has the same JVM name, so this one is renamed for the JVM.
    @JvmName("updateCurrentCreative")
    fun setCurrentCreative(creative: AdCreative?) {
        // Retries when another writer changes the flow between the read and the compareAndSet. The
        // plain field is set only after the flow update succeeds.
        while (true) {
            val expected = _currentCreativeFlow.value
            if (_currentCreativeFlow.compareAndSet(expected, creative)) {
                currentCreative = creative
                return
            }
        }
    }
}
