/*
 * Forwards app analytics to the WebEngage SDK. Most track methods first check their event name
 * with isEventActive, then build a map of attributes from the given model and pass it to WebEngage
 * analytics track. updateUser, login and logout act on the WebEngage user instead. Dependencies
 * come from the Koin returned by getKoin, so KoinContextHolder must hold a PlaybackTracker and an
 * AnalyticsConfigDataModel before this class is built. Playback and view events use shared state
 * in the PlaybackTracker to avoid sending the same milestone or view twice. The methods that call
 * the SDK catch Exception and pass it to the shared ErrorLoggerImpl, so SDK failures never reach
 * the caller.
 */
package com.lanlania.garlador.analytics.eventlogger

import com.garlador.model.analytics.AnalyticsConfigDataModel
import com.garlador.model.media.Category
import com.garlador.model.media.PostCategories
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.analytics.errorlogger.ErrorLoggerImpl
import com.lanlania.garlador.common.interfaces.PlaybackTracker
import com.webengage.sdk.android.WebEngage
import events.PlansViewModel
import events.PlaybackModel
import events.PurchaseModel
import events.ReservedModel
import events.ViewModel
import koincontext.KoinContextHolder
import org.koin.core.Koin
import org.koin.core.KoinComponent
import org.koin.core.inject
import utils.SharedFunc
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Implements AnalyticsEventLogger for WebEngage. It implements KoinComponent so that the inject
 * delegates below resolve from the Koin context that getKoin supplies.
 */
class WebEngageAnalyticsEventLogger : AnalyticsEventLogger, KoinComponent {

    /**
     * Holds the last played and last viewed ids and the 20, 50 and 80 percent flags. trackPlayback
     * and trackView use these to drop repeats.
     */
    private val playbackTracker: PlaybackTracker by inject()
    private val analyticsConfig: AnalyticsConfigDataModel by inject()

    /**
     * This initializer runs at construction and reads analyticsConfig right away, which forces the
     * lazy injection at that moment. The list reference is taken once here, and isEventActive
     * checks every name against it.
     */
    val activeWebEngageEvents: List<String> = analyticsConfig.activeWebEngageEvents


