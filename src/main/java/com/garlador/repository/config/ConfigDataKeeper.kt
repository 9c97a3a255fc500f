/*
 * Holds one in-memory config object for the whole process and answers feature and limit queries
 * from it, falling back to fixed values whenever the config or a nested field is null. Setting the
 * config also pushes its payment method and time zones into local storage. The time-zone getter
 * reads them back from storage when the config's list is missing. The initialized flag is kept
 * separately and is not touched by setConfig.
 */
package com.garlador.repository.config

import com.google.gson.Gson
import com.microsoft.clarity.nv.b
import com.microsoft.clarity.oh.a
import com.garlador.model.TimeZonesInfoModel
import org.koin.core.scope.Scope

object ConfigDataKeeper : b {

    private val scope: Scope = getKoin().c()
    private val localStorage: com.microsoft.clarity.al.b by lazy {
        scope.e(com.microsoft.clarity.al.b::class, null, null)
    }

    private var config: a? = null

    private var initialized = false

    val commercialGroupId: Int?
        get() = config?.commercialGroupIdForPurchasePage

    fun getConfig(): a? = config

    fun setConfig(mConfig: a) {
        config = mConfig
        mConfig.paymentMethod?.let { localStorage.R(it) }
        config?.timeZonesInfo?.let { saveTimeZones(it) }
    }

    fun getMaxTasteSelectionCount(): Int {
        return config?.userTasteConfig?.maxSelectionCount ?: 20
    }

    fun getMinTasteSelectionCount(): Int {
        return config?.userTasteConfig?.minSelectionCount ?: 4
    }

    fun getRemindSubscriptionEndAlertInDays(): Int {
        return config?.remindSubscriptionEndAllertInDays ?: 3
    }

    val timeZones: List<TimeZonesInfoModel>?
        get() {
            // Falls back to the locally stored time zones when the config has none
            if (config?.timeZonesInfo?.isEmpty() != false) {
                val data = localStorage.m()
                config?.timeZonesInfo = Gson().fromJson(data, Array<TimeZonesInfoModel>::class.java)?.toList().orEmpty()
            }

            return config?.timeZonesInfo
        }

    fun isInitialized(): Boolean = initialized

    fun setInitialized(status:Boolean) {
        initialized = status
    }

    fun saveTimeZones(menus: List<TimeZonesInfoModel>) {
        val data = Gson().toJson(menus)
        localStorage.Q(data)
    }

    fun shouldShowLogin(): Boolean {
        // A null config and a null showLogin both count as true; only an explicit false returns
        // false.
        return config?.showLogin != false
    }

    fun isTasteEnabled(): Boolean {
        return config?.userTasteConfig?.isEnable ?: false
    }

    fun isShowInMenu(): Boolean {
        return config?.userTasteConfig?.showInMenu ?: false
    }

    fun isShowInRegistration(): Boolean {
        return config?.userTasteConfig?.showInRegistration ?: false
    }
}
