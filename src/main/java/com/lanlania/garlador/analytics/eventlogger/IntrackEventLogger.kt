/*
 * Forwards app analytics to the tracking SDK behind CoreProxy and implements UserIdEventLogger.
 * Each public method runs its body through tryWithReport, so a failure is logged to the shared
 * CompositeLogger instead of reaching the caller; setUserId and isUserIdTracked are the
 * exceptions. Every event method except logSearch first asks isEventEnabled, which checks that the
 * SDK is initialized and that the TrackingProviders config handles the event, with a stricter rule
 * while no user id is set. Enabled events flatten their model into a String-keyed attribute map
 * for CoreProxy.recordEvent. login, setUserInfo and logout change the user identity, and that
 * identity decides which gating rule isEventEnabled applies.
 */
package com.lanlania.garlador.analytics.eventlogger

import app.dates.DateUtils
import app.logging2.CompositeLogger
import app.navigation.helpers.TrackingProvidersHelper
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.media.Category
import com.garlador.model.media.PostCategories
import com.garlador.model.media.SingleDataModel
import com.garlador.model.media.local.DownloadLocalDataModel
import com.garlador.model.user.UserDataModel
import com.lanlania.garlador.analytics.model.AnalyticAttributes
import com.lanlania.garlador.analytics.model.ContentModel
import com.lanlania.garlador.analytics.model.ContentPlayedModel
import com.lanlania.garlador.analytics.model.ContentViewModel
import com.lanlania.garlador.analytics.model.PlansViewModel
import com.lanlania.garlador.analytics.model.PurchaseModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import sdk.main.core.CoreProxy
import sdk.main.core.UserDetails

/**
 * trackingProviders is the config that decides which events and profile attributes are sent. It
 * may be null, and it is passed as is to TrackingProvidersHelper.
 */
class IntrackEventLogger(@JvmField val trackingProviders: TrackingProviders?) : UserIdEventLogger {
    override fun logPurchase(purchaseModel: PurchaseModel) {
        tryWithReport {
            // The gate is checked with the key "PurchaseEvent", while the event is recorded under
            // the name "Purchase".
            if (!isEventEnabled("PurchaseEvent")) return@tryWithReport
            val attributes = hashMapOf<String, Any?>()
            attributes["id"] = purchaseModel.id
            attributes["discountCode"] = purchaseModel.discountCode
            attributes["activeStartDate"] =
                DateUtils.toIsoTimestamp(purchaseModel.activeStartDate)
            // Prices are floats truncated toward zero, and null becomes 0. For example, 12.9f is
            // sent as 12 and null as 0. discount and price below follow the same rule.
            attributes["totalPrice"] = (purchaseModel.totalPrice ?: 0f).toInt()
            attributes["productName"] = purchaseModel.productName
            attributes["activeEndDate"] =
                DateUtils.toIsoTimestamp(purchaseModel.activeEndDate)
            attributes["paymentMethod"] = purchaseModel.paymentMethod
            attributes["paymentType"] = purchaseModel.paymentType
            attributes["purchaseCompleted"] = purchaseModel.purchaseCompleted
            // The safe call keeps a null productType as null instead of throwing.
            attributes["productType"] = purchaseModel.productType?.uppercase()
            attributes["isRenew"] = purchaseModel.isRenew
            attributes["productCode"] = purchaseModel.productCode
            attributes["discount"] = (purchaseModel.discount ?: 0f).toInt()
            attributes["price"] = (purchaseModel.price ?: 0f).toInt()
            attributes["applicationClientType"] = purchaseModel.applicationClientType

            CoreProxy.recordEvent("Purchase", attributes)
        }
    }

    override fun logout() {
        tryWithReport {
            if (!CoreProxy.isInitialized()) return@tryWithReport
            CoreProxy.recordLogout()
        }
    }