    override fun trackPurchase(purchaseModel: PurchaseModel) {
        if (!isEventActive("PurchaseEvent")) {
            return
        }
        // Shared error logger, created on first use
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {

            val eventData = hashMapOf<String, Any?>().apply {
                put("id", purchaseModel.id)
                put("discountCode", purchaseModel.discountCode)
                put("date", purchaseModel.date)
                // Only the active start and end are converted with
                // SharedFunc.getDateFromTimestamp; date and expireDate go to the SDK unchanged.
                put("activeStartDate", SharedFunc.getDateFromTimestamp(purchaseModel.activeStartDate))
                put("totalPrice", purchaseModel.totalPrice)
                put("productName", purchaseModel.productName)
                put("expireDate", purchaseModel.expireDate)
                put("activeEndDate", SharedFunc.getDateFromTimestamp(purchaseModel.activeEndDate))
                put("paymentMethod", purchaseModel.paymentMethod)
                put("paymentType", purchaseModel.paymentType)
                put("purchaseCompleted", purchaseModel.purchaseCompleted)
                // A null productType stays null rather than becoming a string.
                put("productType", purchaseModel.productType?.uppercase())
                put("isRenew", purchaseModel.isRenew)
                put("productCode", purchaseModel.productCode)
                put("discount", purchaseModel.discount)
                put("price", purchaseModel.price)
                put("applicationClientType", purchaseModel.applicationClientType)
            }

            WebEngage.get()
                .analytics()
                .track("Purchase", eventData)
        } catch (e: Exception) {
            // The catch covers Exception only, so an Error thrown by the SDK still reaches the
            // caller.
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    override fun trackReserved(reserved: ReservedModel?) {

    }

    override fun trackDownload(track: DownloadLocalDataModel) {
        if (!isEventActive("ContentDownloadEvent")) {
            return
        }
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            val eventData = hashMapOf<String, Any?>().apply {
                put("id", track.id)
                put("title", track.caption)
                // This walks info, media and type through safe calls, so a missing link at any
                // level sends a null type.
                put("type", track.info?.media?.type?.uppercase())
                // The length attribute is the file size in bytes, not a play duration.
                put("length", track.totalBytes)
            }

            WebEngage.get()
                .analytics()
                .track("ContentDownloadEvent", eventData)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    override fun trackSignup(signupSource: String?) {
        if (!isEventActive("SignupEvent")) {
            return
        }
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            // This event carries a single fixed attribute and no details from the arguments.
            val eventData = mapOf(
                "hasGift" to ""
            )

            WebEngage.get()
                .analytics()
                .track("Signup", eventData)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    /**
     * Unlike the track methods, this does not go through isEventActive, so user attributes are
     * always sent when the SDK call works.
     */
    override fun updateUser(userInfo: UserDataModel) {
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            WebEngage.get()
                .user()
                .apply {
                    // Setting standard user attributes
                    setFirstName(userInfo.firstName)
                    setLastName(userInfo.lastName)
                    // The hashed email and phone are set only when present, so a null never
                    // overwrites a value WebEngage already holds.
                    userInfo.hashedEmail?.let {
                        setHashedEmail(it)
                    }
                    userInfo.hashedRegistrationPhone?.let {
                        setHashedPhoneNumber(it)
                    }
                    // Setting custom user attributes
                    val validToDate = userInfo.subscription?.validToDate
                    // The pattern expects a compact timestamp: a four-digit year, month and day, a
                    // literal T, then hours, minutes, seconds and milliseconds, and a literal Z.
                    val sdf = SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'", Locale("fa", "IR"))
                    sdf.timeZone = TimeZone.getTimeZone("UTC")
                    val date = if (validToDate.isNullOrEmpty()) {
                        // A missing or empty validToDate becomes Date(0), the Unix epoch, so the
                        // attribute is still set, just to that epoch value.
                        Date(0)
                    } else {
                        // The 'Z' is a quoted literal, so no offset is read and the time is taken
                        // in UTC, as set on the format. A malformed value throws here and skips only
                        // this attribute, since the name and hashed contacts are already set
                        // above.
                        sdf.parse(validToDate) ?: Date(0)
                    }
                    setAttribute("subscription_expiration", date)
                }
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    /**
     * Reports progress only at four milestones: 0, 20, 50 and 80 percent. Each is matched by a
     * band of progress values, both ends inclusive, so a progress update that lands anywhere in
     * the band still counts. For example, progress 22 gives 20, while progress 30 or 90 matches no
     * band, leaves percentage at -1 and sends nothing.
     */
    override fun trackPlayback(playback: PlaybackModel) {
        if (!isEventActive("ContentPlayedEvent")) {
            return
        }
        var percentage = -1
        if (playback.progress in 0..5) {
            // The 0 percent case is skipped when the tracker's last played id equals this
            // playback's id. This method does not record the id itself.
            if (playbackTracker.lastPlayedId() == playback.id) return
            percentage = 0
        } else if (playback.progress in 20..25) {
            if (playbackTracker.isTwentyPercentReported()) return
            // The flag is set before the SDK call. If that call then fails, the milestone still
            // counts as reported and is not sent again.
            playbackTracker.markTwentyPercent()
            percentage = 20
        } else if (playback.progress in 50..55) {
            if (playbackTracker.isFiftyPercentReported()) return
            playbackTracker.markFiftyPercent()
            percentage = 50
        } else if (playback.progress in 80..85) {
            if (playbackTracker.isEightyPercentReported()) return
            playbackTracker.markEightyPercent()
            percentage = 80
        }

        if (percentage > -1) {
            val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
                ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
            }
            try {
                // This string starts with a single space and gets one "id/" per matching item. For
                // example, Category 7 followed by PostCategories 9 gives " 7/9/". Items that are
                // neither type are skipped.
                var categoryIds = " "
                playback.categories?.forEach { item ->
                    if (item is Category) {
                        categoryIds += "${item.categoryID}/"
                    }
                    if (item is PostCategories) {
                        categoryIds += "${item.postCategoryId}/"
                    }
                }
                val eventData = hashMapOf<String, Any?>().apply {
                    put("id", playback.id)
                    put("name", playback.name)
                    put("type", playback.type.uppercase())
                    put("length", playback.length)
                    put("watchingPercent", percentage)
                    put("seriesId", playback.seriesId)
                    put("categoryIds", categoryIds)
                }

                WebEngage.get()
                    .analytics()
                    .track("ContentPlayed", eventData)
            } catch (e: Exception) {
                errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
            }
        }
    }

    override fun login(model: UserDataModel?) {
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            WebEngage
                .get()
                .user()
                .login(model?.guid)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    /**
     * This overrides the KoinComponent default so that every inject in this class resolves from
     * the context held by KoinContextHolder.
     */
    override fun getKoin(): Koin {
        return KoinContextHolder.get().koin
    }

    override fun trackLike(model: SingleDataModel) {
        if (!isEventActive("LikeEvent")) {
            return
        }
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            val eventData = hashMapOf<String, Any?>()

            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""
            val seriesId = 0L
            val seasonId = 0L

            // This joins the category ids and names into separate "/" terminated strings, such as
            // "3/8/" and "Drama/Comedy/". With no categories, both stay empty.
            model.categories.forEach { cat ->
                categoryIds += "${cat.categoryID}/"
                categoryTitles += cat.categoryName + "/"
            }
            model.casts.forEach { cast ->
                castIds += "${cast.castID}/"
                castTitles += cast.castName + "/"
            }

            eventData.apply {
                put("id", model.id)
                // A missing seriesId or seasonId becomes 0L, and a missing series or episode
                // caption becomes a single space, so every key always has a non-null value.
                put("seriesId", model.seriesId ?: seriesId)
                put("name", model.caption)
                put("seriesName", model.seriesCaption ?: " ")
                put("type", model.type.uppercase())


                put("categoryIds", categoryIds)
                put("categoryTitles", categoryTitles)
                // Casts
                put("castIds", castIds)
                put("castTitles", castTitles)

                // Season
                put("seasonId", model.seasonId ?: seasonId)
                put("seasonName", model.episodeCaption ?: " ")
            }
            WebEngage.get()
                .analytics()
                .track("LikeEvent", eventData)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    /**
     * This has no up-front isEventActive check. Instead, each type branch below checks its own
     * event name.
     */
    override fun trackView(view: ViewModel) {
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            // The view is dropped when it repeats the last viewed id. The id is recorded before
            // any event check, so a view whose event is inactive still counts as the last view.
            if (playbackTracker.lastViewedId() == view.id) {
                return
            } else {
                playbackTracker.setLastViewedId(view.id)
            }
            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""

            view.categories?.forEach { cat ->
                categoryIds += "${cat.categoryID}/"
                categoryTitles += cat.categoryName + "/"
            }
            view.casts?.forEach { cast ->
                castIds += "${cast.castID}/"
                castTitles += cast.castName + "/"
            }

            val eventData = hashMapOf<String, Any?>().apply {
                put("id", view.id)
                put("title", view.title)
                put("type", view.type?.uppercase())

                // Categories
                put("categoryIds", categoryIds)
                put("categoryTitles", categoryTitles)

                // Casts
                put("castIds", castIds)
                put("castTitles", castTitles)

            }

            // Type matching ignores case because it uppercases first, so "series" and "Series"
            // both match SERIES.
            if (view.type?.uppercase() == "SERIES" && isEventActive("SeriesViewEvent")) {
                WebEngage.get()
                    .analytics()
                    .track("SeriesViewEvent", eventData)
            }

            // MOVIE and PURCHASABLEMOVIE both go to the same MoviesViewEvent.
            if (view.type?.uppercase() == "MOVIE" || view.type?.uppercase() == "PURCHASABLEMOVIE"
            ) {
                if (isEventActive("MoviesViewEvent")) {
                    WebEngage.get()
                        .analytics()
                        .track("MoviesViewEvent", eventData)
                }
            }
            // The series and season fields are added to the shared map only on this path. The type
            // branches are exclusive, so no other event ever carries them.
            if (view.type?.uppercase() == "EPISODE" && isEventActive("EpisodesViewEvent")) {
                //Episodes
                eventData.apply {
                    put("seriesId", view.seriesId)
                    put("seriesName", view.seriesName)
                    put("seasonId", view.seasonId)
                    put("seasonName", view.seasonName)
                }
                WebEngage.get()
                    .analytics()
                    .track("EpisodesViewEvent", eventData)
            }
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }


    override fun trackDislike(model: SingleDataModel) {
        if (!isEventActive("DislikeEvent")) {
            return
        }
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            val eventData = hashMapOf<String, Any?>()

            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""
            val seriesId = 0L
            val seasonId = 0L

            // This builds the same strings and defaults as trackLike; only the event name sent to
            // the SDK differs.
            model.categories.forEach { cat ->
                categoryIds += "${cat.categoryID}/"
                categoryTitles += cat.categoryName + "/"
            }
            model.casts.forEach { cast ->
                castIds += "${cast.castID}/"
                castTitles += cast.castName + "/"
            }

            eventData.apply {
                put("id", model.id)
                put("seriesId", model.seriesId ?: seriesId)
                put("name", model.caption)
                put("seriesName", model.seriesCaption ?: " ")
                put("type", model.type.uppercase())


                put("categoryIds", categoryIds)
                put("categoryTitles", categoryTitles)
                // Casts
                put("castIds", castIds)
                put("castTitles", castTitles)

                // Season
                put("seasonId", model.seasonId ?: seasonId)
                put("seasonName", model.episodeCaption ?: " ")
            }
            WebEngage.get()
                .analytics()
                .track("DislikeEvent", eventData)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    override fun trackPlansView(plansView: PlansViewModel) {
        if (!isEventActive("PlansViewEvent")) {
            return
        }
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            // The url and the code are sent as given, and either can be null.
            val eventData = hashMapOf<String, Any?>().apply {
                put("url", plansView.url)
                put("discountOrGiftCode", plansView.discountOrGiftCode)
            }
            WebEngage.get()
                .analytics()
                .track("PlansViewEvent", eventData)
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    override fun logout() {
        val errorLogger = ErrorLoggerImpl.instance ?: synchronized(ErrorLoggerImpl::class.java) {
            ErrorLoggerImpl.instance ?: ErrorLoggerImpl().also { ErrorLoggerImpl.instance = it }
        }
        try {
            // This clears the WebEngage user identity set by login. There is no event check, so it
            // runs on every call.
            WebEngage.get()
                .user()
                .logout()
        } catch (e: Exception) {
            errorLogger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    // Whether the event is listed among the active WebEngage events
    fun isEventActive(name: String): Boolean {
        // This matches by prefix and ignores case. For example, the name "PlansViewEvent" matches
        // a configured entry "plansviewevent" and also "PlansViewEventV2". An empty active list
        // turns off every event that is checked.
        return activeWebEngageEvents.any { it.startsWith(name, ignoreCase = true) }
    }
}
