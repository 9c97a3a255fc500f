package com.lanlania.garlador.common.interfaces

import com.garlador.model.track.TrackerStatus

/**
 * Analytics state kept between sessions: the last played and viewed content, the tracking config
 * and the progress marks reached.
 */
interface AnalyticsPreferenceManager {
    fun setPlay(pimcoreId: Long?)
    fun getPlay(): Long
    fun setContentView(pimcoreId: Long?)
    fun getContentView(): Long
    fun setConfig(config: String?)
    fun getConfig(): String?
    fun setTwentyPercentReached()
    fun isTwentyPercentReached(): Boolean
    fun setFiftyPercentReached()
    fun isFiftyPercentReached(): Boolean
    fun setEightyPercentReached()
    fun isEightyPercentReached(): Boolean
    fun resetProgress()
    fun isStatusEnabled(type: TrackerStatus): Boolean
}
