/*
 * Fans every analytics call out to a list of loggers built once in a process-wide singleton.
 * Construction reads the analytics settings, parses the tracking-provider config and fills the
 * list, so Koin must already be started when getInstance first runs. Most calls pass straight
 * through. User-id calls first push the id to loggers that track it, and playback and content-view
 * calls check persisted values in settings to drop repeats.
 */
package com.lanlania.garlador.analytics.eventlogger

import com.lanlania.garlador.analytics.model.ContentModel
import com.lanlania.garlador.analytics.model.ContentPlayedModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import android.annotation.SuppressLint
import com.google.gson.Gson
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.track.TrackerStatus
import com.garlador.model.user.UserDataModel
import com.garlador.model.multi_profile.EditProfileDataModel
import com.lanlania.garlador.userkeeper.UserDataKeeper
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import tracking.findInTrackProvider
import eventlog.PlayEventLog

@SuppressLint("SuspiciousIndentation")
class EventLoggerImpl : EventLogger, KoinComponent {

    companion object InstanceProvider {
        @SuppressLint("StaticFieldLeak")
        @Volatile

        @JvmField var instance: EventLoggerImpl? = null
        /**
         * Double-checked locking: the volatile field is read without a lock, and only a miss
         * enters the synchronized block, which checks again so two racing threads build one
         * instance.
         */
        fun getInstance(): EventLoggerImpl {
            return instance ?: synchronized(this) {
                instance ?: EventLoggerImpl().also { instance = it }
            }
        }
    }

    /**
     * Resolved from the global Koin context on first use, which is the init block below.
     */
    private  val settingsLazy = lazy {
        getKoin().get<AnalyticsPreferenceManager>()
    }
    private val settings by settingsLazy

    /**
     * The order of insertion is the order in which every call reaches the loggers.
     */
    private val loggers = ArrayList<UserIdEventLogger>()

    init {
        // A config that fails to parse yields null, so the providers below receive null instead of
        // construction failing.
        val trackingProviders = try {
            Gson().fromJson(settings.getConfig(), Array<TrackingProviders>::class.java)
        } catch (e: Exception){
            null
        }
      // AdTrace is the only logger whose presence depends on a status flag; the rest are always
      // added.
      if (settings.isStatusEnabled(TrackerStatus.Adtrace)) loggers.add(AdTraceEventLogger())

    loggers.add(GoogleAnalyticsEventLogger())

        // Takes the first provider whose type is "Zebline", or null when none matches or parsing
        // failed.
        loggers.add(
            AnalyticsEventLogger(
                trackingProviders?.firstOrNull { it.type == "Zebline" }
            )
        )

        loggers.add(
            IntrackEventLogger(trackingProviders.findInTrackProvider())
        )

        loggers.add(RecommendAnalyticsEventLogger())
    }

    override fun logPurchase(purchaseModel: PurchaseModel) {
        loggers.forEach { it.logPurchase(purchaseModel) }
    }

    override fun logout() {
        loggers.forEach { it.logout() }
    }

    override fun logDownload(
        track: DownloadLocalDataModel
    ) {
        loggers.forEach { it.logDownload(track) }
    }


    override fun signUp(userId: String?) {
        loggers.forEach { loger ->
            if (loger.isUserIdTracked() && userId != null) loger.setUserId(userId)
            loger.signUp(userId)
        }
    }

    override fun setUserInfo(userInfo: UserDataModel) {
        loggers.forEach { loger ->
            val userId = userInfo.guid
            if (loger.isUserIdTracked() && userId != null) loger.setUserId(userId)
            loger.setUserInfo(userInfo)
        }
    }


    /** The account's new names: the kept user with them goes to each logger as [setUserInfo] sends it. */
    fun setProfile(profile: EditProfileDataModel) {
        // With no kept user, nothing is sent.
        val user = UserDataKeeper.userData ?: return
        setUserInfo(user.copy(firstName = profile.name, lastName = profile.lastName))
    }

    override fun logSearch(term: String?) {
        loggers.forEach { it.logSearch(term) }
    }

    override fun logClick(clickDetail: ContentModel) {
        loggers.forEach { it.logClick(clickDetail) }
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }


    override fun login(model: UserDataModel?) {
        loggers.forEach { it.login(model) }
    }

    override fun logMediaView(model: SingleDataModel) {
        loggers.forEach { it.logMediaView(model) }
    }

    override fun logPlansView(plansView: PlansViewModel) {
        loggers.forEach { it.logPlansView(plansView) }
    }

    override fun logMediaStart(model: SingleDataModel) {
        loggers.forEach { it.logMediaStart(model) }
    }

    override fun logPlaybackProgress(model: ContentPlayedModel, progress: Int) {
        // -1 marks a progress milestone that was already reported
        val progressValue = if (model.percent in (0..5)) {
            if (settings.getPlay() == model.mediaId) -1
            else 0
        } else if (model.percent in (20..25)) {
            if (settings.isTwentyPercentReached()) -1 else {
                settings.setTwentyPercentReached()
                20
            }
        } else if (model.percent in (50..55)) {
            if (settings.isFiftyPercentReached()) -1 else {
                settings.setFiftyPercentReached()
                50
            }
        } else if (model.percent in (80..85)) {
            if (settings.isEightyPercentReached()) -1 else {
                settings.setEightyPercentReached()
                80
            }
        } else -1
        // Every logger receives the derived milestone, including -1, so each logger decides
        // whether to skip it.
        loggers.forEach { it.logPlaybackProgress(model, progressValue) }
    }

    /** A playback event of the player, reported as the watched share it reached (its eventType). */
    fun sendEvent(log: PlayEventLog, progress: Int) {
        // The player time is stored as length; only the percent field drives the band choice.
        val model = ContentPlayedModel(
            id = log.mediaId,
            name = log.mediaTitle,
            type = log.type,
            length = log.playerTime,
            categories = log.categories,
            percent = log.eventType,
        )
        logPlaybackProgress(model, progress)
    }

    override fun logContentView(contentView: ContentViewModel) {
        // Only a change of media id is stored and forwarded. Views of A, A, B reach the loggers as
        // A, B, while A, B, A reach them as all three.
        val lastId = settings.getContentView()
        if (contentView.mediaId != lastId) {
            settings.setContentView(contentView.mediaId)
            loggers.forEach { it.logContentView(contentView) }
        }
    }
}
