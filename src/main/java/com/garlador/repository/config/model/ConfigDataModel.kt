package com.garlador.repository.config.model

import com.garlador.model.TimeZonesInfoModel
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.enums.AccountMethod
import s7.b_2

/**
 * Only applicationType, staticBaseUrl and the two absolute URLs are non-null; every other field
 * may be null and callers must handle that. timeZonesInfo is the one var, and since data class
 * equality and hashCode cover it, changing it after the object is put in a set or used as a map
 * key breaks lookups.
 */
data class ConfigDataModel(
    val applicationType: String,
    val staticBaseUrl: String,
    val commercialGroupIdForPurchasePage: Int?,
    val absoluteActivationURL: String,
    @b_2("absoluteRegisterationURL")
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
    @b_2("changeImageTimeSec")
    val changeSliderImageTimeSec: Int?,
    val idleTimeSec: Int?,
    @b_2("feature")
    val feature: FeatureDataModel?,
    @b_2("reportSubjectTypeId")
    val reportSubjectTypeId: Int?,
    @b_2("loginAndRegistrationMethod")
    val LoginAndRegistrationMethod: String?,
    @b_2("donePurchaseEnable")
    val isDonePurchaseEnable: Boolean?,
    @b_2("netBoxPurchaseEnable")
    val isNetboxPurchaseEnable: Boolean?,
    val shuffleEnable: Boolean?,
    @b_2("activeWebengageEvents")
    val activeWebEngageEvents: List<String>?,
    @b_2("storyProgressTimeDuration")
    val storyProgressTimeDuration: Long?,
    @b_2("enableOTPInLoginFailure")
    val enableOTPInLoginFailure: Boolean?,
    @b_2("enableStaticPassword")
    val enableStaticPassword: Boolean?,
    val trackingProviders: ArrayList<TrackingProviders>?,
    @b_2("webViewBaseAddress")
    val webViewBaseAddress: String?
)
