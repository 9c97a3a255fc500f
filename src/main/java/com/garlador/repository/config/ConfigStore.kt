package com.garlador.repository.config

import com.garlador.model.APIResult
import com.garlador.model.TimeZonesInfoModel
import com.garlador.model.analytics.TrackingProviders
import com.garlador.model.track.TrackerStatus
import com.garlador.repository.config.model.AppStartType
import com.garlador.repository.config.model.ConfigDataModel
import com.garlador.repository.config.model.ProfileConfigDataModel
import com.garlador.repository.config.model.UpdateApplicationModel

/**
 * The app config: fetched from the backend at start, saved, then read by the screens.
 */
interface ConfigStore {
    suspend fun loadConfig(): APIResult<ConfigDataModel?>
    suspend fun refreshSetting(versionCode: Int): APIResult<UpdateApplicationModel?>
    fun saveConfig(config: ConfigDataModel)
    fun getProfileConfig(): ProfileConfigDataModel?
    fun isUpdateRequired(): Boolean
    fun isRegionRestricted(): Boolean
    fun isFirstLaunch(): Boolean
    fun getVersionCode(): Int
    fun getSessionCount(): Int
    fun getLaunchCount(): Int
    fun getMinVersion(): Int?
    fun getSplashDuration(): Int
    fun getCacheTimestamp(): Long
    fun getRetryCount(): Int
    fun getRefreshInterval(): Int
    fun getStartType(appVersionCode: Int): AppStartType
    fun getLanguages(): List<String>
    fun isSyncEnabled(): Boolean
    fun isMaintenanceMode(): Boolean?
    fun isNotificationEnabled(): Boolean?
    fun isAdsEnabled(): Boolean
    fun isTrackingEnabled(): Boolean
    fun isDebugMode(): Boolean
    fun getBaseUrl(): String?
    fun getTimeZones(): List<TimeZonesInfoModel>?
    fun getTrackingProviders(): Array<TrackingProviders>?
    fun isTrackerActive(type: TrackerStatus): Boolean
    fun isLoggedIn(): Boolean
    fun clearCache()

    /**
     * The download feature switch, read through the same stored flag as isTrackingEnabled.
     */
    fun isDownloadEnabled(): Boolean = isTrackingEnabled()

    /**
     * Whether the splash may offer the offline downloads page: the download feature switch.
     */
    fun hasDownloads(): Boolean = isDownloadEnabled()
}
