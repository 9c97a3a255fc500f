/*
 * Turns Parse push broadcasts into notifications and sends taps on them to app screens. onReceive
 * first creates the notification channel, then returns unless the stored push setting names one of
 * the three Parse-based providers. A receive broadcast is parsed into a PushModel by
 * parsePushModel and passed to one of two emitters, which fill the builder created in onReceive.
 * NotificationShower then posts the notification and finishes the goAsync result. The
 * notification's content and delete intents return to this receiver as open and delete broadcasts
 * with the same extras, and an open is routed by push type to an activity.
 */
package com.lanlania.garlador.mobile.parse

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.v4.app.NotificationCompat
import android.util.Log
import com.bumptech.glide.Glide
import com.parse.ManifestInfo
import com.parse.PLog
import com.parse.ParseAnalytics
import com.lanlania.garlador.common.repository.local.AppPreference
import com.lanlania.garlador.common.repository.local.AccountManager
import com.lanlania.garlador.common.repository.api.models.ConfigsModel.PushNotifType
import com.lanlania.garlador.mobile.mvvm.data.remote.PushAlert
import com.lanlania.garlador.mobile.mvvm.data.remote.PushModel
import com.lanlania.garlador.mobile.ui.activities.DetailActivity
import com.lanlania.garlador.mobile.ui.activities.MainActivity
import com.lanlania.garlador.mobile.ui.activities.MoviesActivity
import com.lanlania.garlador.mobile.ui.fragments.CategoryFragment
import com.lanlania.garlador.mobile.ui.fragments.MoviesFragment
import b.b.d.f
import b.b.u
import b.b.v
import b.b.x
import com.google.gson.Gson
import java.util.Locale
import java.util.Random
import java.util.concurrent.ExecutionException
import org.json.JSONException
import org.json.JSONObject

class ParseNotificationReceiver : BroadcastReceiver() {

    companion object ReceiverCompanion {

        /**
         * The builder in onReceive takes this same ID, so notifications land in the channel
         * created there.
         */
        private const val CHANNEL_ID = "ChannelId"
        private const val CHANNEL_NAME = "ChannelName"

        /**
         * Extra holding the raw push JSON; it is read in onReceive and parsePushModel, and it is
         * copied into the content and delete intents so the open branch can parse it again.
         */
        private const val PUSH_DATA_EXTRA = "com.parse.Data"
        /**
         * ACTION_OPEN and ACTION_DELETE are also the actions of the intents placed on this
         * receiver's own notifications, so taps and dismissals come back to onReceive.
         */
        private const val ACTION_RECEIVE = "com.parse.push.intent.RECEIVE"
        private const val ACTION_OPEN = "com.parse.push.intent.OPEN"
        private const val ACTION_DELETE = "com.parse.push.intent.DELETE"
        /**
         * Manifest meta-data key whose integer value, when non-zero, overrides the small icon.
         */
        private const val ICON_META_KEY = "com.parse.push.notification_icon"
        private const val LOG_TAG = "com.parse.ParsePushReceiver"

        /**
         * Always returns null, so neither emitter sets a large icon.
         */
        @JvmStatic
        protected fun getLargeIcon(context: Context, intent: Intent): Bitmap? {
            return null
        }

        /**
         * Returns the icon resource from manifest meta-data, or ManifestInfo.getIconId() when the
         * meta-data is absent or holds 0.
         */
        @JvmStatic
        protected fun getSmallIconId(context: Context, intent: Intent): Int {
            var iconId = 0
            val metaData: Bundle? = ManifestInfo.getApplicationMetadata(context)
            if (metaData != null) {
                iconId = metaData.getInt(ICON_META_KEY)
            }
            // Bundle.getInt gives 0 for a missing key, so 0 is treated as no override.
            return if (iconId != 0) iconId else ManifestInfo.getIconId()
        }

        /**
         * Builds a PushModel from the push JSON, or returns null when it cannot.
         */
        @JvmStatic
        private fun parsePushModel(intent: Intent): PushModel? {
            return try {
                val json = JSONObject(intent.getStringExtra(PUSH_DATA_EXTRA))
                val alert = json.get("alert")
                // A plain string alert is wrapped in a PushAlert with null as its second argument;
                // any other alert value makes Gson decode the whole JSON instead.
                if (alert != null && alert is String) {
                    val pushModel = PushModel(PushAlert(alert, null))
                    return pushModel
                } else {
                    return Gson().fromJson(intent.getStringExtra(PUSH_DATA_EXTRA), PushModel::class.java);
                }

            } catch (t: Exception) {
                // JSONObject.get throws when the alert key is absent, so such a push lands here,
                // as do malformed JSON and Gson failures; each case returns null.
                PLog.e(
                    LOG_TAG,
                    "Unexpected JSONException when receiving push data: ",
                    t
                )
                null
            }
        }

    }

