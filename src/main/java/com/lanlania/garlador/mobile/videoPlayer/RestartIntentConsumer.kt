/*
 * Restarts the player: finishes the activity and removes its task, then starts the given intent
 * from the application context.
 */
package com.lanlania.garlador.mobile.videoPlayer

import android.content.Intent
import androidx.core.util.Consumer

internal class RestartIntentConsumer(
    private val activity: VideoPlayerActivity
) : Consumer<Intent> {
    override fun accept(t: Intent) {
        val activity = activity
        activity.finishAndRemoveTask()
        activity.applicationContext.startActivity(t)
    }
}
