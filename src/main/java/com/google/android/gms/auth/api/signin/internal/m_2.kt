/*
 * Behaves according to the selector a and the object held in c. As a success listener it completes
 * a pending task or, given a Bundle of flags, sets up cast analytics logging and reloads persisted
 * feature-usage records. As a session listener it notifies transfer listeners when a session ends
 * and, for transfer type 2, reloads saved media state into the started session. Other members pick
 * a call adapter, clear stored entries under a lock, or set a null result. Each method casts c to
 * the type it expects, so the constructor used must match the methods called.
 */
package com.google.android.gms.auth.api.signin.internal

import adapters.CallAdapter
import android.content.Context
import android.os.Bundle
import apicall.ApiCall
import app.notification.NotificationParams
import app.tasks.CompletionListener
import app.tasks.CompletionResult
import app.tasks.CompletionSource
import app.tasks.SuccessListener
import backends.Destination
import castmedia.LoadRequest
import castmedia.MediaClient
import castsession.CastContextHolder
import castsession.LaunchHelper
import castsession.SessionListener
import castsession.TransferListener
import com.google.android.gms.common.Feature
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.cast.K1_2
import com.google.android.gms.internal.cast.W_2
import com.google.android.gms.internal.cast.a0_2
import com.google.android.gms.internal.cast.u2_2
import com.google.android.gms.internal.cast.z_2
import com.google.android.gms.internal.cast.zzln
import com.google.firebase.messaging.H_2
import encoding.Encoding
import helpers.Strings
import io.reactivex.exceptions.CompositeException
import java.lang.reflect.ParameterizedType
import jobs.PendingTask
import transport.ListSizeKt

class m_2 : SuccessListener<Any?>, SessionListener<LaunchHelper>, CompletionListener<Any?> {
    // Selects what onSuccess does: 3 completes a pending task, any other value sets up cast analytics.
    @JvmField
    val a: Int

    /**
     * Delegate whose runtime type must suit the method invoked: PendingTask, CastContextHolder,
     * z_2, H_2.a_2, a factory list or a_2 storage; a mismatch throws ClassCastException.
     */
    @JvmField
    var c: Any? = null

