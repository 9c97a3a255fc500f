/*
 * Keeps one integer per message id in a private preferences file. A message never seen reads 0,
 * and each increase reads the current count and writes it back plus one.
 */
package ir.beltetra.android.sdk.prefs

import android.content.Context
import sdk.main.core.CoreInternal
import sdk.main.core.inappmessaging.model.message.IAMMessage

/**
 * How many times each in-app message's screens were viewed, kept per message id.
 */
class CampaignDataPrefs(context: Context = CoreInternal.sharedInstance().getContext()) {
    private val prefs = context.getSharedPreferences("INTRACK_CAMPAIGN_DATA", Context.MODE_PRIVATE)

    fun screenViewCount(message: IAMMessage): Int = prefs.getInt(key(message), 0)

    fun increaseScreenViewCount(message: IAMMessage) {
        prefs.edit().putInt(key(message), screenViewCount(message) + 1).apply()
    }

    /**
     * The key depends only on the id, so id 42 gives screen_views_42.
     */
    private fun key(message: IAMMessage) = "screen_views_${message.id}"
}
