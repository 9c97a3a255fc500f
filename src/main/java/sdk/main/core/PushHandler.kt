/*
 * Turns incoming push payloads into system notifications, reports their delivery, receipt,
 * rejection and dismissal, and keeps the device's push token registered with the core SDK. init
 * picks a messaging provider (FCM or HMS) by checking which library classes exist, stores that
 * choice, registers activity callbacks, schedules or cancels a periodic worker, and starts a
 * background token refresh. displayMessage records delivery and receipt, then hands off to
 * displayNotification, which checks consent, validity and system settings before
 * buildNotificationBuilder composes the notification. State shared across calls lives in the
 * object's fields: the provider, the tracked activity, the single consent receiver and the accent
 * color. Tokens are fetched by reflection, so neither messaging library has to be on the class
 * path.
 */
package sdk.main.core

import app.platform.NotificationHelper
import app.platform.SystemServiceHelper

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import sdk.main.core.pushmessaging.CountDownType
import sdk.main.core.pushmessaging.MessageType
import sdk.main.core.pushmessaging.NotificationUtils
import sdk.main.core.pushmessaging.PushMessage
import sdk.main.core.pushmessaging.TimerNotificationService
import sdk.main.core.pushmessaging.TimerTemplate

object PushHandler {
    /**
     * Built lazily on first read by joining the package prefix with
     * .sdk.default_notification_icon.
     */
    internal val DEFAULT_PUSH_ICON_META: String by lazy { "${packagePrefixBasedOnFlavor()}.sdk.default_notification_icon" }
    /**
     * createWorker uses this value as both the channel's id and its name, and updatePushChannel
     * never stores it as the latest channel.
     */
    internal const val PUSH_AMP_CHANNEL_ID = "INT_TMP_MARKETING_AMPLIFIER"
    /**
     * These class names are only looked up by reflection; the two messaging-service names decide
     * which provider init accepts.
     */
    private const val FIREBASE_MESSAGING_CLASS = "com.google.firebase.messaging.FirebaseMessaging"
    private const val FIREBASE_INSTANCEID_CLASS = "com.google.firebase.iid.FirebaseInstanceId"
    private const val HUAWEI_MESSAGING_CLASS = "com.huawei.hms.push.HmsMessageService"
    private const val HUAWEI_INSTANCEID_CLASS = "com.huawei.hms.aaid.HmsInstanceId"
    private const val HUAWEI_CONFIG_CLASS = "com.huawei.agconnect.config.AGConnectServicesConfig"
    @JvmField
    val EXTRA_ACTION_INDEX: String = "${packagePrefixBasedOnFlavor()}.android.sdk.PushHandler.Action"
    @JvmField
    val EXTRA_MESSAGE: String = "${packagePrefixBasedOnFlavor()}.android.sdk.PushHandler.message"
    @JvmField
    val EXTRA_INTENT: String = "${packagePrefixBasedOnFlavor()}.android.sdk.PushHandler.intent"
    const val SECURE_NOTIFICATION_BROADCAST = "ir.beltetra.android.sdk.PushHandler.SECURE_NOTIFICATION_BROADCAST"
    /**
     * Non-null once initializeConsentReceiver has passed its guard; it is never cleared, so the
     * receiver is set up at most once per process.
     */
    private var consentReceiver: BroadcastReceiver? = null

    /**
     * Appended to the app's package name to form the permission a sender must hold for the consent
     * broadcast to reach the receiver.
     */
    const val INTRACK_BROADCAST_PERMISSION_POSTFIX = ".PushHandler.BROADCAST_PERMISSION";

    /**
     * Created on the first successful init only, so calling init again does not register a second
     * set of lifecycle callbacks.
     */
    private var callbacks: Application.ActivityLifecycleCallbacks? = null
    /**
     * Holds the most recently started activity and is cleared only when that same activity stops.
     */
    private var activity: Activity? = null
    /**
     * Null until init resolves a provider; while it is null, ConsentBroadcastReceiver ignores
     * broadcasts.
     */
    private var provider: CoreProxy.MessagingProvider? = null

    /**
     * When set, buildNotificationBuilder applies it to every notification; null keeps the system
     * default color.
     */
    internal var notificationAccentColor: Int? = null

