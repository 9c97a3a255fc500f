/*
 * Builds the PendingIntents attached to push notifications. Body clicks and buttons open
 * PushTrampolineActivity, which carries the intent to launch with the message and an action index
 * attached: index 0 marks a body click and buttons use 1, 2 and so on. Swiping the notification
 * away, and the optional dismiss button on TIMER messages, broadcast to
 * DismissNotificationReceiver. Request codes and data URIs built from the notification id keep
 * each notification's PendingIntents separate.
 */
package sdk.main.core.pushmessaging

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationCompat
import sdk.main.core.PushHandler
import sdk.main.core.PushTrampolineActivity

internal object NotificationUtils {

    /**
     * UPDATE_CURRENT swaps in the new extras when a matching PendingIntent already exists;
     * IMMUTABLE keeps the intent's contents from being changed.
     */
    private val pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    private fun actionIntent(context: Context, notificationIntent: Intent?, msg: PushMessage, index: Int): Intent? {
        // A fresh clone for each button stops extras from leaking into the caller's intent. The
        // fallback launch intent can be null, and then the trampoline gets no target intent.
        val intent = notificationIntent?.clone() as Intent?
            ?: context.packageManager.getLaunchIntentForPackage(
                context.packageName
            )

        val bundle = Bundle()
        // The message is wrapped in a Bundle that is stored under the same key, so readers must
        // unwrap the Bundle to reach the message.
        bundle.putParcelable(
            PushHandler.EXTRA_MESSAGE,
            msg
        )

        intent?.run {
            putExtra(
                PushHandler.EXTRA_MESSAGE,
                bundle
            )
            putExtra(
                PushHandler.EXTRA_ACTION_INDEX,
                index
            )
        }

        return intent
    }

    fun setNotificationButtons(
        context: Context,
        builder: NotificationCompat.Builder,
        msg: PushMessage,
        notificationId: Int,
        notificationIntent: Intent? = null
    ) {
        for ((index, button) in msg.buttons.withIndex()) {
            val trampolineActivityIntent = Intent(context, PushTrampolineActivity::class.java)
            trampolineActivityIntent.setPackage(context.packageName)
            trampolineActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            trampolineActivityIntent.putExtra(
                PushHandler.EXTRA_INTENT,
                actionIntent(context, notificationIntent, msg, index + 1)
            )

            if (msg.type == MessageType.TIMER) {
                trampolineActivityIntent.putExtra("notification_id", notificationId)
            }
            // Notifications with the same button index differ only by this URI, which keeps their
            // PendingIntents from being merged.
            trampolineActivityIntent.data = Uri.parse("notification://$notificationId")

            // For notification 100, buttons get request codes 101 and 102, so they do not reuse
            // the body click's code of 100.
            val pendingIntent = PendingIntent.getActivity(context, index + notificationId + 1,
                trampolineActivityIntent, pendingIntentFlags)
            builder.addAction(button.icon, button.title, pendingIntent)
        }

        val dismissIntent = Intent(context, DismissNotificationReceiver::class.java).apply {
            action = "action_dismiss_notification_$notificationId"
            putExtra("notification_id", notificationId)
            data = Uri.parse("notification_dismiss://$notificationId")
        }

        val dismissPendingIntent = PendingIntent.getBroadcast(
            context,
            notificationId,
            dismissIntent,
            pendingIntentFlags
        )
        builder.setDeleteIntent(dismissPendingIntent)
        // This button fires the same broadcast as swiping the notification away.
        if(msg.type == MessageType.TIMER && msg.dismissLabel != null){
            builder.addAction(0, msg.dismissLabel, dismissPendingIntent)
            builder.build()
        }
    }

    fun setNotificationClickAction(
        context: Context,
        builder: NotificationCompat.Builder,
        msg: PushMessage,
        notificationId: Int,
        notificationIntent: Intent?
    ) {
        val trampolineActivityIntent = Intent(context, PushTrampolineActivity::class.java)
        trampolineActivityIntent.setPackage(context.packageName)
        trampolineActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // The body click always carries the id, while buttons carry it only for TIMER messages.
        trampolineActivityIntent.putExtra("notification_id", notificationId)
        trampolineActivityIntent.data = Uri.parse("notification://$notificationId")
        trampolineActivityIntent.putExtra(
            PushHandler.EXTRA_INTENT,
            actionIntent(context, notificationIntent, msg, 0)
        )

        builder.setContentIntent(PendingIntent.getActivity(
            context, notificationId, trampolineActivityIntent, pendingIntentFlags
        ))
    }
}
