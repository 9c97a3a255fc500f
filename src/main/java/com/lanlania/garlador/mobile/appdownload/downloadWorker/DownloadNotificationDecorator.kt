/*
 * Builds and posts a silent, ongoing download notification whose custom layout shows the caption,
 * the total and downloaded size in MB, a percent and a progress bar. The init block fills the
 * layout, makes the channel, builds the notification, starts loading the thumbnail and shows 0%.
 * That order matters because the builder takes the layout and loadIcon needs the built
 * notification. After that, each setProgress call rewrites the layout and posts again under the
 * same id, and stop removes it.
 */
package com.lanlania.garlador.mobile.appdownload.downloadWorker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import android.app.TaskStackBuilder

import androidx.core.app.NotificationCompat
import coil.Coil
import coil.request.ImageRequest

import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common.utils.NotificationImageTarget
import com.lanlania.garlador.mobile.appdownload.R
import com.lanlania.garlador.utils.extension.percentOf
import com.lanlania.garlador.splash_mo.SplashActivity

class DownloadNotificationDecorator constructor(
    private val context: Context,
    totalBytes: Long,
    caption: String,
    imageURL: String,
    private val notificationId: Int
) : Notification() {
    private val downloadChannelId = "GARLADOR_DOWNLOAD_NOTIFICATION_CHANNEL_ID"
    private val downloadChannelName = context.getString(R.string.delivery_notification_channel_name)
    private val downloadChannelDescription = context.getString(R.string.delivery_notification_channel_name)
    private val downloadChannelGroupId = "GARLADOR_DOWNLOAD_NOTIFICATION_CHANNEL_GROUP_ID"
    private val downloadChannelGroupName = context.getString(R.string.delivery_notification_channel_group_name)
    private val downloadChannelGroupDescription = context.getString(R.string.delivery_notification_channel_group_description)
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var notificationLayout: RemoteViews? = RemoteViews(context.packageName, R.layout.download_progress_notification)

    var notification: Notification? = null

    init {
        initLayout(totalBytes,caption)

        createChannel()

        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val deepLinkIntent = Intent(context, SplashActivity::class.java).apply {
            action = "START_MY_LIST"
            putExtra("MEDIA_ID", notificationId.toString())
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val deepLinkPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(deepLinkIntent)
            // From Android 12 a PendingIntent must state its mutability, or creating it throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getPendingIntent(0, flag or PendingIntent.FLAG_MUTABLE)
            } else {
                getPendingIntent(0, flag)
            }
        }


        val notificationBuilder = NotificationCompat.Builder(
            context,
            downloadChannelId
        )
        // These settings keep the notification silent on versions before O, where there are no
        // channels.
        notificationBuilder.setDefaults(0)
        notificationBuilder.setSound(null)

        notificationBuilder.setVibrate(LongArray(0))
        notificationBuilder.setCustomContentView(notificationLayout)
        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
        notificationBuilder.setContentIntent(deepLinkPendingIntent)
        // An ongoing notification can't be swiped away, so stop is the way to clear it.
        notificationBuilder.setOngoing(true)
        notification = notificationBuilder.build()

        loadIcon(imageURL,notificationId)

        // A total of 1 avoids the zero guard and shows 0% until real totals arrive.
        initProgress(0,1)
    }

    private fun createChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return
        // An existing channel keeps its settings, so it is left untouched rather than created
        // again.
        if (notificationManager.getNotificationChannel(downloadChannelId) != null)
            return
        val downloadChannel = NotificationChannel(downloadChannelId, downloadChannelName, NotificationManager.IMPORTANCE_LOW)

        downloadChannel.description = downloadChannelDescription
        downloadChannel.setSound(null, null)


        downloadChannel.vibrationPattern = LongArray(0)
        downloadChannel.enableVibration(false)

        notificationManager.createNotificationChannelGroup(
            NotificationChannelGroup(downloadChannelGroupId, downloadChannelGroupName).apply {
                // Group descriptions exist only from API 28.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) description = downloadChannelGroupDescription
            }
        )
        downloadChannel.group = downloadChannelGroupId
        notificationManager.createNotificationChannel(downloadChannel)
    }

    private fun initLayout(totalBytes: Long,mediaCaption:String) {
        notificationLayout?.setTextViewText(
            R.id.textView,
            mediaCaption
        )
        // Integer division truncates; 5,767,168 bytes shows as 5.
        val totalMB = (totalBytes / 1024L / 1024L).toInt().toString()
        notificationLayout?.setTextViewText(R.id.finalSize, totalMB)
    }

    private fun initProgress(downloadedBytes: Long, totalBytes: Long) {
        // A zero total skips the update and keeps the values shown last.
        if (totalBytes == 0L)
            return
        val progress =  downloadedBytes.percentOf(totalBytes)
        val downloadedMB = (downloadedBytes / 1024L / 1024L).toInt()
        notificationLayout?.setTextViewText(
            R.id.textPercent,
            "$progress%"
        )
        // RemoteViews calls setProgress on the ProgressBar by its method name.
        notificationLayout?.setInt(R.id.progressBar, "setProgress", progress)
        notificationLayout?.setTextViewText(R.id.sizeDownloaded, downloadedMB.toString())
    }

    private fun loadIcon(imageUrl: String,notificationId: Int) {
        // Thumbnail is a third of the screen wide, in poster proportions
        val deviceWidth = context.resources.displayMetrics.widthPixels
        val width = deviceWidth / 3
        // For a screen 1080 pixels wide, this gives 360 by 529.
        val height = (width * 1.47).toInt()
        val layout = notificationLayout!!
        // Both values are set before loadIcon runs in init, so these !! checks hold there.
        val currentNotification = notification!!
        // An empty URL sends no request and leaves the layout's default image.
        if (imageUrl.isNotEmpty()) {
            val imageListener = NotificationImageTarget(context, layout, currentNotification, notificationId)
            val sizedImageUrl = ImageLoaderHelper.buildImageUrl(imageUrl, width, height, "middlecenter", false, false)
            val requestBuilder = ImageRequest.Builder(context)
            requestBuilder.data(sizedImageUrl)
            // Four dp are turned into pixels; at a density of 2.75 that is 11.
            ImageLoaderHelper.applyTransformations(requestBuilder, false, true, (4 * context.resources.displayMetrics.density).toInt())
            requestBuilder.target(imageListener)
            // Hardware bitmaps can't be drawn into RemoteViews, so a software bitmap is asked for.
            requestBuilder.allowHardware(false)
            val request = requestBuilder.build()
            // The request runs asynchronously, and the result reaches the notification through
            // NotificationImageTarget.
            Coil.imageLoader(context).enqueue(request)
        }
    }

    fun setProgress(downloadedBytes: Long, totalBytes: Long) {
        initProgress(downloadedBytes, totalBytes)
        // Posting again under the same id updates the notification that is already shown.
        start()
    }

    fun start() {
        notificationManager.notify(notificationId, notification)
    }

    fun stop() {
        notificationManager.cancel(notificationId)
    }
}