    override fun logDownload(track: DownloadLocalDataModel) {
        tryWithReport {
            if (!isEventEnabled("ContentDownloadEvent")) return@tryWithReport
            val attributes = hashMapOf<String, Any?>()
            // A null id stays null in the map rather than becoming the string "null".
            attributes["id"] = track.id?.toString()
            attributes["title"] = track.caption
            attributes["type"] = track.info?.media?.type?.uppercase()
            attributes["length"] = track.totalBytes
            CoreProxy.recordEvent("ContentDownloadEvent", attributes)
        }
    }

    override fun signUp(hasGift: String?) {
        tryWithReport {
            if (!isEventEnabled("SignupEvent")) return@tryWithReport
            CoreProxy.recordEvent(
                "Signup", mapOf(
                    "hasGift" to false
                )
            )
        }
    }

    override fun setUserInfo(userInfo: UserDataModel) {
        tryWithReport {
            if (!CoreProxy.isInitialized()) return@tryWithReport
            // A user without a guid gets no profile update at all, because every field below hangs
            // off this id.
            val guid = userInfo.guid ?: return@tryWithReport
            val userDetails = UserDetails()
            userDetails.userId = guid

            // Each detail is copied only when the config reports that attribute as handled.
            // Otherwise the UserDetails field keeps whatever default the SDK class gives it.
            if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.FirstName.value)) {
                userDetails.firstName = userInfo.firstName
            }

