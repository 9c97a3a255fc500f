/*
 * Handles a notification's dismiss broadcast by asking TimerNotificationService to stop that
 * notification's timer, cancelling the notification, and recording a dismissed event keyed by its
 * id.
 */
package sdk.main.core.pushmessaging

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import sdk.main.core.PushHandler

class DismissNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // NotificationUtils builds actions as "action_dismiss_notification_<id>", so only the
        // prefix is checked here.
        if (action?.startsWith("action_dismiss_notification_") == true) {
            val notificationId = intent.getIntExtra("notification_id", -1)
            // -1 is the default when the extra is absent; such intents do nothing.
            if (notificationId != -1) {
                val notificationManager = context.
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val stopIntent = Intent(context, TimerNotificationService::class.java).apply {
                    this.action = "action_stop_timer"
                    putExtra("notification_id", notificationId)
                }
                context.startService(stopIntent)

                notificationManager.cancel(notificationId)
                PushHandler.recordPushDismissedEvent(notificationId.toString(), context)
            }
        }
    }
}