    /**
     * Its a method does nothing; the single instance is passed as the second callback in the chain
     * in onReceive.
     */
    private class NoOpConsumer private constructor() : f<Any> {

        override fun a(o: Any) {
            // Errors are ignored.
        }


        companion object {
            val INSTANCE = NoOpConsumer()
        }

    }

    /**
     * onReceive compares pushModel.type with these labels in the open branch; labels without a
     * branch there, such as force_update, open MainActivity.
     */
    enum class PushActionType(val label: String) {
        SERIES_DETAIL("series_detail"),
        POST_GROUP("post_group"),
        CATEGORY("category"),
        POST_DETAIL("post_detail"),
        SUBSCRIPTION("subscription_list"),
        FORCE_UPDATE("force_update"),
        OPTIONAL_UPDATE("optional_update")

    }

    /**
     * Handles receive, open and delete broadcasts; any other action falls through the when and
     * does nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {

        val action = intent.action

        // The channel is created on every broadcast on API 26 and later, before the provider
        // check, so it exists even when this receiver then returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val mChannel =
                NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW)

            // Configure the notification channel.
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(false)
            notificationManager.createNotificationChannel(mChannel)
        }

        // Enum valueOf throws IllegalArgumentException if the stored string is not the exact name
        // of a PushNotifType constant.
        val pushNotificationType =
            PushNotifType.valueOf(AppPreference.get(context).pushNotification)


        if ((pushNotificationType != PushNotifType.Parse) && (pushNotificationType != PushNotifType.ChabokParse) && (pushNotificationType != PushNotifType.WebengageParse)

        ) {
            return
        }

        if (action == null) {
            return
        }

        when (action) {
            ACTION_RECEIVE -> {

                val pushString = intent.getStringExtra(PUSH_DATA_EXTRA)
                if (pushString != null) {
                    PLog.v(LOG_TAG, "Received push data: $pushString")
                } else {
                    PLog.e(
                        LOG_TAG,
                        "Can not get push data from intent."
                    )
                    return
                }

                // If parsing fails, pushData stays null, so no action is rebroadcast;
                // parsePushModel then fails on the same string and returns null, so no
                // notification is shown.
                var pushData: JSONObject? = null
                try {
                    pushData = JSONObject(pushString)
                } catch (e: JSONException) {
                    PLog.e(
                        LOG_TAG,
                        "Unexpected JSONException when receiving push data: ",
                        e
                    )
                }

                // optString with a null fallback yields null when the key is absent, which skips
                // the rebroadcast.
                val pushAction: String? = pushData?.optString("action", null)

                if (pushAction != null) {
                    val broadcastIntent = Intent()
                    // The non-null assertion holds here because pushString was just read from
                    // these extras.
                    broadcastIntent.putExtras(intent.extras!!)
                    broadcastIntent.action = pushAction
                    // Restricting the package keeps the rebroadcast inside this app.
                    broadcastIntent.setPackage(context.packageName)
                    context.sendBroadcast(broadcastIntent)
                }

                val pushModel: PushModel? = parsePushModel(intent);
                if (pushModel != null) {
                    // Nothing to show without a title or subtitle.
                    if (pushModel.alert?.subtitle.isNullOrEmpty() && pushModel.alert?.title.isNullOrEmpty()) {
                        return;
                    }

                    // Only one of title or subtitle needs text; a missing one becomes an empty
                    // string.
                    val title = pushModel.alert?.title ?: ""
                    val text = pushModel.alert?.subtitle ?: ""
                    val imageUrl = pushModel.image
                    // For example, title "Hi" and text "New" give the ticker "Hi: New".
                    val ticker = String.format(Locale.getDefault(), "%s: %s", title, text)


                    // Trigger Rx
                    val extras = intent.extras
                    val r = Random()
                    // Separate random request codes keep the two PendingIntents, and those of
                    // earlier notifications, from matching and overwriting each other under
                    // FLAG_UPDATE_CURRENT.
                    val existingNotificationId = r.nextInt()
                    val existingDismissId = r.nextInt()
                    val packageName = context.packageName
                    val contentIntent = Intent(ACTION_OPEN)
                    contentIntent.putExtras(extras!!)
                    contentIntent.setPackage(packageName)
                    val deleteIntent = Intent(ACTION_DELETE)
                    deleteIntent.putExtras(extras)
                    deleteIntent.setPackage(packageName)
                    // A tap fires ACTION_OPEN back to this receiver, which handles the open branch
                    // below.
                    val pendingContentIntent = PendingIntent.getBroadcast(
                        context,
                        existingNotificationId,
                        contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val pendingDeleteIntent = PendingIntent.getBroadcast(
                        context,
                        existingDismissId,
                        deleteIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    var singleBuilder: u<NotificationCompat.Builder>

                    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                    // A non-empty image URL selects the emitter that loads a big picture;
                    // otherwise the plain emitter fills the builder without loading anything.
                    singleBuilder = if (!imageUrl.isNullOrEmpty()) {
                        u.a(
                            BigPictureNotificationEmitter(
                                context,
                                imageUrl,
                                builder,
                                title,
                                text,
                                ticker,
                                intent,
                                pendingContentIntent,
                                pendingDeleteIntent
                            )
                        )
                    } else {
                        u.a(
                            PlainNotificationEmitter(
                                builder,
                                title,
                                text,
                                ticker,
                                context,
                                intent,
                                pendingContentIntent,
                                pendingDeleteIntent
                            )
                        )
                    }

                    // The work goes on after onReceive returns; goAsync keeps the process alive
                    // until NotificationShower has posted the notification.
                    val pendingResult = goAsync()
                    // NotificationShower is given the builder produced by the chosen emitter and
                    // NoOpConsumer is the second callback, so posting and finishing pendingResult
                    // both happen in NotificationShower.
                    singleBuilder
                        .b(b.b.j.a_2.b())
                        .a(b.b.a.b.a_2.a())
                        .a(NotificationShower(context, pendingResult), NoOpConsumer.INSTANCE)
                }
            }


            // Dismissal is only logged; nothing else is tracked or cleaned up.
            ACTION_DELETE -> Log.i("push", "dismiss")
            ACTION_OPEN -> {
                // Records the app open with Parse analytics before routing.
                ParseAnalytics.trackAppOpenedInBackground(intent)
                val pushModel: PushModel? = parsePushModel(intent);

                val targetIntent: Intent

                // When parsing failed, type is null, no branch matches, and MainActivity opens.
                val type = pushModel?.type

                // Post and series pushes both open DetailActivity with the post ID.
                if (type == PushActionType.POST_DETAIL.label || type == PushActionType.SERIES_DETAIL.label
                ) {

                    targetIntent = Intent(context, DetailActivity::class.java)
                    targetIntent.action = "from_notification"
                    targetIntent.putExtra("post_id", pushModel?.postId)
                } else if (type == PushActionType.POST_GROUP.label) {

                    targetIntent = Intent(context, MoviesActivity::class.java)
                    targetIntent.putExtra("FRAGMENT", MoviesFragment::class.java.name)
                    targetIntent.putExtra("KEY_GROUP", pushModel?.postGroupId)
                    targetIntent.putExtra("TITLE", pushModel?.postGroupName)

                } else if (type == PushActionType.CATEGORY.label) {

                    targetIntent = Intent(context, MoviesActivity::class.java)
                    targetIntent.putExtra(
                        "FRAGMENT",
                        CategoryFragment::class.java.name
                    )
                    targetIntent.putExtra(
                        "POST_CATEGORY_ID",
                        pushModel?.categoryId
                    )
                    targetIntent.putExtra("TITLE", pushModel?.categoryName)

                } else if (type == PushActionType.SUBSCRIPTION.label) {

                    // Logged-in users are sent to renew their subscription; others, including when
                    // AccountManager.get returns null, are sent to log in first.
                    var accountManager = AccountManager.get(context)
                    if (accountManager != null && accountManager.isLoggedIn) {
                        targetIntent = Intent(context, MainActivity::class.java)
                        targetIntent.action = "RENEW_SUBSCRIPTION"

                    } else {
                        targetIntent = Intent(context, MainActivity::class.java)
                        targetIntent.action = "action_login"
                    }

                } else {
                    targetIntent = Intent(context, MainActivity::class.java)
                }

                // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP
                // removes activities above an existing instance of the target.
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                targetIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                context.startActivity(targetIntent)
            }
        }

    }

    /**
     * Fills the shared builder with text, icons and both intents when no image URL is given.
     */
    private class PlainNotificationEmitter(
        val builder: NotificationCompat.Builder,
        val title: String?,
        val text: String?,
        val ticker: String?,
        val context: Context,
        val intent: Intent,
        val pendingContentIntent: PendingIntent?,
        val pendingDeleteIntent: PendingIntent?
    ) : x<NotificationCompat.Builder> {
        override fun a(e: v<NotificationCompat.Builder>) {
            val notificationCompatBuilder = builder
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setSmallIcon(getSmallIconId(context, intent))
                .setLargeIcon(
                    getLargeIcon(
                        context,
                        intent
                    )
                )
                .setContentIntent(pendingContentIntent)
                .setDeleteIntent(pendingDeleteIntent).setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
            // Passes the same builder instance, now filled, to e.a.
            e.a(notificationCompatBuilder)
        }
    }

