package com.lanlania.garlador.player_common.ad_helper

import ads.AdBreak
import ads.AdCreative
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

    val breakQueue = AdLoader(adRepository, logger)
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

    var currentBreak: AdBreak? = null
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

    suspend fun fetchMidRoleAdTagData(adBreak: AdBreak) {
        val tag = adBreak.adTagUrl ?: return
        executeOrJoinPrevious(adBreak) { adRepository.getAdVast(tag) }
    }

    // Runs the block once per ad tag; a concurrent caller waits for the running job instead.
    suspend fun executeOrJoinPrevious(adBreak: AdBreak, block: suspend () -> Unit) {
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
        val adBreak = target.extraValue as? AdBreak ?: return
        fetchMidRoleAdTagData(adBreak)
    }

    suspend fun getNextBreakRepoModel(predicate: (AdBreak) -> Boolean): AdBreak? {
        // Returns null and leaves currentBreak unchanged when no queued break matches. A matched
        // break is removed from the queue, so each break is handed out once.
        var nextBreakRepoModel = breakQueue.adModels.firstOrNull { predicate(it) } ?: return null
        fetchMidRoleAdTagData(nextBreakRepoModel)
        currentBreak = nextBreakRepoModel
        breakQueue.adModels.remove(nextBreakRepoModel)
        return nextBreakRepoModel
    }

    suspend fun getNextCreativeAd(hlsProfile: String): AdCreative? {
        // Creatives of the current break are used before any new break is taken from the queue.
        var creative: AdCreative? = currentBreak?.creatives?.firstOrNull()
        if (creative != null) {
            setCurrentCreative(creative)
            return creative
        }

        var adBreak: AdBreak?
        do {
            // any() is false for an empty list, so only breaks with at least one creative URL
            // containing hlsProfile are taken.
            adBreak = getNextBreakRepoModel { candidate ->
                candidate.creatives.any { it.url.contains(hlsProfile) }
            }
        } while (adBreak != null && adBreak.creatives.isEmpty())

        creative = adBreak?.creatives?.firstOrNull()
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
        duration: Long,
        mediaErrorType: String,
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
                        adLogger.sendBreakTrackingEvent(AdTracking.TrackingEvent.breakStart)
                        adLogger.sendTrackingEvent(AdTracking.TrackingEvent.start)
                        adLogger.sendEventLog(
                            AdTracking.TrackingEvent.started,
                            mediaErrorType,
                            currentCreative?.adId ?: "",
                            duration,
                        )
                        onAdStarted()
                    }
                }
            }

            Player.STATE_ENDED -> {
                // Unlike STATE_READY, this has no flag, so every STATE_ENDED with a creative sends
                // the complete logs. Other states are ignored.
                if (currentCreative != null) {
                    adLogger.sendTrackingEvent(AdTracking.TrackingEvent.complete)
                    adLogger.sendEventLog(
                        AdTracking.TrackingEvent.completed,
                        mediaErrorType,
                        currentCreative?.adId ?: "",
                        duration,
                    )
                    onAdEnded()
                }
            }
        }
    }

    fun onCreativeLoaded(
        mediaErrorType: String,
        duration: Long,
        onAdLoaded: () -> Unit,
    ) {
        adLogger.sendTrackingEvent(AdTracking.TrackingEvent.creativeView)
        adLogger.sendEventLog(
            AdTracking.TrackingEvent.loaded,
            mediaErrorType,
            currentCreative?.adId ?: "",
            duration,
        )
        adTimer.onInitAdPlayer(onAdLoaded)
    }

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
