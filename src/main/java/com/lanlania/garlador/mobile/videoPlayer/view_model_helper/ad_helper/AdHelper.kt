/*
 * Tracks which ad break and creative are active and publishes the creative through a StateFlow.
 * nextAdCreative picks a creative from the current break or takes a matching break from the loaded
 * list, and completeCurrentAd removes the finished creative and drops the break once it is empty.
 * onPlaybackState reacts to player READY and ENDED states, using isAdReady as a latch so an ad's
 * start logging and view setup run once; completeCurrentAd and reset reopen it. configureAds turns
 * second values into milliseconds, with -1 meaning disabled.
 */
package com.lanlania.garlador.mobile.videoPlayer.view_model_helper.ad_helper

import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.microsoft.clarity.bj.b as AdRepository
import com.microsoft.clarity.cs.a as AdTrackingInfo
import com.microsoft.clarity.fs.b as PlayerAdItem
import com.microsoft.clarity.ft.b as AdPlaybackItem
import com.microsoft.clarity.ij.b as LogRepository
import com.microsoft.clarity.ku.a as AdBreak
import com.microsoft.clarity.ku.b as AdCreative
import com.microsoft.clarity.ls.a as AdBreakScheduler
import com.lanlania.garlador.common.repository.media.model.PlayDetailDataModel
import com.lanlania.garlador.player_common.models.StreamType
import com.lanlania.garlador.utils.advertisement.model.common.AdTracking
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class AdHelper(
    private val adRepository: AdRepository,
    private val logRepository: LogRepository,
    private val adLoader: AdLoader = AdLoader(adRepository)
) {

    // دو وضعیت اصلی و یکسان برای مدیریت تمام تبلیغات
    private var currentAdBreak: AdBreak? = null
    /**
     * Change this only through setCurrentCreative, which keeps creativeState in step with it.
     */
    private var currentCreative: AdCreative? = null

    private val creativeState = MutableStateFlow<AdCreative?>(null)

    /**
     * Both helpers receive this object while it is still being constructed, so fields declared
     * below, such as isAdReady and midRollOffsetMs, are not yet initialized at that point.
     */
    private val adLogger = AdLogger(adRepository, logRepository, this)
    private val adBreakScheduler = AdBreakScheduler()
    private val adTimer = AdTimer(this, adLogger)

    // این فلگ جلوی آماده‌سازی چندبارهٔ نمای تبلیغ را می‌گیرد
    private var isAdReady = true

    /**
     * -1 means no mid-roll offset; configureAds sets it and reset clears it.
     */
    private var midRollOffsetMs: Long = -1L

    /**
     * Stops the ad timers, then finds the active creative in the current break by comparing h()
     * values and removes it. If that empties the break, breakEnd is logged and the break is
     * dropped. If the creative was not found, or there was no break, the break is also dropped. A
     * break that still holds creatives stays current, so nextAdCreative continues within it.
     */
    fun completeCurrentAd() {
        adTimer.cancelJobs()

        currentCreative?.let { creative ->
            val adBreak = currentAdBreak
            var isBreakFinished = false
            var isCreativeRemoved = false

            if (adBreak != null) {
                val adBreakCreatives = adBreak.c()
                val creativeToRemove = adBreakCreatives
                    ?.firstOrNull { it.h() == creative.h() }

                if (creativeToRemove != null) {
                    currentAdBreak?.c()?.remove(creativeToRemove)
                    // A null list counts as finished, the same as an empty one.
                    isBreakFinished = currentAdBreak?.c().isNullOrEmpty()
                    isCreativeRemoved = true
                }
            }

            if (isBreakFinished) {
                adLogger.logTrackingEvent(AdTracking.TrackingEvent.breakEnd)

                currentAdBreak = null
            } else if (!isCreativeRemoved) {
                currentAdBreak = null
            }

            setCurrentCreative(null)
        }

        // The latch reopens even when no creative was active, so the next READY state can start an
        // ad.
        isAdReady = true
    }

    fun getAdBreakScheduler(): AdBreakScheduler = adBreakScheduler

    fun getAdBreaksFor(
        videoDurationMs: Long,
        streamType: StreamType
    ): List<AdPlaybackItem> {
        // The scheduler receives the list of breaks that remain, and breaks that takeAdBreak has
        // taken are removed from that list.
        return adBreakScheduler.a(
            videoDurationMs,
            getAdBreaks(),
            streamType
        )
    }

    fun getAdLogger(): AdLogger = adLogger

    fun getAdBreaks(): MutableList<AdBreak> = adLoader.getAdModels()

    fun getAdTimer(): AdTimer = adTimer

    fun getCreativeState(): MutableStateFlow<AdCreative?> = creativeState

    fun getCurrentAdBreak(): AdBreak? = currentAdBreak

    fun getCurrentCreative(): AdCreative? = currentCreative

    /**
     * Picking a creative also makes it current. The creative stays in its break until
     * completeCurrentAd removes it, so repeated calls return the same one.
     */
    private fun selectFirstCreative(adBreak: AdBreak?): AdCreative? =
        adBreak?.c()?.firstOrNull()
            ?.also { setCurrentCreative(it) }

    /**
     * With a null offset, the first break whose g() is true wins; otherwise it is the first whose
     * e() equals the offset text exactly. The chosen break becomes current and is removed from the
     * list, so it cannot be taken twice.
     */
    private fun takeAdBreak(timeOffset: String?): AdBreak? =
        getAdBreaks()
            .firstOrNull { adBreak ->
                when (timeOffset) {
                    null -> adBreak.g()
                    else -> timeOffset == adBreak.e()
                }
            }?.also {
                currentAdBreak = it
                getAdBreaks().remove(it)
            }

    /**
     * Example: if the current break holds two creatives, the first is returned. After
     * completeCurrentAd removes it, the second is returned. Once the emptied break is dropped, a
     * new break matching timeOffset is taken.
     */
    fun nextAdCreative(timeOffset: String?): AdCreative? {
        // مرحله 1: آیا کریتیو بعدی در همین ادبریک فعلی وجود دارد؟
        selectFirstCreative(currentAdBreak)?.let { return it }

        // مرحله 2: آیا کریتیو بعدی در ادبریک بعدی وجود دارد؟
        return selectFirstCreative(takeAdBreak(timeOffset)).also {
            // When no break matches, both values are cleared so observers see no active ad.
            if (it == null) {
                setCurrentCreative(null)
                currentAdBreak = null
            }
        }
    }

    fun getMidRollOffsetMs(): Long = midRollOffsetMs

    suspend fun checkAdUrl(adUrl: String): Boolean = adLoader.loadAdModels(adUrl)

    private fun createMediaSource(mp4Url: String, dataSource: DataSource.Factory): ProgressiveMediaSource {
        return ProgressiveMediaSource.Factory(dataSource)
            .createMediaSource(MediaItem.fromUri(Uri.parse(mp4Url)))
    }

    fun buildPlayerAd(adCreative: AdCreative, dataSource: DataSource.Factory): PlayerAdItem {
        // The same a() value is used both as the media URL and as adLink.
        val mediaSource = createMediaSource(adCreative.a(), dataSource)
        val adTracking = AdTrackingInfo(
            adCreative.h(),
            adCreative.c(),
            adCreative.b(),
            adCreative.f(),
            adCreative.g()
        )
        return PlayerAdItem(
            mediaSource,
            adTracking,
            adCreative.e(),
            adLink = adCreative.a(),
            adTitle = adCreative.d()
        )
    }

    /**
     * States other than READY and ENDED are ignored. ENDED only logs completion and calls
     * destroyCurrentAd when a creative is active.
     */
    fun onPlaybackState(
        playbackState: Int,
        position: Long,
        adUrl: String,
        destroyCurrentAd: () -> Unit,
        initViewForAd: () -> Unit
    ) {
        when (playbackState) {
            Player.STATE_READY -> {
                // Check if we are supposed to be watching an ad
                if (currentCreative != null && isAdReady) {
                    isAdReady = false // Lock to prevent this from running multiple times
                    adLogger.onAdStarted(position, adUrl)
                    initViewForAd() // Initialize the UI for the ad
                }
            }
            Player.STATE_ENDED -> {
                // It checks if an ad was playing.
                if (currentCreative != null) {
                    // If an ad just ended, log its completion.
                    adLogger.onAdCompleted(position, adUrl)

                    // Close the ad UI and return to the main content.
                    destroyCurrentAd()
                }
            }
        }
    }

    /**
     * Only the logger scope and the timer are torn down; the ad state fields stay as they are
     * until reset is called.
     */
    fun releaseResources() {
        adLogger.cancelScope()
        adTimer.destroy()
    }

    /**
     * Logs the load and arms the timer with destroyCurrentAd. It then removes every entry equal to
     * the current break's d() from the scheduler's b() list.
     */
    fun onInitAdPlayer(
        adUrl: String,
        position: Long,
        destroyCurrentAd: () -> Unit
    ) {
        adLogger.onAdLoaded(position, adUrl)
        adTimer.initAdPlayer(destroyCurrentAd)
        currentAdBreak?.d()?.let { id ->
            adBreakScheduler.b()
                .removeAll { it == id }
        }
    }

    /**
     * A skip is logged only while a creative is active.
     */
    fun reportAdProgress(position: Long, adUrl: String) {
        if (currentCreative == null) return // هیچ تبلیغی فعال نیست

        adLogger.onAdSkipped(position, adUrl)
    }

    /**
     * Returns to the starting state: the latch is open, there are no breaks or creative, the
     * scheduler list is empty, and both the scheduler's c() value and the mid-roll offset are -1.
     */
    fun reset() {
        isAdReady = true
        getAdBreaks().clear()
        currentAdBreak = null
        setCurrentCreative(null)
        adBreakScheduler.b()
            .clear()
        adBreakScheduler.c(-1L)
        midRollOffsetMs = -1L
    }

    fun setCurrentAdBreak(adBreak: AdBreak?) {
        currentAdBreak = adBreak
    }

    fun setCurrentCreative(value: AdCreative?) {
        creativeState.update { value }
        currentCreative = value
    }

    /**
     * With a null or blank commercialUrl, nothing changes and earlier values remain. Missing or
     * non-positive seconds become -1; for example, a countdownBeforeAdsSec of 5 becomes 5000 ms
     * and 0 becomes -1.
     */
    fun configureAds(data: PlayDetailDataModel) {
        val commercialUrl = data.commercialUrl
        if (commercialUrl.isNullOrBlank()) return

        data.countdownBeforeAdsSec?.toLong()?.let { sec ->
            adBreakScheduler.c(
                if (sec > 0L) TimeUnit.SECONDS.toMillis(sec) else -1L
            )
        } ?: adBreakScheduler.c(-1L)

        // For example, an adsMidRollPlayOffsetInSecond of 30 gives a midRollOffsetMs of 30000.
        data.adsMidRollPlayOffsetInSecond?.toLong()?.let { sec ->
            midRollOffsetMs = if (sec > 0L) TimeUnit.SECONDS.toMillis(sec) else -1L
        } ?: run { midRollOffsetMs = -1L }
    }

    companion object

}