    @JvmField
    var useAdditionalIntentRedirectionChecks: Boolean = false

    /**
     * Re-sends the token once the stored next-check date has passed, then moves that date 14 days
     * ahead. If the token is empty, the SDK is not initialized, or consent is missing, the date is
     * left unchanged, so a later init tries again. init runs this on its own thread because
     * getFcmToken blocks on Tasks.await. Every exception is swallowed.
     */
    private fun refreshPushTokenIfDue(context: Application) {
        try {
            val checkDate = SharedPref.getNextPushTokenDate(context)
            val future = Calendar.getInstance()
            future.time = Date()
            val saved = Date(checkDate)
            if (saved.before(future.time)) {
                val token = getToken(context, provider)
                // Passing null makes getPushConsent ask the core SDK directly instead of reading
                // the cached pre-init consent.
                if (token != null && token != "" && CoreInternal.sharedInstance().isInitialized() && getPushConsent(null)) {
                    onTokenRefresh(token, provider)
                    //bump the date
                    future.add(Calendar.DATE, 14)
                    SharedPref.setNextPushTokenDate(future.timeInMillis, context)
                }
            }
        } catch (_: Exception) {
            //do nothing
        }
    }

    /**
     * Supplies the fixed prefix that the extra keys and the icon meta key are built from.
     */
    private fun packagePrefixBasedOnFlavor(): String {
        return "ir.beltetra"
    }

