/*
 * Sends user identity and content, purchase and playback events to the RudderClient analytics
 * client, filtered by a TrackingProviders configuration. Most public methods run their work inside
 * tryWithReportThrows, so exceptions go to CompositeLogger instead of reaching the caller. Event
 * methods check isEventEnabled and isAnonymousEventBlocked, build a RudderProperty, and call track
 * only when ZeblineTracker.client is non-null. Identity goes through login, setUserId, setUserInfo
 * and logout, which write ZeblineTracker.userId and pushToken and call identify. isUserIdTracked
 * reads the traits held in the client context, so the anonymous blocking rule depends on whether
 * an identify with an "id" trait has reached it.
 */
package com.lanlania.garlador.analytics.eventlogger

import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.media.Category
import com.garlador.model.media.PostCategories
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import com.rudderstack.android.sdk.core.RudderClient
import com.rudderstack.android.sdk.core.RudderProperty
import com.rudderstack.android.sdk.core.RudderTraits
import com.lanlania.garlador.analytics.model.AnalyticAttributes
import app.dates.DateUtils
import com.lanlania.garlador.analytics.model.ContentModel
import com.lanlania.garlador.analytics.model.ContentPlayedModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import app.logging2.CompositeLogger
import app.navigation.helpers.TrackingProvidersHelper
import zebline.ZeblineTracker

/**
 * trackingProviders may be null; then isEventEnabled and isAttributeEnabled both return false, so
 * every gated event and trait is skipped, while setUserId still calls identify.
 */
class AnalyticsEventLogger(val trackingProviders: TrackingProviders?) : UserIdEventLogger {
    // True when the user is anonymous and anonymous events are switched off.
    val isAnonymousEventBlocked: Boolean
        get() = isUserIdTracked() && trackingProviders?.enableAnonymousEvents == false

