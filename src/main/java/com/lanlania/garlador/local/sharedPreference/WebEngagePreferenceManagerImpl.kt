/*
 * Keeps WebEngage tracking flags and times in a private "webEngagePref" SharedPreferences file. It
 * answers push and tracker enable checks from an injected WebEngageConfig. Three booleans record
 * whether the eighty, fifty and twenty percent marks were reached; each setter only sets its own
 * flag true, and resetPercentages clears all three in one edit. Two longs hold content-view and
 * play times, and each reads back as -1 until stored.
 */
package com.lanlania.garlador.local.sharedPreference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.garlador.model.track.PushNotification
import com.garlador.model.track.TrackerStatus
import com.lanlania.garlador.common.interfaces.WebEngagePreferenceManager
import org.koin.core.KoinComponent

class WebEngagePreferenceManagerImpl(
    context: Context
) : WebEngagePreferenceManager, KoinComponent {
    private val preferences = context.getSharedPreferences("webEngagePref",Context.MODE_PRIVATE)

    /**
     * The config is resolved from Koin only on first use, so only the two enabled checks need it
     * registered.
     */
    private val config by getKoin().inject<WebEngageConfig>()


    override fun resetPercentages() {
        preferences.edit {
            putBoolean("webEngageEightyPercent", false)
            putBoolean("webEngageFiftyPercent", false)
            putBoolean("webEngageTwentyPercent", false)
        }
    }

    override fun setEightyPercent() {
        preferences.edit {
            putBoolean("webEngageEightyPercent", true)
        }
    }

    override fun isEightyPercent() = preferences.getBoolean("webEngageEightyPercent", false)

    override fun setFiftyPercent() {
        preferences.edit {
            putBoolean("webEngageFiftyPercent", true)
        }
    }

    override fun isFiftyPercent() = preferences.getBoolean("webEngageFiftyPercent", false)

    override fun setTwentyPercent() {
        preferences.edit {
            putBoolean("webEngageTwentyPercent", true)
        }
    }

    override fun isTwentyPercent() = preferences.getBoolean("webEngageTwentyPercent", false)

    override fun setContentView(time: Long?) {
        preferences.edit {
            // A null time leaves the stored value as it was, so getContentView keeps returning the
            // last stored time.
            time?.let { putLong("webEngageContentView", it) }

        }
    }

    override fun getContentView() = preferences.getLong("webEngageContentView", -1)

    override fun setPlay(time: Long?) {
        preferences.edit {
            time?.let { putLong("webEngagePlay", it) }
        }
    }

    override fun getPlay() = preferences.getLong("webEngagePlay", -1)

    override fun isPushNotificationEnabled(type: PushNotification): Boolean {
        // The config names one type as a string, and only a type whose name matches it, ignoring
        // case, counts as enabled.
        return config.getEnabledPushNotification().equals(type.name,true)
    }

    /**
     * Same matching as for push notifications, against the tracker setting.
     */
    override fun isTrackerStatusEnabled(type: TrackerStatus): Boolean {
        return config.getEnabledTrackerStatus().equals(type.name,true)
    }
}