    /**
     * The system is asked only on API levels above N; on older devices notifications count as
     * enabled. When the user has turned them off, a rejection event is recorded before returning
     * false.
     */
    private fun areNotificationsEnabled(context: Context, manager: NotificationManager, message: PushMessage): Boolean {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            if (!manager.areNotificationsEnabled()) {
                recordPushRejectionEvent(context, message)
                return false
            }
        }
        return true
    }

    /**
     * Cancels the notification on the main looper after the given number of seconds, using
     * message.hashCode(), the same id displayNotification posts with. For example, 30 becomes
     * 30000 ms; null or -1 means it is never auto-dismissed.
     */
    private fun autoDismissStickyNotification(message: PushMessage, manager: NotificationManager) {
        val duration = message.autoDismissDuration
        if (duration != null && duration != -1L) {
            Handler(Looper.getMainLooper()).postDelayed({ manager.cancel(message.hashCode()) }, duration * 1000L)
        }
    }

    /**
     * On API 26 and above, either creates the push-amp channel (when no latest channel is saved)
     * or deletes a channel through the helper. It then enqueues or cancels the periodic push-amp
     * work according to dynamic config. Any exception is logged, and the rest of the setup is
     * skipped.
     */
    private fun createWorker(context: Application) {
        if (Build.VERSION.SDK_INT >= 26) {
            try {
                val channel = SharedPref.getLatestPushChannel(context)
                if (channel == null) {
                    val channel = SystemServiceHelper.newNotificationChannel(PUSH_AMP_CHANNEL_ID, PUSH_AMP_CHANNEL_ID).apply {
                        NotificationHelper.enableVibration(this)
                    }
                    context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
                } else {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    SystemServiceHelper.deleteNotificationChannel(notificationManager)
                }
                // The frequency is read as whole minutes; a missing or non-Int value throws here,
                // and the catch below logs it.
                val period = CoreInternal.sharedInstance().moduleDynamicConfig.getValue("pushAmpWorkerFrequency") as Int
                val enabled = CoreInternal.sharedInstance().moduleDynamicConfig.getValue("pushAmpIsEnable") as Boolean?
                val instance = WorkManager.getInstance(context)
                // A missing flag counts as disabled, which cancels any work already scheduled
                // under the same unique name.
                if (enabled != null && enabled) {
                    // REPLACE restarts the schedule on every init. Runs wait for a connected
                    // network and a battery that is not low.
                    instance.enqueueUniquePeriodicWork(
                            "coreIntKPushAmpWorker",
                            ExistingPeriodicWorkPolicy.REPLACE,
                            PeriodicWorkRequest.Builder(PushAmpWorker::class.java, Duration.ofMinutes(period.toLong()))
                                    .setConstraints(
                                            Constraints.Builder()
                                                    .setRequiredNetworkType(NetworkType.CONNECTED)
                                                    .setRequiresBatteryNotLow(true)
                                                    .build()
                                    )
                                    .build()
                    )
                } else {
                    instance.cancelUniqueWork("coreIntKPushAmpWorker")
                }
            } catch (e: Exception) {
                CoreInternal.sharedInstance().L.e("couldn't run push amp work", e)
            }
        }
    }

    /**
     * Wraps the raw data map in ModulePush.MessageImpl and returns null when the payload has no
     * id, so the caller treats it as no message.
     */
    @JvmStatic
    fun decodeMessage(message: Map<String, String>): PushMessage? {
        val decodedMessage = ModulePush.MessageImpl(message)
        return if (decodedMessage.id != null) decodedMessage else null
    }

    /**
     * Decodes the raw map and delegates; an undecodable payload reaches the other overload as null
     * and yields a null result with nothing shown.
     */
    @JvmStatic
    fun displayMessage(
        context: Context,
        message: Map<String, String>,
        channelId: String?,
        iconResId: Int,
        contentIntent: Intent?,
    ): Boolean? {
        return displayMessage(context, decodeMessage(message), channelId, iconResId, contentIntent)
    }

    /**
     * Returns null when push consent is missing. It returns false when the message is invalid, no
     * manager is available, notifications are disabled or no builder could be made, and true
     * otherwise. The consent receiver is registered lazily here, so later consent broadcasts can
     * re-send the token.
     */
    @JvmStatic
    fun displayNotification(
        context: Context,
        message: PushMessage,
        channelId: String?,
        iconResId: Int,
        contentIntent: Intent?,
    ): Boolean? {
        // With a context, consent comes from the cached pre-init value while the SDK is not yet
        // initialized.
        if (!getPushConsent(context)) return null
        // The application context is used so the receiver registration is not tied to a
        // short-lived component context.
        initializeConsentReceiver(context.applicationContext)
        if (!isValidMessage(message)) {
            return false
        }
        CoreInternal.sharedInstance().L.d("[PushHandler, displayNotification] Displaying push notification, additional intent provided:[" + (contentIntent != null) + "]")
        val manager = getNotificationManager(context) ?: return false
        if (!areNotificationsEnabled(context, manager, message)) {
            return false
        }
        val builder = buildNotificationBuilder(context, channelId, iconResId, message, contentIntent)
        if (builder != null) {
            val sound = message.sound
            // The literal "default" selects the system default sound; any other string is parsed
            // as a sound URI.
            if (sound != null) {
                if (sound == "default") {
                    builder.setDefaults(Notification.DEFAULT_SOUND)
                } else {
                    builder.setSound(Uri.parse(sound))
                }
            }
            // Applies the message's media image, if any, to the builder before it is built.
            handleNotificationMedia(builder, message)
            val duration = message.autoDismissDuration
            if (duration != null && duration != -1L) {
                autoDismissStickyNotification(message, manager)
            }
            // The notification is posted only when POST_NOTIFICATIONS is granted, under
            // message.hashCode() as its id.
            if (hasSelfPermission(context, "android.permission.POST_NOTIFICATIONS")) {
                manager.notify(message.hashCode(), builder.build())
            }
            return true
        } else {
            return false
        }
    }

    /**
     * Sets up a base builder with auto-cancel, icon, ticker, title and text, then styles it by
     * message type. On API 26 and above a channel is required, so a null channelId becomes an
     * empty string. For TIMER it returns null, which makes the caller return false, when the
     * template is missing or its duration is zero or negative. Otherwise it starts the timer
     * service and still returns the builder.
     */
    private fun buildNotificationBuilder(
        context: Context,
        channelId: String?,
        iconResId: Int,
        message: PushMessage,
        contentIntent: Intent?,
    ): NotificationCompat.Builder? {
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            builder = NotificationCompat.Builder(context, channelId.orEmpty())
        } else {
            @Suppress("DEPRECATION")
            builder = NotificationCompat.Builder(context)
        }
        builder.setAutoCancel(true)
        builder.setSmallIcon(iconResId)
        builder.setTicker(message.message)
        builder.setContentTitle(message.title)
        builder.setContentText(message.message)
        // Sticky messages become ongoing, so the user cannot swipe them away; only auto-dismiss or
        // a click cancels them.
        if (message.sticky) {
            builder.setOngoing(true)
        }
        when (message.type) {
            MessageType.TEXT -> {
                // The expanded big-text style is applied only from API 24 upward.
                if (Build.VERSION.SDK_INT >= 24) {
                    val bigText = NotificationCompat.BigTextStyle()
                    bigText.bigText(message.message)
                    bigText.setBigContentTitle(message.title)
                    builder.setStyle(bigText)
                }
            }

            MessageType.TIMER -> {
                val template = message.timerTemplate
                if (template != null) {
                    // For example, a DURATION template whose duration is missing gives 0 ms and is
                    // skipped with an error log.
                    val duration = configureTimerDuration(template)
                    if (duration <= 0) {
                        CoreInternal.sharedInstance().L.e("[PushHandler] Timer notification skipped: duration is <= 0.")
                        return null
                    }
                    // Hands the countdown to TimerNotificationService; the builder built here is
                    // still returned and posted by the caller.
                    buildTimerNotification(context, message, channelId, iconResId, contentIntent)
                } else {
                    CoreInternal.sharedInstance().L.e("[PushHandler] Timer notification skipped: template is null.")
                    return null
                }
            }

            MessageType.BANNER -> handleNotificationMedia(builder, message)

            else -> {
                // Unknown types are still shown, but with placeholder body text in place of the
                // message.
                builder.setContentText("Unsupported message type")
            }
        }
        notificationAccentColor?.let { builder.color = it }
        // message.hashCode() is passed as the request id for the click and button intents,
        // matching the notification id.
        NotificationUtils.setNotificationClickAction(context, builder, message, message.hashCode(), contentIntent)
        NotificationUtils.setNotificationButtons(context, builder, message, message.hashCode(), contentIntent)
        return builder
    }

    /**
     * Passes the message and its display parameters to TimerNotificationService as intent extras,
     * with the same millisecond value in both timer_duration and progress_duration. The service
     * starts only when FOREGROUND_SERVICE_SPECIAL_USE is held: as a foreground service on API 26
     * and above, and as a plain service below that. Nothing happens when the template or its type
     * is null.
     */
    private fun buildTimerNotification(
        context: Context,
        message: PushMessage,
        channelId: String?,
        iconResId: Int,
        contentIntent: Intent?,
    ) {
        val timerTemplate = message.timerTemplate
        if (timerTemplate?.type != null) {
            val timerDuration = configureTimerDuration(timerTemplate)

            val serviceIntent =
                Intent(context, TimerNotificationService::class.java).apply {
                    putExtra("notification", message)
                    putExtra("notification_id", message.hashCode())
                    putExtra("notification_intent", contentIntent)
                    putExtra("small_icon", iconResId)
                    putExtra("channel_id", channelId)
                    putExtra("timer_duration", timerDuration)
                    putExtra("progress_duration", timerDuration)
                }
            if (hasSelfPermission(context, "android.permission.FOREGROUND_SERVICE_SPECIAL_USE")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
        }
    }

    /**
     * Returns the messaging mode cached in SharedPref; a successful init stores 1.
     */
    @JvmStatic
    fun getLastMessagingMethod(context: Context): Int {
        return SharedPref.getLastMessagingMode(context)
    }

    /**
     * Returns a countdown in milliseconds. DURATION multiplies seconds by 1000, so 90 gives 90000,
     * and a missing duration gives 0. END_TIME gives the time remaining until endTime. Any other
     * type gives 0, which callers treat as a reason to skip.
     */
    private fun configureTimerDuration(template: TimerTemplate): Long =
        when {
            CountDownType.DURATION == template.countDownType -> {
                template.duration?.let { it * 1000L } ?: 0L
            }

            CountDownType.END_TIME == template.countDownType -> {
                UtilsTime.calculateRemainingTimeInMillis(template.endTime)
            }

            else -> 0L
        }

    /**
     * Through reflection, reads client/app_id from the HMS config, then asks the instance id for a
     * token with that app id and the "HCM" scope. A missing config, an empty app id or a missing
     * instance id is logged and gives null, as does any Throwable.
     */
    private fun getHmsToken(context: Context): String? {
        try {
            val clazzAgConnectConfig = UtilsMessaging.reflectiveCallStrict(HUAWEI_CONFIG_CLASS, null, "fromContext", context, Context::class.java)
            if (clazzAgConnectConfig != null) {
                val huaweiAppId = UtilsMessaging.reflectiveCall(HUAWEI_CONFIG_CLASS, clazzAgConnectConfig, "getString", "client/app_id") as String? ?: ""
                if (huaweiAppId != "") {
                    val clazzHmsInstanceId = UtilsMessaging.reflectiveCallStrict(HUAWEI_INSTANCEID_CLASS, null, "getInstance", context, Context::class.java)
                    if (clazzHmsInstanceId != null) {
                        val token = UtilsMessaging.reflectiveCall(HUAWEI_INSTANCEID_CLASS, clazzHmsInstanceId, "getToken", huaweiAppId, "HCM") as String?
                        return token
                    } else {
                        CoreInternal.sharedInstance().L.e("No Huawei instance id class")
                    }
                } else {
                    CoreInternal.sharedInstance().L.e("No Huawei app id in config")
                }
            } else {
                CoreInternal.sharedInstance().L.e("No Huawei Config")
            }
        } catch (t: Throwable) {
            CoreInternal.sharedInstance().L.e("[PushHandler, getToken] Couldn't get token for [Intrack] Huawei Push Kit", t)
        }
        return null
    }

    /**
     * First tries FirebaseMessaging.getToken and blocks on the Task with Tasks.await, so callers
     * must be off the main thread. If that throws, it falls back silently to the older
     * FirebaseInstanceId.getToken. Only a failure of the fallback is logged, and then it returns
     * null.
     */
    private fun getFcmToken(): String? {
        try {
            val clazzFirebaseMessaging = UtilsMessaging.reflectiveCall(FIREBASE_MESSAGING_CLASS, null, "getInstance")
            val task = UtilsMessaging.reflectiveCall(FIREBASE_MESSAGING_CLASS, clazzFirebaseMessaging, "getToken") as Task<*>
            return Tasks.await(task) as String?
        } catch (_: Exception) {
        }
        try {
            val clazzFirebaseInstanceId = UtilsMessaging.reflectiveCall(FIREBASE_INSTANCEID_CLASS, null, "getInstance")
            return UtilsMessaging.reflectiveCall(FIREBASE_INSTANCEID_CLASS, clazzFirebaseInstanceId, "getToken") as String?
        } catch (e: Throwable) {
            CoreInternal.sharedInstance().L.e("[PushHandler, getToken] Couldn't get token for [Intrack] FCM", e)
        }
        return null
    }

    /**
     * Reads the consent cached in SharedPref only when the SDK is not initialized and a context is
     * given; every other case asks the core SDK for "push" consent.
     */
    @JvmStatic
    fun getPushConsent(context: Context?): Boolean {
        return if (!CoreInternal.sharedInstance().isInitialized() && context != null) {
            SharedPref.getConsentPushNoInit(context)
        } else {
            CoreInternal.sharedInstance().getConsent("push")
        }
    }

    /**
     * Dispatches to the token fetcher for the provider; a null provider is logged as unsupported
     * and gives null.
     */
    private fun getToken(
        context: Context,
        provider: CoreProxy.MessagingProvider?,
    ): String? {
        return when (provider) {
            CoreProxy.MessagingProvider.FCM -> getFcmToken()
            CoreProxy.MessagingProvider.HMS -> getHmsToken(context)
            else -> {
                CoreInternal.sharedInstance().L.e("[PushHandler, getToken] Unsupported messaging provider: $provider")
                null
            }
        }
    }

    private fun getNotificationManager(context: Context): NotificationManager? {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (manager == null) {
            CoreInternal.sharedInstance().L.w("[PushHandler, displayNotification] Notification manager is 'null'")
        }
        return manager
    }

    /**
     * Starts a background download from the media's string form and applies the result to the
     * builder. Exceptions are printed, and the notification goes ahead without the image.
     */
    private fun handleNotificationMedia(
        builder: NotificationCompat.Builder,
        message: PushMessage,
    ) {
        val media = message.media
        if (media != null) {
            try {
                Utils.startImageDownloadInBackground(media.toString()).apply {
                    Utils.waitForAndApplyImageDownload(builder, message, this)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Passes a null provider, so init detects one from the class path.
     */
    @JvmStatic
    fun init(context: Application) {
        init(context, null)
    }

    /**
     * Listens for the core consent broadcast and accepts it only from senders holding the
     * permission formed from packageName plus INTRACK_BROADCAST_PERMISSION_POSTFIX. From TIRAMISU
     * upward, registration goes through NotificationHelper. Below that, the four-argument
     * registerReceiver with a null handler is used. Failures are only logged.
     */
    private fun initializeConsentReceiver(context: Context) {
        if (consentReceiver != null) {
            return
        }

        try {
            val filter =
                IntentFilter().apply {
                    addAction("ir.beltetra.android.sdk.CoreProxy.CONSENT_BROADCAST")
                }

            // Assigned before registering, so a registration that throws is not tried again on
            // later calls.
            consentReceiver = ConsentBroadcastReceiver()

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                NotificationHelper.registerReceiver(
                    context,
                    consentReceiver,
                    filter,
                    "${context.packageName}${
                        INTRACK_BROADCAST_PERMISSION_POSTFIX
                    }",
                )
            } else {
                context.registerReceiver(
                    consentReceiver,
                    filter,
                    "${context.packageName}${
                        INTRACK_BROADCAST_PERMISSION_POSTFIX
                    }",
                    null,
                )
            }
        } catch (e: Exception) {
            CoreInternal.sharedInstance()
                .L.e("[PushHandler, displayNotification] initializeConsentReceiver" + e.message)
        }
    }

    /**
     * A message is valid when it is non-null and has a title or a body; either one alone is
     * enough.
     */
    private fun isValidMessage(message: PushMessage?): Boolean {
        if (message == null) {
            CoreInternal.sharedInstance().L.w("[PushHandler, displayNotification] Message is 'null'")
            return false
        }
        if (message.title == null && message.message == null) {
            CoreInternal.sharedInstance().L.w("[PushHandler, displayNotification] Message title and body are 'null'")
            return false
        }

        return true
    }

    /**
     * On each matching broadcast, re-sends the current token to the core SDK when a provider is
     * known and push consent is granted. A null or empty token is dropped.
     */
    class ConsentBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent,
        ) {
            if (provider == null) return

            if (getPushConsent(context)) {
                val token = getToken(context, provider)
                if (token != null && token != "") {
                    onTokenRefresh(token, provider)
                }
            }
        }
    }

    /**
     * Marks this message as discarded / dismissed on the server
     *
     * @param token Id 'i' field info [PushMessage.id] that is marked for discarded event
     * @param context context used to cache the event when the SDK is not initialized
     */
    @JvmStatic
    fun recordPushDismissedEvent(
        token: String?,
        context: Context,
    ) {
        // Once initialized, records the id under "i" and forces an immediate send; before that,
        // the id is cached with the current time in milliseconds.
        if (CoreInternal.sharedInstance().isInitialized()) {
            val event =
                hashMapOf<String, Any?>().apply {
                    put("i", token)
                }
            CoreInternal.sharedInstance().events().recordSystemEvent("push_notification_dismissed", event)
            CoreInternal.sharedInstance().sendEventsForced()
        } else {
            SharedPref.cacheEventDismiss(token, Date().time, context)
        }
    }

    /**
     * Marks this message as received / delivered on the server
     *
     * @param message [PushMessage] to record log event
     * @param context context used to cache the event when the SDK is not initialized
     */
    private fun recordPushReceivedEvent(
        message: PushMessage,
        context: Context,
    ) {
        // Same pattern as the dismissed event: a forced send when initialized, otherwise a cached
        // delivery entry with a timestamp.
        if (CoreInternal.sharedInstance().isInitialized()) {
            val event =
                hashMapOf<String, Any?>().apply {
                    put("i", message.id)
                }
            CoreInternal.sharedInstance().events().recordSystemEvent("push_notification_received", event)
            CoreInternal.sharedInstance().sendEventsForced()
        } else {
            SharedPref.cacheEventDelivery(message.id, Date().time, context)
        }
    }

    /**
     * Records a push rejection event for the given message.
     *
     * @param context the context used to cache the rejection event
     * @param message the message to record a push rejection event for
     */
    private fun recordPushRejectionEvent(
        context: Context,
        message: PushMessage,
    ) {
        // Unlike the received and dismissed events, no forced send follows the recorded event.
        if (CoreInternal.sharedInstance().isInitialized()) {
            val event =
                hashMapOf<String, Any?>().apply {
                    put("i", message.id)
                }
            CoreInternal.sharedInstance().events().recordSystemEvent("push_notification_rejected", event)
        } else {
            SharedPref.cacheEventRejection(message.id, Date().time, context)
        }
    }

    /**
     * Sends a GET to serverURL/api/sdk/track/delivered with the token as a query parameter, over a
     * Firebase Performance instrumented connection. Reading responseCode triggers the request. The
     * response code is only logged.
     */
    private fun reportDelivered(token: String?) {
        var urlConnection: HttpURLConnection? = null
        try {
            val serverURL = CoreInternal.sharedInstance().serverURL
            val url = URL("$serverURL/api/sdk/track/delivered?token=$token")
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            val responseCode =
                try {
                    urlConnection.responseCode
                } catch (e: Exception) {
                    CoreInternal.sharedInstance()
                        .L.e("[PushHandler, sendDeliveryEvent] Failed to send delivery event.", e)
                    // The early return still runs the finally block, so the connection is
                    // disconnected on every path.
                    return
                }
            CoreInternal.sharedInstance()
                .L.d("[PushHandler, sendDeliveryEvent]  Delivery Event sent. Response code: $responseCode")
        } catch (e: Exception) {
            CoreInternal.sharedInstance().L.e("[PushHandler, sendDeliveryEvent] Failed to send delivery event.", e)
        } finally {
            urlConnection?.disconnect()
        }
    }

    /**
     * Creates a single-thread executor for each call. shutdown lets the queued report finish, then
     * the thread ends, so the caller never waits on the network.
     */
    private fun sendDeliveryEvent(token: String?) {
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
        executor.execute {
            reportDelivered(token)
        }
        executor.shutdown()
    }

    /**
     * Stores the channel id as the latest channel unless it is the push-amp channel; createWorker
     * reads it to decide between creating and deleting the amp channel. A null id is stored as
     * well.
     */
    private fun updatePushChannel(
        channelId: String?,
        context: Context,
    ) {
        if (channelId != PUSH_AMP_CHANNEL_ID) SharedPref.setLatestPushChannel(channelId, context)
    }

    /**
     * Requires a non-null body, so a message with only a title is not shown here. Steps run in
     * order: save the channel, report delivery over HTTP, record the received event, then display.
     * Returns null when there is no body; otherwise it returns displayNotification's result.
     */
    @JvmStatic
    fun displayMessage(
        context: Context,
        message: PushMessage?,
        channelId: String?,
        iconResId: Int,
        contentIntent: Intent?,
    ): Boolean? {
        CoreInternal.sharedInstance().L.d("[PushHandler, displayMessage] Displaying push message$message")
        updatePushChannel(channelId, context)
        if (message != null && message.message != null) {
            sendDeliveryEvent(message.id)
            recordPushReceivedEvent(message, context)
            return displayNotification(context, message, channelId, iconResId, contentIntent)
        } else {
            CoreInternal.sharedInstance().L.d("[PushHandler, displayMessage] No message to display.")
        }
        return null
    }

    /**
     * Throws IllegalStateException for a null application. A null provider becomes FCM when
     * Firebase classes exist, else HMS when Huawei classes exist. A requested provider whose
     * library is missing is swapped for the other one. For example, FCM requested with only HMS
     * present gives HMS.
     */
    @JvmStatic
    fun init(
        application: Application?,
        provider: CoreProxy.MessagingProvider?,
    ) {
        CoreInternal.sharedInstance().L.i("[PushHandler, init] Initialising [Intrack] Push, App:[${application != null}], provider:[$provider]")
        if (application == null) {
            throw IllegalStateException("Non null application must be provided!")
        }
        this.provider = provider
        if (provider == null) {
            if (UtilsMessaging.reflectiveClassExists(FIREBASE_MESSAGING_CLASS)) {
                this.provider = CoreProxy.MessagingProvider.FCM
            } else if (UtilsMessaging.reflectiveClassExists(HUAWEI_MESSAGING_CLASS)) {
                this.provider = CoreProxy.MessagingProvider.HMS
            }
        } else {
            if (provider == CoreProxy.MessagingProvider.FCM && !UtilsMessaging.reflectiveClassExists(FIREBASE_MESSAGING_CLASS)) {
                this.provider = CoreProxy.MessagingProvider.HMS
            } else if (this.provider == CoreProxy.MessagingProvider.HMS && !UtilsMessaging.reflectiveClassExists(HUAWEI_MESSAGING_CLASS)) {
                this.provider = CoreProxy.MessagingProvider.FCM
            }
        }
        // The choice is checked again because a swap can land on a library that is also missing.
        // In that case the method logs and returns before any state is saved or any worker,
        // callback or refresh is set up.
        if (this.provider == CoreProxy.MessagingProvider.FCM && !UtilsMessaging.reflectiveClassExists(FIREBASE_MESSAGING_CLASS)) {
            CoreInternal.sharedInstance()
                .L.e("No FirebaseMessaging class in the class path. Please either add it to your gradle config or don't use PushHandler.")
            return
        } else if (this.provider == CoreProxy.MessagingProvider.HMS && !UtilsMessaging.reflectiveClassExists(HUAWEI_MESSAGING_CLASS)) {
            CoreInternal.sharedInstance()
                .L.e("No HmsMessageService class in the class path. Please either add it to your gradle config or don't use PushHandler.")
            return
        } else if (this.provider == null) {
            CoreInternal.sharedInstance()
                .L.e("Neither FirebaseMessaging, nor HmsMessageService class in the class path. Please either add Firebase / Huawei dependencies or don't use PushHandler.")
            return
        }
        SharedPref.cacheLastMessagingMode(1, application)
        // The provider is stored as a code: 1 for FCM, 2 for HMS.
        SharedPref.storeMessagingProvider(if (this.provider == CoreProxy.MessagingProvider.FCM) 1 else 2, application)
        if (callbacks == null) {
            callbacks =
                object : Application.ActivityLifecycleCallbacks {
                    override fun onActivityCreated(
                        activity: Activity,
                        savedInstanceState: Bundle?,
                    ) {
                    }

                    override fun onActivityStarted(activity: Activity) {
                        PushHandler.activity = activity
                    }

                    override fun onActivityResumed(activity: Activity) {
                    }

                    override fun onActivityPaused(activity: Activity) {
                    }

                    override fun onActivityStopped(activity: Activity) {
                        // Clears the field only when the stopping activity is the tracked one, so
                        // a newer started activity is not lost when an older one stops after it.
                        if (activity == PushHandler.activity) {
                            PushHandler.activity = null
                        }
                    }

                    override fun onActivitySaveInstanceState(
                        activity: Activity,
                        outState: Bundle,
                    ) {
                    }

                    override fun onActivityDestroyed(activity: Activity) {
                    }
                }

            application.registerActivityLifecycleCallbacks(callbacks)
        }
        createWorker(application)
        // Runs on its own thread because fetching an FCM token blocks until the Task completes.
        Thread { refreshPushTokenIfDue(application) }.start()
    }

    /**
     * The provider is always assumed to be FCM for this overload.
     */
    @JvmStatic
    fun onTokenRefresh(token: String?) {
        onTokenRefresh(token, CoreProxy.MessagingProvider.FCM)
    }

    /**
     * Ignored unless the SDK is initialized and push consent is granted; otherwise it forwards the
     * token and provider to the core SDK's onRegistrationId.
     */
    @JvmStatic
    fun onTokenRefresh(token: String?, provider: CoreProxy.MessagingProvider?) {
        if (!CoreInternal.sharedInstance().isInitialized()) {
            CoreInternal.sharedInstance().L.i("[PushHandler, onTokenRefresh] SDK is not initialized, ignoring call")
            return
        }
        if (!getPushConsent(null)) {
            CoreInternal.sharedInstance().L.i("[PushHandler, onTokenRefresh] Consent not given, ignoring call")
            return
        }
        CoreInternal.sharedInstance().L.i("[PushHandler, onTokenRefresh] Refreshing FCM push token, for [" + provider + "]")
        CoreInternal.sharedInstance().onRegistrationId(token, provider)
    }
}
