package com.lanlania.garlador.common.utils

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import androidx.core.graphics.drawable.toBitmap
import coil.target.Target
import com.lanlania.garlador.common.R

/**
 * A [Target] implementation that loads an image into a notification [RemoteViews] using Coil.
 *
 * This is useful when you need to display a dynamically loaded image inside a system notification.
 *
 * @param context The context used to access system services.
 * @param remoteView The RemoteViews instance of the notification layout.
 * @param notification The notification object to be updated.
 * @param notificationId The ID of the notification for updating it later.
 */
class NotificationImageTarget(
    private val context: Context,
    private val remoteView: RemoteViews,
    private val notification: Notification,
    private val notificationId: Int
) : Target {

    /**
     * A null tag makes notify behave like the untagged overload, keyed by notificationId alone.
     */
    private val tag: String? = null

    /**
     * Placeholders are ignored, so the notification keeps its current image while loading.
     */
    override fun onStart(placeholder: Drawable?) {
    }

    override fun onSuccess(result: Drawable) {
        // The bitmap is set on remoteView, which must be the view the notification already uses.
        remoteView.setImageViewBitmap(R.id.iv_notification_large_icon, result.toBitmap())

        // Re-posting under the same id is what makes the updated RemoteViews appear. A null
        // service skips it.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE)
        if (manager is NotificationManager) {
            manager.notify(tag, notificationId, notification)
        }
    }

    /**
     * On failure the notification is left unchanged.
     */
    override fun onError(error: Drawable?) {
    }
}