    // Runs [block] and reports any exception instead of letting it escape.
    private inline fun tryWithReportThrows(block: () -> Unit) {
        // Double-checked creation of the shared CompositeLogger under a class lock. It runs before
        // block so the reporter is ready in the catch.
        val reporter = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        // Only Exception is caught, so Errors still propagate. Because the function is inline, a
        // return@tryWithReportThrows in a caller leaves just the lambda and skips its remaining
        // steps.
        try {
            block()
        } catch (e: Exception) {
            reporter.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }

    /**
     * A null model or a null guid does nothing.
     */
    override fun login(value: UserDataModel?) {
        tryWithReportThrows {
            value?.guid?.let { setUserId(it) }
        }
    }

    /**
     * The guid is stored even when no client exists. identify is sent without traits and only when
     * a client is set.
     */
    override fun setUserId(guid: String) {
        ZeblineTracker.userId = guid
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.identify(guid, null, null)
    }

    override fun isUserIdTracked(): Boolean {
            // Context is read only when a client exists and is not opted out; otherwise it stays
            // null and the getter returns true.
            val context = if (ZeblineTracker.client != null && RudderClient.getInstance()?.optOutStatus != true) {
                RudderClient.getInstance()?.rudderContext
            } else null
            // A non-String "id" trait counts as missing because of the safe cast. The result is
            // false only when a String id exists in the context and ZeblineTracker.userId is
            // non-null.
            val id = context?.traits?.get("id") as? String
            return id == null || ZeblineTracker.userId == null
        }
    /**
     * The push token is read after reset and written back, so a null pushToken becomes an empty
     * string here. No identify is made when the token is empty.
     */
    override fun logout() = tryWithReportThrows {
        ZeblineTracker.reset()
        if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.Token.value)) {
            val useTokenOnly = trackingProviders?.enableAnonymous == true
            val token = ZeblineTracker.pushToken.orEmpty()
            ZeblineTracker.pushToken = token

            if (token.isNotEmpty()) {
                // After reset, the identify key falls back to the anonymous id only when anonymous mode is
                // on and a client exists. With no key, no identify call is made.
                val key = ZeblineTracker.userId ?: if (useTokenOnly && ZeblineTracker.client != null && RudderClient.getInstance()?.optOutStatus != true) {
                    RudderClient.getAnonymousId()
                } else null

                key?.let {
                    // These traits carry only the push token, so identify re-links the token to
                    // the current or anonymous key.
                    val traitsObj = RudderTraits().apply { put("mobile_token", token) }
                    if (ZeblineTracker.client != null) RudderClient.getInstance()?.identify(it, traitsObj, null)
                }
            }
        }
    }

    /**
     * The config is checked under the name "SignupEvent", but the event is tracked as "Signup".
     * hasGift is always sent as false.
     */
    override fun signUp(signUpMethod: String?) = tryWithReportThrows {
        val hasGift = false
        if (!isEventEnabled("SignupEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        val properties = RudderProperty().apply {
            putValue("hasGift", hasGift)
        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("Signup", properties)
    }

    /**
     * The config name and the tracked name are both "PlansViewEvent".
     */
    override fun logPlansView(plansView: PlansViewModel) = tryWithReportThrows {
        if (!isEventEnabled("PlansViewEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        val properties = RudderProperty().apply {
            putValue("url", plansView.url)
            putValue("discountOrGiftCode", plansView.discountOrGiftCode)
        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("PlansViewEvent", properties)
    }

    /**
     * The config name "PurchaseEvent" differs from the tracked name "Purchase". Null amounts are
     * sent as 0. toInt drops any fraction, so a value of 12.9 goes out as 12.
     */
    override fun logPurchase(purchaseModel: PurchaseModel) = tryWithReportThrows {
        if (!isEventEnabled("PurchaseEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        val properties = RudderProperty().apply {
            putValue("id", purchaseModel.id.toString())
            putValue("discountCode", purchaseModel.discountCode)
            putValue("activeStartDate", DateUtils.toIsoTimestamp(purchaseModel.activeStartDate))
            putValue("totalPrice", (purchaseModel.totalPrice ?:0).toInt())
            putValue("productName", purchaseModel.productName)
            putValue("activeEndDate", DateUtils.toIsoTimestamp(purchaseModel.activeEndDate))
            putValue("paymentMethod", purchaseModel.paymentMethod)
            putValue("paymentType", purchaseModel.paymentType)
            putValue("purchaseCompleted", purchaseModel.purchaseCompleted)
            putValue("productType", purchaseModel.productType?.uppercase())
            putValue("isRenew", purchaseModel.isRenew)
            putValue("productCode", purchaseModel.productCode)
            putValue("discount", (purchaseModel.discount ?: 0).toInt())
            putValue("price", (purchaseModel.price ?: 0).toInt())
            putValue("applicationClientType", purchaseModel.applicationClientType)
        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("Purchase", properties)
    }

    /**
     * No-op; clicks are not tracked.
     */
    override fun logClick(contentModel: ContentModel) {}

    /**
     * Gated and tracked under "LikeEvent". Each list entry gets a trailing slash, so category ids
     * 3 and 7 become "3/7/", and a null list leaves "".
     */
    override fun logMediaStart(model: SingleDataModel) = tryWithReportThrows {
        if (!isEventEnabled("LikeEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        var categoryIds = ""
        var categoryTitles = ""
        var castIds = ""
        var castTitles = ""

        model.categories?.forEach {
            categoryIds += "${it.categoryID}/"
            categoryTitles += "${it.categoryName}/"
        }

        model.casts?.forEach {
            castIds += "${it.castId}/"
            castTitles += "${it.castName}/"
        }
        val properties = RudderProperty().apply {
            putValue("id", model.id.toString())
            putValue("seriesId", model.seriesId)
            putValue("name", model.caption)
            // A null series caption is sent as a single space, not as null; seasonName below does
            // the same.
            putValue("seriesName", model.seriesCaption?.let { it } ?: " ")
            putValue("type", model.type?.uppercase())
            putValue("categoryIds", categoryIds)
            putValue("categoryTitles", categoryTitles)
            putValue("castIds", castIds)
            putValue("castTitles", castTitles)
            putValue("seasonId", model.seasonId)
            putValue("seasonName", model.episodeCaption?.let { it } ?: " ")

        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("LikeEvent", properties)
    }

    /**
     * Same payload as logMediaStart, but gated and tracked under "DislikeEvent".
     */
    override fun logMediaView(model: SingleDataModel) = tryWithReportThrows {
        if (!isEventEnabled("DislikeEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        var categoryIds = ""
        var categoryTitles = ""
        var castIds = ""
        var castTitles = ""

        model.categories?.forEach {
            categoryIds += "${it.categoryID}/"
            categoryTitles += "${it.categoryName}/"
        }

        model.casts?.forEach {
            castIds += "${it.castId}/"
            castTitles += "${it.castName}/"
        }
        val properties = RudderProperty().apply {
            putValue("id", model.id.toString())
            putValue("seriesId", model.seriesId)
            putValue("name", model.caption)
            putValue("seriesName", model.seriesCaption?.let { it } ?: " ")
            putValue("type", model.type?.uppercase())
            putValue("categoryIds", categoryIds)
            putValue("categoryTitles", categoryTitles)
            putValue("castIds", castIds)
            putValue("castTitles", castTitles)
            putValue("seasonId", model.seasonId)
            putValue("seasonName", model.episodeCaption?.let { it } ?: " ")

        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("DislikeEvent", properties)
    }
    /**
     * Anonymous blocking is checked first, and -1 is skipped outright. Only 0, 20, 50 and 80 have
     * their own switch.
     */
    override fun logPlaybackProgress(model: ContentPlayedModel, watchingPercent: Int) =
        tryWithReportThrows {
            if (isAnonymousEventBlocked) return@tryWithReportThrows
            if (watchingPercent == -1) return@tryWithReportThrows
            // && binds tighter than ||, so each line pairs one percent with its switch. A value
            // such as 30 matches no line and is sent with no isEventEnabled check.
            if (watchingPercent == 0 && !isEventEnabled("ContentPlayedEvent_0") ||
                watchingPercent == 20 && !isEventEnabled("ContentPlayedEvent_20") ||
                watchingPercent == 50 && !isEventEnabled("ContentPlayedEvent_50") ||
                watchingPercent == 80 && !isEventEnabled("ContentPlayedEvent_80")
            ) return@tryWithReportThrows
            // The accumulator starts with a space, so a Category 5 then a PostCategories 9 yields
            // " 5/9/". Elements of any other type add nothing.
            var categoryIds = " "

            model.categories?.forEach {
                if (it is Category) {
                    categoryIds += "${it.categoryID}/"
                }
                if (it is PostCategories) {
                    categoryIds += "${it.postCategoryId}/"
                }
            }

            val properties = RudderProperty().apply {
                putValue("id", model.id.toString())
                putValue("name", model.name)
                putValue("type", model.type.uppercase())
                putValue("length", model.length)
                putValue("watchingPercent", watchingPercent)
                putValue("seriesId", model.seriesId.toString())
                putValue("categoryIds", categoryIds)
            }
            if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("ContentPlayed", properties)
        }

    /**
     * One payload is built, then sent under at most one event chosen by the uppercased type. An
     * unknown or null type tracks nothing, and this method has no early gate.
     */
    override fun logContentView(contentViewModel: ContentViewModel) = tryWithReportThrows {
        var categoryIds = ""
        var categoryTitles = ""
        var castIds = ""
        var castTitles = ""

        contentViewModel.categories?.forEach {
            categoryIds += "${it.categoryID}/"
            categoryTitles += "${it.categoryName}/"
        }

        contentViewModel.casts?.forEach {
            castIds += "${it.castId}/"
            castTitles += "${it.castName}/"
        }
        val properties = RudderProperty().apply {
            putValue("id", contentViewModel.id.toString())
            putValue("title", contentViewModel.title)
            putValue("type", contentViewModel.type?.uppercase())
            putValue("categoryIds", categoryIds)
            putValue("categoryTitles", categoryTitles)
            putValue("castIds", castIds)
            putValue("castTitles", castTitles)
        }
        if (contentViewModel.type?.uppercase() == "SERIES"
            && isEventEnabled("SeriesViewEvent")
            && !isAnonymousEventBlocked
            && ZeblineTracker.client != null) RudderClient.getInstance()?.track("SeriesViewEvent", properties)
        // A type of "PurchasableMovie" in any case is also reported as MoviesViewEvent.
        if ((contentViewModel.type?.uppercase() == "MOVIE" || contentViewModel.type?.uppercase() == "PURCHASABLEMOVIE")
            && isEventEnabled("MoviesViewEvent")
            && !isAnonymousEventBlocked
            && ZeblineTracker.client != null) RudderClient.getInstance()?.track("MoviesViewEvent", properties
        )
        if (contentViewModel.type?.uppercase() == "EPISODE"
            && isEventEnabled("EpisodesViewEvent")) {
            // This return ends the whole lambda. It is the last step, so nothing after it is
            // skipped.
            if (isAnonymousEventBlocked) return@tryWithReportThrows
            // Series and season fields are added to the shared properties only for episodes, so
            // the series and movie payloads never carry them.
            with(properties) {
                putValue("seriesId", contentViewModel.seriesId.toString())
                putValue("seriesName", contentViewModel.seriesName)
                putValue("seasonId", contentViewModel.seasonId.toString())
                putValue("seasonName", contentViewModel.seasonName)
            }
            if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("EpisodesViewEvent", properties)
        }
    }

    /**
     * "length" carries totalBytes, a byte count rather than a duration. A null info or media chain
     * sends a null type.
     */
    override fun logDownload(track: DownloadLocalDataModel) = tryWithReportThrows {
        if (!isEventEnabled("ContentDownloadEvent")) return@tryWithReportThrows
        if (isAnonymousEventBlocked) return@tryWithReportThrows
        val properties = RudderProperty().apply {
            putValue("id", track.id.toString())
            putValue("title", track.caption)
            putValue("type", track.info?.media?.type?.uppercase())
            putValue("length", track.totalBytes)
        }
        if (ZeblineTracker.client != null) RudderClient.getInstance()?.track("ContentDownloadEvent", properties)
    }

    /**
     * No-op; searches are not tracked.
     */
    override fun logSearch(term: String?) {}
    /**
     * The result is true only when enableEvents is exactly true, the list is non-empty, and an
     * entry matches ignoring case, so "likeevent" matches "LikeEvent".
     */
    fun isEventEnabled(event: String): Boolean {
        val events = trackingProviders?.handleEvents
        if (trackingProviders?.enableEvents != true || events.isNullOrEmpty()) return false
        return events.any { it.equals(event, ignoreCase = true) }
    }

    /**
     * Same rule as isEventEnabled, applied to handleAttributes and enableAttributes.
     */
    fun isAttributeEnabled(attribute: String): Boolean {
        val attributes = trackingProviders?.handleAttributes
        if (trackingProviders?.enableAttributes != true || attributes.isNullOrEmpty()) return false
        return attributes.any { it.equals(attribute, ignoreCase = true) }
    }

    /**
     * Nothing is sent when guid is null. Each trait is added only when its attribute is enabled.
     * Email and mobile use the hashed fields and are left out when those are null.
     */
    override fun setUserInfo(userInfo: UserDataModel) {
        tryWithReportThrows {
            val traits = RudderTraits()
            userInfo.guid?.let { guid ->
                if (isAttributeEnabled(AnalyticAttributes.FirstName.value)) traits.putFirstName(userInfo.firstName)
                if (isAttributeEnabled(AnalyticAttributes.LastName.value)) traits.putLastName(userInfo.lastName)

                if (isAttributeEnabled(AnalyticAttributes.Email.value)) {
                    userInfo.hashedEmail?.let { traits.put("email", it) }
                }
                if (isAttributeEnabled(AnalyticAttributes.Mobile.value)) {
                    userInfo.hashedRegistrationPhone?.let { traits.put("mobile", it) }
                }
                if (isAttributeEnabled(AnalyticAttributes.SubscriptionExpiration.value)) {
                    // When this attribute is enabled, the trait is always put, whatever
                    // toIsoTimestamp returns for a missing subscription or date.
                    val expire = DateUtils.toIsoTimestamp(userInfo.subscription?.validToDate)
                    traits.put("subscription_expiration", expire)
                }
                if (isAttributeEnabled(AnalyticAttributes.Token.value)) {
                    val token = ZeblineTracker.pushToken.orEmpty()
                    if (token.isNotEmpty()) traits.put("mobile_token", token)
                }
                // userId is stored before the client check, so it is set even when identify is
                // skipped.
                ZeblineTracker.userId = guid
                if (ZeblineTracker.client != null) RudderClient.getInstance()?.identify(guid, traits, null)
            }
        }
    }
}
