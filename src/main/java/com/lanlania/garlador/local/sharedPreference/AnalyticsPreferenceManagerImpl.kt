/*
 * Persists analytics markers (the last played and last viewed content ids, a config string, and
 * 20/50/80 percent progress flags) as key-value pairs, and checks tracker types against the
 * adtraceType setting of GarladorPreferences obtained through Koin.
 */
package com.lanlania.garlador.local.sharedPreference

import android.content.Context
import com.garlador.model.track.TrackerStatus
import com.lanlania.garlador.common.interfaces.AnalyticsPreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import prefs.put

/**
 * Values live in their own private "analyticsPref" file, apart from GarladorPreferences.
 */
class AnalyticsPreferenceManagerImpl(context: Context) : AnalyticsPreferenceManager, KoinComponent {

    private val preferences = context.getSharedPreferences("analyticsPref", Context.MODE_PRIVATE)
    /**
     * Resolved lazily from Koin on first use, so Koin must be started before isStatusEnabled is
     * called.
     */
    private val config: GarladorPreferences by inject()

    companion object {
        private const val PREF_ANALYTICS_PLAY = "analyticsPlay"
        private const val PREF_ANALYTICS_CONTENT_VIEW = "analyticsContentView"
        private const val PREF_ANALYTICS_CONFIG = "analyticsConfig"
        private const val PREF_ANALYTICS_TWENTY_PERCENT = "analyticsTwentyPercent"
        private const val PREF_ANALYTICS_FIFTY_PERCENT = "analyticsFiftyPercent"
        private const val PREF_ANALYTICS_EIGHTY_PERCENT = "analyticsEightyPercent"
    }

    override fun setPlay(pimcoreId: Long?) {
        preferences.put(PREF_ANALYTICS_PLAY, pimcoreId)
    }

    /**
     * Returns -1 when no play id has been stored.
     */
    override fun getPlay(): Long {
        return preferences.getLong(PREF_ANALYTICS_PLAY, -1)
    }

    override fun setContentView(pimcoreId: Long?) {
        preferences.put(PREF_ANALYTICS_CONTENT_VIEW, pimcoreId)
    }

    /**
     * Returns -1 when no content view id has been stored.
     */
    override fun getContentView(): Long {
        return preferences.getLong(PREF_ANALYTICS_CONTENT_VIEW, -1)
    }

    override fun setConfig(config: String?) {
        preferences.put(PREF_ANALYTICS_CONFIG, config)
    }

    override fun getConfig(): String? {
        // Null when no config has been stored.
        return preferences.getString(PREF_ANALYTICS_CONFIG, null)
    }

    /**
     * The three progress flags are only ever set to true; resetProgress is the only place that
     * clears them.
     */
    override fun setTwentyPercentReached() {
        preferences.put(PREF_ANALYTICS_TWENTY_PERCENT, true)
    }


    override fun isTwentyPercentReached(): Boolean {
        return preferences.getBoolean(PREF_ANALYTICS_TWENTY_PERCENT, false)
    }

    override fun setFiftyPercentReached() {
        preferences.put(PREF_ANALYTICS_FIFTY_PERCENT, true)
    }

    override fun isFiftyPercentReached(): Boolean {
        return preferences.getBoolean(PREF_ANALYTICS_FIFTY_PERCENT, false)
    }

    override fun setEightyPercentReached() {
        preferences.put(PREF_ANALYTICS_EIGHTY_PERCENT, true)
    }

    override fun isEightyPercentReached(): Boolean {
        return preferences.getBoolean(PREF_ANALYTICS_EIGHTY_PERCENT, false)
    }

    /**
     * Writes false instead of removing the keys; the getters return false either way.
     */
    override fun resetProgress() {
        preferences.put(PREF_ANALYTICS_EIGHTY_PERCENT, false)
        preferences.put(PREF_ANALYTICS_FIFTY_PERCENT, false)
        preferences.put(PREF_ANALYTICS_TWENTY_PERCENT, false)
    }

    /**
     * Case-insensitive match of the enum constant's name, for example adtraceType "abc" enables a
     * constant named ABC.
     */
    override fun isStatusEnabled(type: TrackerStatus): Boolean {
        return config.adtraceType.equals(type.name, true)
    }

}
