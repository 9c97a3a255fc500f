/*
 * Caches the remote app configuration and answers settings queries from it. saveConfig stores the
 * config in the companion's configData, which every instance shares. It also writes selected
 * fields into preferences and the analytics manager, and may replace the global base URLs in
 * UrlConfig. Getters then read either that in-memory object or persisted preference keys, and fall
 * back to fixed defaults when neither holds a value. Getters backed by configData therefore return
 * defaults until saveConfig has run in the process, and getStartType records the current version
 * code on every call.
 */
package com.garlador.repository.config

import com.google.gson.Gson
import com.garlador.model.APIResult
import com.garlador.model.TimeZonesInfoModel
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.track.TrackerStatus
import com.garlador.repository.config.model.AppStartType
import com.garlador.repository.config.model.ConfigDataModel
import com.garlador.repository.config.model.ProfileConfigDataModel
import com.lanlania.garlador.common.core.UrlConfig
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import com.lanlania.garlador.core.base.BaseRepository
import com.lanlania.garlador.local.sharedPreference.GarladorPreferences
import flags.BuildFlags
import prefs.put

class ConfigRepositoryImpl(
    val remoteDataSource: AppConfigApi,
    val sharedPreferenceManager: GarladorPreferences,
    val analyticsPreferenceManager: AnalyticsPreferenceManager,
) : BaseRepository(), ConfigStore {
    /**
     * The remote call runs while the argument is evaluated, and its response is passed to the
     * inherited execute, which produces the APIResult.
     */
    override suspend fun loadConfig(): APIResult<ConfigDataModel?> {
        return execute(remoteDataSource.getConfigs())
    }

    override suspend fun refreshSetting(versionCode: Int) =
        execute(remoteDataSource.getLastVersion(versionCode))

    /**
     * configData is assigned first so the URL steps at the end read the config just passed in
     * rather than the previous one.
     */
    override fun saveConfig(config: ConfigDataModel) {
        configData = config

        // pushNotificationType and trackerType are always written. Every other key is written only
        // when its field is non-null, so a null field keeps whatever value an earlier config
        // stored.
        sharedPreferenceManager.prefs.apply {
            put("pushNotificationType", config.pushNotificationType)
            put("adtraceType", config.trackerType)

            config.feature?.download?.let { download ->
                put("DOWNLOAD_FEATURE_ENABILITY", download)
            }

            config.enableBugFender?.let { bugFenderActive ->
                put("bugFenderActive", bugFenderActive)
            }

            config.enableSentry?.let { sentryActive ->
                put("sentryActive", sentryActive)
            }

            config.paymentMethod?.let { paymentMethod ->
                put("paymentMethod", paymentMethod)
            }

            config.downloadConfig?.downloadPermissionCount?.let { downloadPermissionCount ->
                put("dPermissionCount", downloadPermissionCount)
            }
            config.downloadConfig?.downloadPersistenceDay?.let { downloadPersistenceDay ->
                put("dPermissionDay", downloadPersistenceDay)
            }
            config.downloadConfig?.downloadPersistenceDayAfterFirstPlay?.let { downloadPersistenceDayAfterFirstPlay ->
                put("dPermissionFDay", downloadPersistenceDayAfterFirstPlay)
            }

            // The time zone list is stored as JSON so getTimeZones can rebuild it when the
            // in-memory list is empty.
            config.timeZonesInfo?.let {
                val strData: String = Gson().toJson(it)
                put(
                    "timeZoneLists",
                    strData
                )
            }

            config.changeSliderImageTimeSec?.let {
                put("SLIDER_CHANGE_IMAGE_TIME", it)
            }
            config.idleTimeSec?.let { put("IDLE_TIME", it) }

            config.feature?.category?.let {
                put(
                    "bottomMenuCategoryButton",
                    it
                )
            }
            config.LoginAndRegistrationMethod?.let { put("authMethod", it) }
            config.isDonePurchaseEnable?.let { put("isDoneStoreEnable", it) }
            config.isNetboxPurchaseEnable?.let { put("isNetboxStoreEnable", it) }
            config.shuffleEnable?.let { put("shuffle_enable", it) }

            // Each event name is trimmed before serializing, so getLanguages later returns the
            // trimmed strings, for example " play " comes back as "play".
            config.activeWebEngageEvents?.let {
                val eventsString: String =
                    Gson().toJson(it.map { event -> event.trim() })
                put("ACTIVE_WEBENGAGE_EVENTS", eventsString)
            }
        }

        // Serialized even when trackingProviders is null; getTrackingProviders parses this string
        // back.
        val eventsString: String =
            Gson().toJson(config.trackingProviders)

        analyticsPreferenceManager.setConfig(eventsString)

        val webViewBaseUrl = configData?.webViewBaseAddress
        // Skip overriding the web base URL for the other build flavor
        if (!"garlador".equals("filmdidi") && webViewBaseUrl != null) {
            // The address is normalised through withTrailingSlash before it replaces the shared
            // web base URL.
            UrlConfig.webBaseUrl.set(UrlConfig.withTrailingSlash(webViewBaseUrl))
        }

        val staticBaseAddress = configData?.staticBaseUrl
        if (staticBaseAddress != null) {
            UrlConfig.staticBaseUrl.set(staticBaseAddress)
        }
    }

    override fun getProfileConfig(): ProfileConfigDataModel? {
        return configData?.profileConfig
    }

    /**
     * configLoaded starts false and is set to true only by clearCache, so this returns false until
     * that call.
     */
    override fun isUpdateRequired(): Boolean {
        return configLoaded
    }

    override fun isRegionRestricted(): Boolean {
        return sharedPreferenceManager.get<Boolean>("sentryActive") ?: false
    }

    override fun isFirstLaunch(): Boolean {
        return configData?.userTasteConfig?.isEnable ?: false
    }

    override fun getVersionCode(): Int {
        return configData?.userTasteConfig?.maxSelectionCount ?: 20
    }

    override fun getSessionCount(): Int {
        return configData?.userTasteConfig?.minSelectionCount ?: 4
    }

    override fun getLaunchCount(): Int {
        return configData?.reportSubjectTypeId ?: 8
    }

    override fun getMinVersion(): Int? {
        return configData?.remindSubscriptionEndAllertInDays
    }

    override fun getSplashDuration(): Int {
        // Reads the value saveConfig stored from downloadPermissionCount, or 10 when that key was
        // never written.
        return sharedPreferenceManager.get<Int>("dPermissionCount") ?: 10
    }

    override fun getCacheTimestamp(): Long {
        return configData?.storyProgressTimeDuration ?: 15
    }

    override fun getRetryCount(): Int {
        return sharedPreferenceManager.get<Int>("dPermissionFDay") ?: 7
    }

    override fun getRefreshInterval(): Int {
        return sharedPreferenceManager.get<Int>("dPermissionDay") ?: 21
    }

    override fun getStartType(appVersionCode: Int): AppStartType {
        // -1 marks a missing entry, meaning no earlier launch has recorded a version.
        val lastVersionCode = sharedPreferenceManager.get<Int>("LastAppVersionCode") ?: -1

        // Example: stored 41 and appVersionCode 42 gives FirstTimeVersion; stored 42 and 42 gives
        // Normal; a missing key gives FirstTime.
        val type = if(lastVersionCode==-1){
            AppStartType.FirstTime
        }else{
            if(appVersionCode > lastVersionCode){
                AppStartType.FirstTimeVersion
            }else{
                AppStartType.Normal
            }
        }

        // Written after the comparison, so a second call with the same version in the same install
        // returns Normal.
        sharedPreferenceManager.prefs.put("LastAppVersionCode", appVersionCode)

        return type
    }

    override fun getLanguages(): List<String> {
        // Reads the trimmed event list written by saveConfig. A missing key or a parse result of
        // null yields an empty list.
        val languages = sharedPreferenceManager.get<String>("ACTIVE_WEBENGAGE_EVENTS") ?: ""
        return Gson().fromJson(languages, Array<String>::class.java)?.toList()
            ?: emptyList()
    }

    override fun isSyncEnabled(): Boolean {
        return configData?.userTasteConfig?.showInRegistration ?: false
    }

    override fun isMaintenanceMode(): Boolean? {
        return configData?.enableReport
    }

    override fun isNotificationEnabled(): Boolean? {
        return configData?.activeVpnModeInAppPurchase
    }

    override fun isAdsEnabled(): Boolean {
        return sharedPreferenceManager.get<Boolean>("shuffle_enable") ?: false
    }

    override fun isTrackingEnabled(): Boolean {
        // When the build flag disables configuration, this is always true. Otherwise it follows
        // the stored download flag, which defaults to false.
        return if (BuildFlags.isDownloadConfigurable()) {
            sharedPreferenceManager.get<Boolean>("DOWNLOAD_FEATURE_ENABILITY") ?: false
        } else {
            true
        }
    }

    override fun isDebugMode(): Boolean {
        // True unless showLogin is explicitly false, so a missing config or a null field both give
        // true.
        return !(configData?.showLogin == false)
    }

    override fun getBaseUrl(): String? {
        return configData?.paymentMethod
    }

    override fun getTimeZones(): List<TimeZonesInfoModel>? {
        // Refills lazily when the list is null or empty. If configData itself is null, the
        // safe-call assignment does nothing and null is returned.
        if (configData?.timeZonesInfo.isNullOrEmpty()) {
            val timeZoneJson = sharedPreferenceManager.timeZoneLists
            configData?.timeZonesInfo = Gson().fromJson(
                timeZoneJson,
                Array<TimeZonesInfoModel>::class.java
            )?.toList()
                ?: emptyList()
        }

        return configData?.timeZonesInfo
    }

    override fun getTrackingProviders(): Array<TrackingProviders>? {
        // Any exception while parsing the stored analytics string is swallowed and reported as
        // null.
        return try {
            Gson().fromJson(
                analyticsPreferenceManager.getConfig(),
                Array<TrackingProviders>::class.java
            )
        } catch (ex: Exception) {
            null
        }
    }

    override fun isTrackerActive(type: TrackerStatus): Boolean {
        // Compares the trackerType saved by saveConfig with the enum constant's name, ignoring
        // case, so "Adtrace" matches a constant named ADTRACE.
        return sharedPreferenceManager.adtraceType.equals(
            type.name,
            ignoreCase = true
        )
    }

    override fun isLoggedIn(): Boolean {
        return sharedPreferenceManager.get<Boolean>("bottomMenuCategoryButton") ?: true
    }

    override fun clearCache() {
        configLoaded = true
    }

    /**
     * Companion state is process-wide: every repository instance reads and writes the same
     * configData and configLoaded.
     */
    companion object {
        var configData: ConfigDataModel? = null
        var configLoaded = false
    }
}