    /**
     * Fills the builder as the plain emitter does, and adds a big picture style when the image
     * loads.
     */
    private class BigPictureNotificationEmitter(
        val context: Context,
        val imageUrl: String,
        val builder: NotificationCompat.Builder,
        val title: String?,
        val text: String?,
        val ticker: String?,
        val intent: Intent,
        val pendingContentIntent: PendingIntent?,
        val pendingDeleteIntent: PendingIntent?
    ) : x<NotificationCompat.Builder> {
        @Throws(InterruptedException::class, ExecutionException::class)
        override fun a(e: v<NotificationCompat.Builder>) {
            // get() blocks until the bitmap is loaded and throws if called on the main thread, so
            // this emitter must run off it. A failed load is logged, and the notification is
            // built without the big picture.
            val out: Bitmap? = try {
                // The application context is used for the load, and the bitmap is requested at 512
                // by 256 pixels.
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .submit(512, 256)
                    .get()
            } catch (ex: Exception) {
                PLog.e(LOG_TAG, "Could not load push image: ", ex)
                null
            }
            val notificationCompatBuilder = builder
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setSmallIcon(getSmallIconId(context, intent))
                .setLargeIcon(getLargeIcon(context, intent))
                .setStyle(if (out != null) NotificationCompat.BigPictureStyle().bigPicture(out) else null)
                .setContentIntent(pendingContentIntent)
                .setDeleteIntent(pendingDeleteIntent)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
            e.a(notificationCompatBuilder)
        }
    }

    /**
     * Posts the built notification through PushNotificationManager, then releases the broadcast
     * held open by goAsync.
     */
    private class NotificationShower(val context: Context, val pendingResult: BroadcastReceiver.PendingResult) : f<NotificationCompat.Builder?> {
        override fun a(t: NotificationCompat.Builder?) {
            val mBuilder = t
            mBuilder?.let {
                val notification = mBuilder.build()
                PushNotificationManager.instance.showNotification(context, notification)
            }
            // finish runs whether or not a builder arrived, so the broadcast held by goAsync is
            // always released once this method runs.
            pendingResult.finish()

        }
    }
}
