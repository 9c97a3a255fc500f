package com.lanlania.garlador.mobile.appdownload.downloadWorker

import app.compat.ChannelDefaults
import app.dimens.DimensionUtils
import app.support.ChannelSettings

import app.platform.ColorSpaceHelper
import app.platform.MiscApiHelper
import app.platform.NotificationHelper
import app.platform.SystemServiceHelper

import app.util2.CompatUtils

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import android.app.TaskStackBuilder

import coil.a_2
import coil.request.g_2

import com.lanlania.garlador.common.utils.ImageLoaderHelper
import com.lanlania.garlador.common.utils.NotificationImageListener
import com.lanlania.garlador.splash_mo.SplashActivity

import g0.n_2
import g0.p_2

class DownloadNotificationDecorator constructor(
    private val context: Context,
    totalBytes: Long,
    caption: String,
    imageURL: String,
    private val notificationId: Int
) : Notification() {
    private val downloadChannelId = "GARLADOR_DOWNLOAD_NOTIFICATION_CHANNEL_ID"
    private val downloadChannelName = context.getString(R.string.delivery_notification_channel_id)
    private val downloadChannelDescription = context.getString(R.string.delivery_notification_channel_name)
    private val downloadChannelGroupId = "GARLADOR_DOWNLOAD_NOTIFICATION_CHANNEL_GROUP_ID"
    private val downloadChannelGroupName = context.getString(R.string.delivery_notification_channel_group_name)
    private val downloadChannelGroupDescription = context.getString(R.string.delivery_notification_channel_group_description)
    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private var notificationLayout: RemoteViews? = RemoteViews(context.packageName, R.layout.download_progress_notification)

    var notification: Notification? = null

    /**
     * Order matters: the layout is filled before the builder takes it, and the notification must
     * exist before loadIcon, which dereferences it with !!.
     */
    init {
        initLayout(totalBytes,caption)

        createChannel()

        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val deepLinkIntent = Intent(context, SplashActivity::class.java).apply {
            action = "START_MY_LIST"
            putExtra("MEDIA_ID", notificationId.toString())
            // Tapping the notification replaces any existing task with a fresh one starting at
            // SplashActivity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }

        val deepLinkPendingIntent = TaskStackBuilder.create(context).run {
            addNextIntentWithParentStack(deepLinkIntent)
            // From Android 12 (S) a PendingIntent must state its mutability, and FLAG_MUTABLE
            // exists only from that level.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                getPendingIntent(0, flag or PendingIntent.FLAG_MUTABLE)
            } else {
                getPendingIntent(0, flag)
            }
        }


        val notificationBuilder = n_2(
            context,
            downloadChannelId
        )
        notificationBuilder.d(0)
        notificationBuilder.g(null)

        notificationBuilder.t.vibrate = LongArray(0)
        notificationBuilder.q = notificationLayout
        notificationBuilder.h(p_2())
        notificationBuilder.t.icon = android.R.drawable.stat_sys_download
        notificationBuilder.g = deepLinkPendingIntent
        notificationBuilder.e(Notification.FLAG_ONGOING_EVENT, true)
        notification = notificationBuilder.b()

        // Must follow the assignment of notification above, or the !! in loadIcon throws.
        loadIcon(imageURL,notificationId)

        // A total of 1 avoids the zero-total early return, so the view starts at 0% before the
        // first setProgress call.
        initProgress(0,1)
    }

    private fun createChannel() {
        // Notification channels exist only from Android O.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            return
        // An existing channel is left as it is, so the settings below apply only when it is first
        // created.
        if (notificationManager.getNotificationChannel(downloadChannelId) != null)
            return
        ColorSpaceHelper.noop2()
        val downloadChannel = SystemServiceHelper.newNotificationChannel(downloadChannelName, downloadChannelId)

        downloadChannel.description = downloadChannelDescription
        ChannelDefaults.configure(downloadChannel)


        downloadChannel.vibrationPattern = LongArray(0)
        NotificationHelper.configureChannel(downloadChannel)

        MiscApiHelper.applyChannelOptions(downloadChannel)
        ChannelSettings.configure(downloadChannel)
        notificationManager.createNotificationChannel(downloadChannel)
    }

    private fun initLayout(totalBytes: Long,mediaCaption:String) {
        notificationLayout?.setTextViewText(
            R.id.textView,
            mediaCaption
        )
        // Integer division truncates, e.g. 5,767,168 bytes (5.5 MB) shows as "5".
        val totalMB = (totalBytes / 1024L / 1024L).toInt().toString()
        notificationLayout?.setTextViewText(R.id.finalSize, totalMB)
    }

    private fun initProgress(downloadedBytes: Long, totalBytes: Long) {
        // No percentage can be computed from a zero total, so the views keep their previous
        // values.
        if (totalBytes == 0L)
            return
        val progress =  CompatUtils.toPercent(downloadedBytes, totalBytes)
        val downloadedMB = (downloadedBytes / 1024L / 1024L).toInt()
        notificationLayout?.setTextViewText(
            R.id.textPercent,
            "$progress%"
        )
        notificationLayout?.setInt(R.id.progressBar, "setProgress", progress)
        notificationLayout?.setTextViewText(R.id.sizeDownloaded, downloadedMB.toString())
    }

    private fun loadIcon(imageUrl: String,notificationId: Int) {
        // Thumbnail is a third of the screen wide, in poster proportions
        val deviceWidth = context.resources.displayMetrics.widthPixels
        val width = deviceWidth / 3
        // E.g. a 1080 px wide screen gives 360 by 529 (360 × 1.47 = 529.2, truncated).
        val height = (width * 1.47).toInt()
        val layout = notificationLayout!!
        val currentNotification = notification!!
        // With an empty URL no image request is sent.
        if (imageUrl.isNotEmpty()) {
            val imageListener = NotificationImageListener(context, layout, currentNotification, notificationId)
            val sizedImageUrl = ImageLoaderHelper.buildImageUrl(imageUrl, width, height, "middlecenter", false, false)
            val requestBuilder = g_2.a_2(context)
            ImageLoaderHelper.applyData(requestBuilder, sizedImageUrl)
            ImageLoaderHelper.applyTransformations(requestBuilder, false, false, DimensionUtils.dpToPx(4))
            requestBuilder.d = imageListener
            requestBuilder.b()
            val request = requestBuilder.a()
            a_2.a(context).b(request)
        }
    }

    /**
     * Each call posts under the same id again, which replaces the shown notification rather than
     * adding another.
     */
    fun setProgress(downloadedBytes: Long, totalBytes: Long) {
        initProgress(downloadedBytes, totalBytes)
        start()
    }

    fun start() {
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Removes the notification posted under this id.
     */
    fun stop() {
        notificationManager.cancel(notificationId)
    }
}
