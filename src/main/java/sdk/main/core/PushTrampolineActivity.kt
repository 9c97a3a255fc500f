/*
 * Short-lived activity that a notification tap lands on. It unwraps the app intent from the extra,
 * reads the message and button index from it, records the click, cancels the notification and
 * starts the intent. It finishes in every case, even when no target intent is present.
 */
package sdk.main.core

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import sdk.main.core.pushmessaging.PushMessage

/**
 * Receives a notification's click or button, records the click and opens the intent that
 * NotificationUtils put in EXTRA_INTENT, then finishes.
 */
class PushTrampolineActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        val target = intent.getParcelableExtra<Intent>(PushHandler.EXTRA_INTENT)
        if (target != null) {
            // Index 0 is the notification body; button n arrives as index n.
            val index = target.getIntExtra(PushHandler.EXTRA_ACTION_INDEX, 0)
            @Suppress("DEPRECATION")
            val message = target.getBundleExtra(PushHandler.EXTRA_MESSAGE)?.getParcelable<PushMessage>(PushHandler.EXTRA_MESSAGE)
            if (message != null) recordClick(message, index)
            // A notification_id of -1 means no id was passed, so nothing is cancelled.
            val notificationId = intent.getIntExtra("notification_id", -1)
            if (notificationId != -1) {
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
            }
            // A button with its own link opens it; the body and other buttons open the app's intent.
            val link = if (index > 0) message?.buttons?.getOrNull(index - 1)?.link else message?.link
            // With no link, the target keeps its own data.
            if (link != null) target.data = link
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(target)
        }
        finish()
    }

    private fun recordClick(message: PushMessage, index: Int) {
        // With the core initialised, the click is recorded and sent now; otherwise it is kept in
        // SharedPref's click set.
        if (CoreInternal.sharedInstance().isInitialized()) {
            val event = hashMapOf<String, Any?>("i" to message.id, "b" to index.toString())
            CoreInternal.sharedInstance().events().recordSystemEvent("push_notification_click", event)
            CoreInternal.sharedInstance().sendEventsForced()
        } else {
            // Stored as "id@button@time", where time is the current time in milliseconds.
            SharedPref.cacheEventClick(message.id, index, System.currentTimeMillis(), this)
        }
    }
}