    override fun onSuccess(result: Any?) {
        when (a) {
            // Requires c to hold a PendingTask whose source is a CompletionSource, otherwise the
            // casts throw.
            3 -> {
                ((c as PendingTask).source as CompletionSource).task.complete()
            }
            else -> {
                (c as CastContextHolder).run {
                    // The result must be a Bundle; a flag missing from it reads as false.
                    val bundle = result as Bundle
                    // The logger is built on every call, but it is configured further only when at
                    // least one flag is on.
                    val castSessionClientAnalyticsLogger = a0_2(
                        context,
                        castOptions,
                        crashanalyticsClient,
                        castMediaOptions,
                        featureFlags
                    )
                    val enableFirelogClientSessionUpload = bundle.getBoolean(
                        "com.google.android.gms.cast.FLAG_CLIENT_SESSION_ANALYTICS_ENABLED",
                    )
                    val enableFirelogClientFeatureUsage = bundle.getBoolean(
                        "com.google.android.gms.cast.FLAG_CLIENT_FEATURE_USAGE_ANALYTICS_ENABLED",
                    )
                    // With both flags off nothing else happens and the new logger is simply
                    // dropped.
                    if (enableFirelogClientSessionUpload || enableFirelogClientFeatureUsage) {
                        val packageName = context.packageName
                        val fileName = Strings.concat(packageName, ".client_cast_analytics_data")
                        // Upload mode 0, or a missing key since getLong defaults to 0, gives f =
                        // 1; any other value gives f = 2.
                        castSessionClientAnalyticsLogger.f = if (bundle.getLong(
                                "com.google.android.gms.cast.FLAG_FIRELOG_UPLOAD_MODE") == 0L
                        ) 1 else 2
                        // The context is handed to ListSizeKt before instance() is called below.
                        ListSizeKt.init(context)
                        castSessionClientAnalyticsLogger.e = ListSizeKt.instance().factory(Destination.DEFAULT)
                            .transport("CAST_SENDER_SDK", Encoding("proto"), W_2.a)
                        // Mode 0 is MODE_PRIVATE; these same preferences feed both the
                        // dictionary-read listener and the usage tracker.
                        val sp =
                            context.applicationContext.getSharedPreferences(fileName, 0)
                        if (enableFirelogClientSessionUpload) {
                            // Both dictionary keys are sent in a single read; automatic resolution
                            // of missing features is turned off for it.
                            val keys = arrayOf(
                                "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_ERROR",
                                "com.google.android.gms.cast.DICTIONARY_CAST_STATUS_CODES_TO_APP_SESSION_CHANGE_REASON"
                            )
                            val taskBuilder = ApiCall.builder()
                            val params = NotificationParams()
                            params.keys = keys
                            taskBuilder.execute = params
                            taskBuilder.features = arrayOf<Feature>(com.google.android.gms.cast.h_2.c)
                            taskBuilder.autoResolveMissingFeatures = false
                            taskBuilder.methodKey = 8426
                            // Only when the read succeeds does the listener built from the logger,
                            // package name and preferences receive the result.
                            castOptions.doRead(taskBuilder.build())
                                .addSuccessListener(androidx.navigation.o_2(castSessionClientAnalyticsLogger,
                                    packageName,
                                    sp,
                                    1))
                        }
                        if (enableFirelogClientFeatureUsage) {
                            Preconditions.checkNotNull(sp)
                            // The tracker is created once under the class lock; later calls reuse
                            // it even if sp or the logger differ.
                            val usageTracker = synchronized(u2_2::class.java) {
                                if (u2_2.k == null) {
                                    u2_2.k = u2_2(sp, castSessionClientAnalyticsLogger, packageName)
                                }
                                u2_2.k
                            }
                            val prefs = usageTracker.b
                            val storedSdkVersion = prefs.getString("feature_usage_sdk_version", null)
                            val storedPackageName = prefs.getString("feature_usage_package_name", null)
                            val features = usageTracker.f
                            // The feature sets and last-report time are reset before reloading, so
                            // repeated calls don't pile up entries.
                            features.clear()
                            val reportedFeatures = usageTracker.g
                            reportedFeatures.clear()
                            usageTracker.h = 0L
                            val sdkVersion = u2_2.j
                            val versionMatches = sdkVersion == storedSdkVersion
                            val trackerPackageName = usageTracker.c
                            // Stored records are reused only when both the SDK version and the
                            // package name match what was saved; otherwise they are all purged.
                            if (versionMatches && trackerPackageName == storedPackageName) {
                                usageTracker.h = prefs.getLong("feature_usage_last_report_time", 0L)
                                val currentTimeMillis = System.currentTimeMillis()
                                val expiredKeys = HashSet<String>()
                                for (key in prefs.all.keys) {
                                    if (key.startsWith("feature_usage_timestamp_")) {
                                        // A timestamp of 0 is never treated as expired.
                                        val timestamp = prefs.getLong(key, 0L)
                                        // Drop entries older than two weeks
                                        if (timestamp != 0L && currentTimeMillis - timestamp > 1209600000L) {
                                            expiredKeys.add(key)
                                            continue
                                        }
                                        // The reported prefix is tested before the detected one,
                                        // and an expired key reaches neither test.
                                        if (key.startsWith("feature_usage_timestamp_reported_feature_")) {
                                            // Both feature prefixes are 41 characters long, so
                                            // "feature_usage_timestamp_detected_feature_X" yields
                                            // "X".
                                            val feature = u2_2.b(key.substring(41))
                                            // A reported feature also counts as detected.
                                            reportedFeatures.add(feature)
                                            features.add(feature)
                                            continue
                                        }
                                        if (key.startsWith("feature_usage_timestamp_detected_feature_")) {
                                            features.add(u2_2.b(key.substring(41)))
                                        }
                                    }
                                }
                                // Expired keys are handed to usageTracker.c in one batch after the
                                // scan has finished.
                                usageTracker.c(expiredKeys)
                                Preconditions.checkNotNull(usageTracker.e)
                                Preconditions.checkNotNull(usageTracker.d)
                                usageTracker.e.post(usageTracker.d)
                            } else {
                                // On a mismatch, every timestamp key and the last report time are
                                // discarded, then the current version and package are saved so the
                                // next run can match.
                                val staleKeys = HashSet<String>()
                                for (key in prefs.all.keys) {
                                    if (key.startsWith("feature_usage_timestamp_")) {
                                        staleKeys.add(key)
                                    }
                                }
                                staleKeys.add("feature_usage_last_report_time")
                                usageTracker.c(staleKeys)
                                prefs.edit().putString("feature_usage_sdk_version", sdkVersion)
                                    .putString("feature_usage_package_name", trackerPackageName).apply()
                            }
                            u2_2.a(zzln.CAST_CONTEXT)
                        }
                        // Created only once; a later call with a different logger keeps the first
                        // instance.
                        if (K1_2.p == null) {
                            K1_2.p = K1_2(
                                castSessionClientAnalyticsLogger, packageName,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores the task outcome and sets a null result, so c must hold an H_2.a_2.
     */
    override fun onComplete(task: CompletionResult<Any?>) {
        (c as H_2.a_2).b.setResult(null)
    }

    //region CastSession
    override fun onSessionResumed(session: LaunchHelper, resuming: Boolean) {}
    override fun onSessionStartFailed(session: LaunchHelper, i: Int) {}
    override fun onSessionEnded(session: LaunchHelper, error: Int) {
        val logger = z_2.i
        logger.debug("onSessionEnded with error = %d", error)
        (c as z_2).run {
            val transferType = e
            // Transfer type 0 or a null session state suppresses notification, but c() can still
            // run below.
            if (transferType == 0) {
                logger.debug("No need to notify transferred if the transfer type is unknown")
            } else if (h == null) {
                logger.debug("No need to notify with null sessionState")
            } else {
                logger.debug("notify transferred with type = %d, sessionState = %s",
                    transferType,
                    h)
                // Iterates over a copy, so listeners may register or unregister during
                // onTransferred without disturbing the loop.
                val listeners = HashSet<TransferListener>(b)
                for (listener in listeners) {
                    listener.onTransferred(e)
                }
            }
            // For transfer type 2 this returns before c(), leaving the state for onSessionStarted,
            // which restores it and then calls c() itself.
            if (e == 2) return
            c()
        }
    }
    override fun onSessionResuming(session: LaunchHelper, sessionId: String) {}
    override fun onSessionStarted(session: LaunchHelper, sessionId: String) {
        val logger = z_2.i
        (c as z_2).run {
            logger.debug("onSessionStarted with transferType = %d", e)
            // Restoring needs a.zzg() to hold and transfer type 2, then saved state, a media
            // client and load data, each checked in turn.
            if (a.zzg() &&
                e == 2
            ) {
                if (h == null) {
                    logger.debug("skip restoring session state due to null SessionState")
                } else {
                    val originRemoteClient = a()
                    if (originRemoteClient == null) {
                        logger.debug("skip restoring session state due to null RemoteMediaClient")
                    } else {
                        logger.debug("resume SessionState to current session")
                        val loadRequestData = h?.loadRequestData
                        if (loadRequestData != null) {
                            MediaClient.logger.debug("resume SessionState")
                            // checkMainThread throws when called off the main thread, so this path
                            // must run on it.
                            Preconditions.checkMainThread("Must be called from the main thread.")
                            // A disconnected client gets notConnectedResult instead of the load
                            // request.
                            if (!originRemoteClient.isConnected()) {
                                MediaClient.notConnectedResult()
                            } else {
                                MediaClient.execute(LoadRequest(originRemoteClient, loadRequestData))
                            }
                        }
                    }
                }
            }
            // c() runs on every start, whether or not state was restored.
            c()
        }
    }
    override fun onSessionStarting(session: LaunchHelper) {}
    override fun onSessionEnding(session: LaunchHelper) {}
    override fun onSessionResumeFailed(session: LaunchHelper, i: Int) {}
    override fun onSessionSuspended(session: LaunchHelper, i: Int) {}
    //endregion

    // Tries each stream adapter factory in turn and reports every failure if none fits.
    @Suppress("UNCHECKED_CAST")
    fun c(type: ParameterizedType): CallAdapter<*, *> {
        // Each factory's exception is collected; the first factory that returns without throwing
        // wins, so list order sets priority.
        val thrownByFactories = ArrayList<Throwable>()
        for (callAdapterFactory in c as List<CallAdapter.Factory>) {
            try {
                return callAdapterFactory.create(type)
            } catch (e: Throwable) {
                thrownByFactories.add(e)
            }
        }
        // Every collected failure is attached as the cause, in factory order.
        throw IllegalStateException(
            "Cannot resolve stream adapter for type $type.",
            CompositeException(*thrownByFactories.toTypedArray()))
    }

    @Synchronized
    fun e() {
        // The clear runs while holding both this object's monitor and storage.a's lock; finally
        // releases the lock even if clearing throws, and apply() writes asynchronously.
        val storage = c as a_2
        val lock = storage.a
        lock.lock()
        try {
            storage.b.edit().clear().apply()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Sets a to 2 and leaves c null, so every method that casts c fails until c is assigned.
     */
    constructor() {
        a = 2
    }

    /**
     * kind selects the onSuccess branch; delegate must match the methods that will later be
     * called.
     */
    constructor(delegate: Any?, kind: Int) {
        a = kind
        c = delegate
    }

    /**
     * Sets a to 0 and calls storage.b() and then storage.c() right after obtaining the storage.
     */
    constructor(context: Context) {
        a = 0
        val storage = a_2.a(context)
        c = storage
        storage.b()
        storage.c()
    }

    companion object {
        /**
         * Shared instance, created lazily on first request.
         */
        @JvmField
        var d: m_2? = null

        @JvmStatic
        fun d(context: Context): m_2 = synchronized(m_2::class.java) {
            i(context.applicationContext)
        }

        @JvmStatic
        fun i(context: Context): m_2 = synchronized(m_2::class.java) {
            // The first call creates and caches the instance; later calls return it and ignore
            // their context.
            d ?: m_2(context).also { d = it }
        }
    }
}