            if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.LastName.value)) {
                userDetails.lastName = userInfo.lastName
            }

            if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.Email.value)) {
                userDetails.hashedEmail = userInfo.hashedEmail
            }

            if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.Mobile.value)) {
                userDetails.hashedPhone = userInfo.hashedRegistrationPhone
            }

            // The map is assigned even when it stays empty, which happens when the subscription
            // expiration attribute is not handled.
            val userAttributes = hashMapOf<String, Any>()

            if (TrackingProvidersHelper.isAttributeHandled(trackingProviders, AnalyticAttributes.SubscriptionExpiration.value)) {
                val validToDate = userInfo.subscription?.validToDate
                val dateFormat = SimpleDateFormat(
                    "yyyyMMdd'T'HHmmssSSS'Z'",
                    Locale.Builder().setLanguage("fa").setRegion("IR").build()
                )
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Null or empty becomes null, which is then sent as Date(0L). A string that does
                // not match the pattern throws ParseException, which tryWithReport catches, so
                // updateProfile is never called. The quoted 'Z' is matched as a literal, and the
                // time is read in UTC, as set on the format.
                val date = if (!validToDate.isNullOrEmpty()) dateFormat.parse(validToDate) else null
                // A missing expiration is sent as the epoch instant, so the attribute is present
                // whenever it is handled.
                userAttributes["subscription_expiration"] = date ?: Date(0L)
            }
            userDetails.userAttributes = userAttributes
            CoreProxy.updateProfile(userDetails)

        }
    }

    override fun logSearch(text: String?) {
        tryWithReport {
            // Unlike the other event methods, this one sends the text without checking
            // initialization or the event config, and a null text is passed through.
            CoreProxy.customNavigatedTo(text)
        }
    }

    override fun logClick(contentModel: ContentModel) {

    }

    // True when the SDK is initialized but has no user id set.
    override fun isUserIdTracked(): Boolean {
        // If the SDK is not initialized, this returns false, so isEventEnabled never gets here in
        // that state.
        if (CoreProxy.isInitialized()) {
            val userId: CharSequence? = CoreProxy.getUserId()
            if (userId.isNullOrEmpty()) return true
        }
        return false
    }

    override fun login(model: UserDataModel?) {
        tryWithReport {
            if (!CoreProxy.isInitialized()) return@tryWithReport
            // A null model or guid skips the login without an error.
            model?.guid?.let {
                setUserId(it)
            }
        }
    }

    override fun setUserId(userId: String) {
        // This call is not wrapped in tryWithReport, so an exception from CoreProxy reaches the
        // caller. login calls it from inside its own wrapper.
        if (!CoreProxy.isInitialized()) return
        val userDetails = UserDetails()
        userDetails.userId = userId
        CoreProxy.recordLogin(userDetails)
    }

    override fun logMediaView(model: SingleDataModel) {
        tryWithReport {
            if (!isEventEnabled("LikeEvent")) return@tryWithReport
            val attributes = hashMapOf<String, Any?>()
            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""

            // Each id and title is followed by a slash. For example, categories 3 and 7 give
            // "3/7/", and a null or empty list gives "".
            for (category in model.categories.orEmpty()) {
                categoryIds += "${category.categoryID}/"
                categoryTitles += "${category.categoryName}/"
            }
            for (cast in model.casts.orEmpty()) {
                castIds += "${cast.castId}/"
                castTitles += "${cast.castName}/"
            }

            attributes["id"] = model.id.toString()
            attributes["seriesId"] = model.seriesId?.toString()
            attributes["name"] = model.caption
            // A null series or episode caption is sent as a single space, not as null.
            attributes["seriesName"] = model.seriesCaption ?: " "
            attributes["type"] = model.type?.uppercase()
            attributes["categoryIds"] = categoryIds
            attributes["categoryTitles"] = categoryTitles
            attributes["castIds"] = castIds
            attributes["castTitles"] = castTitles
            attributes["seasonId"] = model.seasonId?.toString()
            attributes["seasonName"] = model.episodeCaption ?: " "
            CoreProxy.recordEvent("LikeEvent", attributes)
        }
    }

    override fun logPlansView(plansView: PlansViewModel) {
        tryWithReport {
            if (!isEventEnabled("PlansViewEvent")) return@tryWithReport
            val attributes = hashMapOf<String, Any?>()
            attributes["url"] = plansView.url
            attributes["discountOrGiftCode"] = plansView.discountOrGiftCode
            CoreProxy.recordEvent("PlansViewEvent", attributes)
        }
    }

    /**
     * This builds the same attributes as logMediaView, but it is gated by and recorded as
     * "DislikeEvent".
     */
    override fun logMediaStart(model: SingleDataModel) {
        tryWithReport {
            if (!isEventEnabled("DislikeEvent")) return@tryWithReport
            val attributes = hashMapOf<String, Any?>()
            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""

            for (category in model.categories.orEmpty()) {
                categoryIds += "${category.categoryID}/"
                categoryTitles += "${category.categoryName}/"
            }
            for (cast in model.casts.orEmpty()) {
                castIds += "${cast.castId}/"
                castTitles += "${cast.castName}/"
            }
            attributes["id"] = model.id.toString()
            attributes["seriesId"] = model.seriesId?.toString()
            attributes["name"] = model.caption
            attributes["seriesName"] = model.seriesCaption ?: " "
            attributes["type"] = model.type?.uppercase()
            attributes["categoryIds"] = categoryIds
            attributes["categoryTitles"] = categoryTitles
            attributes["castIds"] = castIds
            attributes["castTitles"] = castTitles
            attributes["seasonId"] = model.seasonId?.toString()
            attributes["seasonName"] = model.episodeCaption ?: " "
            CoreProxy.recordEvent("DislikeEvent", attributes)
        }
    }

    override fun logPlaybackProgress(contentPlayed: ContentPlayedModel, watchingPercent: Int) {
        tryWithReport {
            // The gate key includes the percent, so each threshold can be enabled on its own. For
            // example, 25 checks "ContentPlayedEvent_25". All thresholds are recorded under the
            // single name "ContentPlayed" and carry the percent as an attribute.
            if (!isEventEnabled("ContentPlayedEvent_$watchingPercent")) return@tryWithReport
            // Unlike the other methods, this string starts with a space. Categories 3 and 7 give "
            // 3/7/", and no categories give " ".
            var categoryIds = " "
            contentPlayed.categories?.forEach {
                // Only Category and PostCategories items add an id. Any other element type in the
                // list is skipped silently.
                if (it is Category) {
                    categoryIds += "${it.categoryID}/"
                }
                if (it is PostCategories) {
                    categoryIds += "${it.postCategoryId}/"
                }
            }
            val attributes = hashMapOf<String, Any?>()
            attributes["id"] = contentPlayed.id?.toString()
            attributes["name"] = contentPlayed.name
            attributes["type"] = contentPlayed.type.uppercase()
            attributes["length"] = contentPlayed.length
            attributes["watchingPercent"] = watchingPercent
            attributes["seriesId"] = contentPlayed.seriesId?.toString()
            attributes["categoryIds"] = categoryIds
            CoreProxy.recordEvent("ContentPlayed", attributes)
        }
    }

    override fun logContentView(contentView: ContentViewModel) {
        tryWithReport {
            // The match ignores case, so "movie" and "PurchasableMovie" both map to
            // MoviesViewEvent. Because tryWithReport is inline, the bare return for an unknown or
            // null type leaves logContentView itself, before the config check.
            val eventName = when (contentView.type?.uppercase()) {
                "PURCHASABLEMOVIE", "MOVIE" -> "MoviesViewEvent"
                "SERIES" -> "SeriesViewEvent"
                "EPISODE" -> "EpisodesViewEvent"
                else -> null
            } ?: return

            if (!isEventEnabled(eventName)) return@tryWithReport

            var categoryIds = ""
            var categoryTitles = ""
            var castIds = ""
            var castTitles = ""

            contentView.categories?.forEach {
                categoryIds += "${it.categoryID}/"
                categoryTitles += "${it.categoryName}/"
            }

            contentView.casts?.forEach {
                castIds += "${it.castId}/"
                castTitles += "${it.castName}/"
            }

            val attributes = hashMapOf<String, Any?>()
            attributes["id"] = contentView.id?.toString()
            attributes["title"] = contentView.title
            attributes["type"] = contentView.type?.uppercase()
            attributes["categoryIds"] = categoryIds
            attributes["categoryTitles"] = categoryTitles
            attributes["castIds"] = castIds
            attributes["castTitles"] = castTitles

            // Series, season and their names are attached only to episode views. Movie and series
            // views never carry these keys.
            if (eventName == "EpisodesViewEvent") {
                attributes["seriesId"] = contentView.seriesId?.toString()
                attributes["seriesName"] = contentView.seriesName
                attributes["seasonId"] = contentView.seasonId?.toString()
                attributes["seasonName"] = contentView.seasonName
            }
            CoreProxy.recordEvent(eventName, attributes)
        }
    }

    /**
     * The result depends on call order. It is false until the SDK is initialized, and whether a
     * user id has been set through login or setUserId changes the rule that applies.
     */
    fun isEventEnabled(eventName: String): Boolean {
        if (!CoreProxy.isInitialized()) return false
        val isAnonymous = isUserIdTracked()
        // While no user id is set, the event must be handled and anonymous events must be enabled
        // as well. A null trackingProviders makes this branch false, whatever the helper returns.
        return if (isAnonymous) {
            trackingProviders?.enableAnonymousEvents == true && TrackingProvidersHelper.isEventHandled(
                trackingProviders,
                eventName
            )
        } else {
            // Once a user id is set, only the per-event config is consulted.
            TrackingProvidersHelper.isEventHandled(
                trackingProviders,
                eventName
            )
        }
    }

    // Runs the block and reports any exception through the shared logger instead of throwing.
    private inline fun tryWithReport(block: () -> Unit) {
        // The shared logger is created lazily with a check-lock-check, so concurrent first calls
        // end up with one instance stored in CompositeLogger.instance.
        val logger = CompositeLogger.instance ?: synchronized(CompositeLogger::class.java) {
            CompositeLogger.instance ?: CompositeLogger().also { CompositeLogger.instance = it }
        }
        try {
            // Being inline lets blocks use return@tryWithReport to skip the rest of their work,
            // and also a plain return to leave the calling method.
            block()
        } catch (e: Exception) {
            // Only Exception subclasses are caught, so Errors still propagate to the caller.
            logger.logException("fun : tryWithReport - exception for report send exception log", e)
        }
    }
}
