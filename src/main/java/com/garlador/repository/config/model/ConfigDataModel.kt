/*
 * Holds the application configuration as one immutable data class whose property names double as
 * JSON keys, with Gson's SerializedName supplying the key wherever the JSON spelling differs from
 * the Kotlin name, such as "absoluteRegisterationURL" for absoluteRegistrationURL and
 * "changeImageTimeSec" for changeSliderImageTimeSec.
 */
package com.garlador.repository.config.model

import com.garlador.model.TimeZonesInfoModel
import com.garlador.model.analytics.TrackingProviders
import com.lanlania.garlador.common.model.AccountMethod
import com.google.gson.annotations.SerializedName

/**
 * Only the first four properties and absoluteRegistrationURL are non-null, so any new optional key
 * should be nullable; if Gson builds the object without running the constructor, the null defaults
 * are not applied and absent keys stay null. The only var property is timeZonesInfo, so it alone
 * can be replaced after parsing.
 */
data class ConfigDataModel(
    val applicationType: String,
    val staticBaseUrl: String,
    val commercialGroupIdForPurchasePage: Int?,
    val absoluteActivationURL: String,
    @SerializedName("absoluteRegisterationURL")
    val absoluteRegistrationURL: String,
    val pushNotificationType: String?,
    val showLogin: Boolean?,
    val trackerType: String?,
    val profileConfig: ProfileConfigDataModel?,
    val userTasteConfig: UserTasteConfig?,
    val activeVpnModeInAppPurchase: Boolean? = null,
    val enableReport: Boolean? = null,
    val enableSentry: Boolean? = null,
    val paymentMethod: String?,
    val accountMethod: AccountMethod?,
    val enableBugFender: Boolean? = null,
    var timeZonesInfo: List<TimeZonesInfoModel>? = null,
    val remindSubscriptionEndAllertInDays: Int? = null,
    val downloadConfig: DownloadConfigDataModel? = null,
    @SerializedName("changeImageTimeSec")
    val changeSliderImageTimeSec: Int?,
    val idleTimeSec: Int?,
    @SerializedName("feature")
    val feature: FeatureDataModel?,
    @SerializedName("reportSubjectTypeId")
    val reportSubjectTypeId: Int?,
    @SerializedName("loginAndRegistrationMethod")
    val LoginAndRegistrationMethod: String?,
    @SerializedName("donePurchaseEnable")
    val isDonePurchaseEnable: Boolean?,
    @SerializedName("netBoxPurchaseEnable")
    val isNetboxPurchaseEnable: Boolean?,
    val shuffleEnable: Boolean?,
    @SerializedName("activeWebengageEvents")
    val activeWebEngageEvents: List<String>?,
    @SerializedName("storyProgressTimeDuration")
    val storyProgressTimeDuration: Long?,
    @SerializedName("enableOTPInLoginFailure")
    val enableOTPInLoginFailure: Boolean?,
    @SerializedName("enableStaticPassword")
    val enableStaticPassword: Boolean?,
    val trackingProviders: ArrayList<TrackingProviders>?,
    @SerializedName("webViewBaseAddress")
    val webViewBaseAddress: String?
)
