/*
 * Runs one of several unrelated jobs chosen by the integer taskId inside run(), with target and
 * argument cast to whatever that job needs. The jobs are: passing a finished task's result through
 * a continuation to a listener, resuming a coroutine from a future, an install-referrer request,
 * the long startup sequence of the v0_2 measurement object, sending an app launch through a
 * service, installing an event interceptor, and completing a CompletionSource from a messaging
 * call. The constructors only store the three fields and do no checking, so a target or argument
 * of the wrong type fails with ClassCastException only when run() executes. Branch 4 creates
 * components in a fixed order, guards three of them against a second initialization, and then
 * settles identifiers, consent and stored preferences before handing work to the service client.
 */
package app.tasks

import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import androidx.concurrent.futures.AbstractResolvableFuture
import com.google.android.gms.internal.cast.S_2
import com.google.android.gms.internal.cast.U_2
import com.google.android.gms.internal.measurement.K4_2
import com.google.android.gms.internal.measurement.L_2
import com.google.android.gms.internal.measurement.X_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.measurement.internal.A_2
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService
import com.google.android.gms.measurement.internal.F0_2
import com.google.android.gms.measurement.internal.F1_2
import com.google.android.gms.measurement.internal.G_2
import com.google.android.gms.measurement.internal.K_2
import com.google.android.gms.measurement.internal.L0_2
import com.google.android.gms.measurement.internal.N_2
import com.google.android.gms.measurement.internal.P0_2
import com.google.android.gms.measurement.internal.e0_2
import com.google.android.gms.measurement.internal.f_2
import com.google.android.gms.measurement.internal.i0_2
import com.google.android.gms.measurement.internal.i2_2
import com.google.android.gms.measurement.internal.q0_2
import com.google.android.gms.measurement.internal.v0_2
import com.google.android.gms.measurement.internal.x0_2
import com.google.android.gms.measurement.internal.zzp
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.messaging.FirebaseMessaging
import java.security.SecureRandom
import java.util.Arrays
import java.util.Random
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicReference
import wrappers.InstantAppDetector
import wrappers.PackageWrappers

/**
 * Runnable whose work is selected by [taskId]; [target] and [argument] hold the objects that work runs on.
 */
class MeasurementTask : Runnable {
    /**
     * Selects the branch in run(). Values 0 to 7 have their own branches, and every other value
     * falls through to the messaging branch at the end.
     */
    @JvmField
    val taskId: Int
    /**
     * The object the chosen branch acts on. Its required type depends on taskId, for example a
     * ContinuationListener for 0, an i0_2 client for 3, a v0_2 for 4 and an F1_2 for 6.
     */
    @JvmField
    val target: Any?
    @JvmField
    val argument: Any?

    constructor(client: i0_2, referrerService: L_2, unusedClient: i0_2) {
        // This overload always selects branch 3. The first parameter becomes target and the
        // referrer service becomes argument, matching the casts made in that branch.
        taskId = 3
        target = client
        argument = referrerService
    }

    /**
     * General form with the parameters in the order target, taskId, argument.
     */
    constructor(target: Any?, taskId: Int, argument: Any?) {
        this.taskId = taskId
        this.target = target
        this.argument = argument
    }

    /**
     * Takes argument first and target third. The Boolean is never read; it only gives this
     * overload a signature different from the three-parameter constructor.
     */
    constructor(argument: Any?, taskId: Int, target: Any?, flag: Boolean) {
        this.taskId = taskId
        this.argument = argument
        this.target = target
    }

    /**
     * Each branch re-casts target and argument itself. Branches 0, 3 (only if the referrer call is
     * skipped by a throw) and 4 may leave early with return, and branch 3 always ends by throwing.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                // Branch 0 expects argument to be a PendingTask that has already finished, because
                // getResult() is called directly and any stored failure comes back as an
                // exception.
                val listener = target as ContinuationListener<Any?, Any?>
                val then: PendingTask<Any?>? = try {
                    listener.continuation.then((argument as PendingTask<Any?>).getResult())
                } catch (e: RuntimeExecutionException) {
                    // RuntimeExecutionException wraps the real failure. When the cause is an
                    // Exception the listener receives that cause; when the cause is null or an
                    // Error, the wrapper itself is reported.
                    if (e.cause is Exception) {
                        listener.onFailure(e.cause as Exception)
                        return
                    }
                    listener.onFailure(e)
                    return
                } catch (e: CancellationException) {
                    // CancellationException is reported as a cancel rather than a failure. It must
                    // be caught before the generic Exception handler, because it is a subclass of
                    // IllegalStateException and would otherwise land there.
                    listener.onCanceled()
                    return
                } catch (e: Exception) {
                    listener.onFailure(e)
                    return
                }

                // A continuation that returns null is turned into a failure carrying a
                // NullPointerException, so the listener always receives exactly one outcome.
                if (then == null) {
                    listener.onFailure(NullPointerException("Continuation returned null"))
                } else {
                    // The same listener is attached for success, failure and cancel on the task
                    // the continuation returned, so the chained task's final state reaches the
                    // listener on the listener executor.
                    val executor = DefaultExecutors.listenerExecutor
                    then.addOnSuccessListener(executor, listener)
                    then.addOnFailureListener(executor, listener)
                    then.addOnCanceledListener(executor, listener)
                }
            }

            1 -> {
                val future = argument as com.google.common.util.concurrent.p_2<*>
                val continuation = target as kotlinx.coroutines.k_2<Any?>
                // Branch 1: a cancelled future takes the continuation.r(null) path and never
                // reaches resumeWith.
                if (future.isCancelled) {
                    continuation.r(null)
                } else {
                    try {
                        // An ExecutionException raised while reading the future's value is
                        // unwrapped to its cause. Because of the !!, an ExecutionException without
                        // a cause throws NullPointerException here instead of resuming the
                        // continuation.
                        continuation.resumeWith(Result.success(AbstractResolvableFuture.e(future)))
                    } catch (e: ExecutionException) {
                        continuation.resumeWith(Result.failure(e.cause!!))
                    }
                }
            }

            2 -> {
                val list = (argument as U_2).e
                list?.isEmpty()
                (target as S_2).zza()
            }

            // Branch 3 calls worker.g() before and after the referrer request, and the request
            // Bundle carries only the package name taken from client.a.
            3 -> {
                val client = target as i0_2
                val connection = client.c
                val referrerService = argument as L_2
                val scion = connection.a
                val worker = scion.j
                v0_2.j(worker)
                worker.g()
                val bundle = Bundle()
                bundle.putString("package_name", client.a)
                try {
                    // A null response and a thrown exception are each only logged. Neither stops
                    // the branch, and both paths continue to the same final steps.
                    if (referrerService.b(bundle) == null) {
                        val log = scion.i
                        v0_2.j(log)
                        log.f.a("Install Referrer Service returned a null response")
                    }
                } catch (e: Exception) {
                    val log = scion.i
                    v0_2.j(log)
                    log.f.b("Exception occurred while retrieving the Install Referrer", e.message)
                }
                val worker2 = scion.j
                v0_2.j(worker2)
                worker2.g()
                // Every path through branch 3 ends by throwing IllegalStateException, which
                // propagates out of run() to whichever thread executes this task.
                throw IllegalStateException("Unexpected call on client side")
            }

            // Branch 4 starts with scion.j and worker.g(), then builds and assigns components in
            // order: the l_2 info component to scion.v, the L_2 app info (built from initParams.f)
            // to scion.w, N_2 to scion.t and F1_2 to scion.u. Later steps read scion.w as
            // identity, so this order must be kept.
            4 -> {
                val scion = target as v0_2
                val worker = scion.j
                v0_2.j(worker)
                worker.g()
                val config = scion.g
                val infoComponent = com.google.android.gms.measurement.internal.l_2(scion)
                infoComponent.j()
                scion.v = infoComponent
                val initParams = argument as P0_2
                val appInfo = com.google.android.gms.measurement.internal.L_2(scion, initParams.f)
                appInfo.i()
                scion.w = appInfo
                val storeComponent = N_2(scion)
                storeComponent.i()
                scion.t = storeComponent
                val serviceClient = F1_2(scion)
                serviceClient.i()
                scion.u = serviceClient
                val utils = scion.l
                // utils.b is set only at the end of this block, so an exception thrown partway
                // leaves utils marked uninitialized. A second pass through branch 4 with the same
                // scion throws here.
                if (utils.b) {
                    throw IllegalStateException("Can't initialize twice")
                }
                utils.g()
                // A random id of zero is redrawn once from SecureRandom. If the second draw is
                // also zero, only a log line is written, and that second value is still the one
                // stored in utils.d.
                val random: Random = SecureRandom()
                var nextLong = random.nextLong()
                if (nextLong == 0L) {
                    nextLong = random.nextLong()
                    if (nextLong == 0L) {
                        val utilsLog = utils.a.i
                        v0_2.j(utilsLog)
                        utilsLog.i.a("Utils falling back to Random for random id")
                    }
                }
                utils.d.set(nextLong)
                val utilsScion = utils.a
                // F counts completed component initializations. The utils, prefs and identity
                // blocks each add one, and the total is compared against scion.E after startup.
                utilsScion.F.incrementAndGet()
                utils.b = true
                val prefs = scion.h
                if (prefs.b) {
                    throw IllegalStateException("Can't initialize twice")
                }
                // The preferences file is opened with mode 0 (private). o records whether
                // has_been_opened was already true before this run. On the very first run the flag
                // is written as true, so every later run reads true.
                prefs.c = prefs.a.a.getSharedPreferences("com.google.android.gms.measurement.prefs", 0)
                prefs.o = prefs.c.getBoolean("has_been_opened", false)
                if (!prefs.o) {
                    val edit = prefs.c.edit()
                    edit.putBoolean("has_been_opened", true)
                    edit.apply()
                }
                // The value from G_2.d is clamped to be no lower than 0 before it is given to
                // e0_2. For example, a configured -5 becomes 0.
                prefs.d = e0_2(prefs, Math.max(0L, G_2.d.a(null)))
                prefs.a.F.incrementAndGet()
                prefs.b = true
                val identity = scion.w
                if (identity.b) {
                    throw IllegalStateException("Can't initialize twice")
                }
                val appScion = identity.a
                val context = appScion.a
                val appConfig = appScion.g
                var appIdOverride = appScion.s
                val packageName = context.packageName
                val packageManager = context.packageManager
                val log = appScion.i
                // These defaults remain when there is no PackageManager or a lookup fails: version
                // code Int.MIN_VALUE, version name "Unknown" and installer "unknown".
                var versionCode = Int.MIN_VALUE
                var versionName: String? = "Unknown"
                var installerPackageName: String? = "unknown"
                if (packageManager == null) {
                    v0_2.j(log)
                    log.f.b(
                        "PackageManager is null, app identity information might be inaccurate. appId",
                        com.google.android.gms.measurement.internal.U_2.n(packageName)
                    )
                } else {
                    try {
                        installerPackageName = packageManager.getInstallerPackageName(packageName)
                    } catch (e2: IllegalArgumentException) {
                        v0_2.j(log)
                        log.f.b(
                            "Error retrieving app installer package name. appId",
                            com.google.android.gms.measurement.internal.U_2.n(packageName)
                        )
                    }
                    // The installer name is normalized. A null installer becomes "manual_install",
                    // com.android.vending becomes the empty string, and any other installer name
                    // is kept as it is.
                    if (installerPackageName == null) {
                        installerPackageName = "manual_install"
                    } else if ("com.android.vending" == installerPackageName) {
                        installerPackageName = ""
                    }
                    var appName = "Unknown"
                    try {
                        // If NameNotFoundException is thrown, the version name and code keep their
                        // defaults. appName is used only in the log message for that case.
                        val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
                        if (packageInfo != null) {
                            val label = packageManager.getApplicationLabel(packageInfo.applicationInfo)
                            appName = if (!TextUtils.isEmpty(label)) label.toString() else "Unknown"
                            versionName = packageInfo.versionName
                            versionCode = packageInfo.versionCode
                        }
                    } catch (e3: PackageManager.NameNotFoundException) {
                        v0_2.j(log)
                        log.f.c(
                            "Error retrieving package info. appId, appName",
                            com.google.android.gms.measurement.internal.U_2.n(packageName),
                            appName
                        )
                    }
                }
                identity.c = packageName
                identity.f = installerPackageName
                identity.d = versionName
                identity.e = versionCode
                identity.g = 0L
                val adMobAppId = appScion.b
                // The AdMob id from appScion.b is used only when it is non-empty and appScion.c
                // equals "am". It is applied after the ids are reset below.
                val useAdMobAppId = !TextUtils.isEmpty(adMobAppId) && "am" == appScion.c
                // Here the status code only chooses a log message. Any value outside 0 to 7 logs
                // the denied-storage-consent message, and code 0 also triggers the enabled log
                // inside the id block further down.
                val statusCode = appScion.k()
                when (statusCode) {
                    0 -> {
                        v0_2.j(log)
                        log.n.a("App measurement collection enabled")
                    }

                    1 -> {
                        v0_2.j(log)
                        log.l.a("App measurement deactivated via the manifest")
                    }

                    2 -> {
                        v0_2.j(log)
                        log.n.a("App measurement deactivated via the init parameters")
                    }

                    3 -> {
                        v0_2.j(log)
                        log.l.a("App measurement disabled by setAnalyticsCollectionEnabled(false)")
                    }

                    4 -> {
                        v0_2.j(log)
                        log.l.a("App measurement disabled via the manifest")
                    }

                    5 -> {
                        v0_2.j(log)
                        log.n.a("App measurement disabled via the init parameters")
                    }

                    6 -> {
                        v0_2.j(log)
                        log.k.a("App measurement deactivated via resources. This method is being deprecated. Please refer to https://firebase.google.com/support/guides/disable-analytics")
                    }

                    7 -> {
                        v0_2.j(log)
                        log.l.a("App measurement disabled via the global data collection setting")
                    }

                    else -> {
                        v0_2.j(log)
                        log.l.a("App measurement disabled due to denied storage consent")
                    }
                }
                // All three ids are cleared before they are resolved, so if the try block fails, k
                // and m stay empty and l holds at most the AdMob id set just below.
                identity.k = ""
                identity.l = ""
                identity.m = ""
                if (useAdMobAppId) {
                    identity.l = adMobAppId
                }
                try {
                    val googleAppId = A_2.b(context, appIdOverride)
                    identity.k = if (!TextUtils.isEmpty(googleAppId)) googleAppId else ""
                    K4_2.a()
                    // When G_2.e0 is on, a missing override is replaced by q0_2.a(context), and
                    // ga_app_id is read from resources. admob_app_id from resources then
                    // overwrites l whenever either the Google id or the GA id is non-empty. For
                    // example, an empty Google id with a GA id of "x" still replaces l.
                    val useGaAppId = appConfig.p(null, G_2.e0)
                    if (useGaAppId) {
                        val resources = context.resources
                        if (TextUtils.isEmpty(appIdOverride)) {
                            appIdOverride = q0_2.a(context)
                        }
                        val gaAppId = q0_2.b(resources, "ga_app_id", appIdOverride)
                        identity.m = if (!TextUtils.isEmpty(gaAppId)) gaAppId else ""
                        if (!TextUtils.isEmpty(googleAppId) || !TextUtils.isEmpty(gaAppId)) {
                            identity.l = q0_2.b(resources, "admob_app_id", appIdOverride)
                        }
                    } else if (!TextUtils.isEmpty(googleAppId)) {
                        identity.l = q0_2.b(
                            context.resources,
                            "admob_app_id",
                            if (TextUtils.isEmpty(appIdOverride)) q0_2.a(context) else appIdOverride
                        )
                    }
                    // The enabled log shows the Google app id k, or falls back to l when k is
                    // empty.
                    if (statusCode == 0) {
                        v0_2.j(log)
                        log.n.c(
                            "App measurement enabled for app package, google app id",
                            identity.c,
                            if (TextUtils.isEmpty(identity.k)) identity.l else identity.k
                        )
                    }
                } catch (e5: IllegalStateException) {
                    v0_2.j(log)
                    log.f.c(
                        "Fetching Google App Id failed with exception. appId",
                        com.google.android.gms.measurement.internal.U_2.n(packageName),
                        e5
                    )
                }
                // The safelist starts as null and is set below only if it passes validation.
                identity.i = null
                com.google.android.gms.common.internal.j_2.e("analytics.safelisted_events")
                val metadata = appConfig.n()
                val configScion = appConfig.a
                // The safelist comes from a string-array resource whose id is stored under the
                // analytics.safelisted_events metadata key. A missing metadata bundle is logged,
                // while a missing key gives null without any log.
                val resourceId: Int? = if (metadata == null) {
                    val metadataLog = configScion.i
                    v0_2.j(metadataLog)
                    metadataLog.f.a("Failed to load metadata: Metadata bundle is null")
                    null
                } else if (metadata.containsKey("analytics.safelisted_events")) {
                    metadata.getInt("analytics.safelisted_events")
                } else {
                    null
                }
                val list: List<String>? = if (resourceId != null) {
                    try {
                        // A resource id that does not resolve is logged and treated as no list.
                        val strArr = configScion.a.resources.getStringArray(resourceId)
                        if (strArr != null) Arrays.asList(*strArr) else null
                    } catch (e: Resources.NotFoundException) {
                        val metadataLog = configScion.i
                        v0_2.j(metadataLog)
                        metadataLog.f.b("Failed to load string array from metadata: resource not found", e)
                        null
                    }
                } else {
                    null
                }
                // The safelist is only kept when it is absent or every entry is a valid event name.
                var safelistAccepted = true
                // An empty list is rejected with a log line. A list with even one name that fails
                // eventUtils.K is rejected as a whole. In both cases identity.i stays null. A null
                // list leaves safelistAccepted true and simply assigns null.
                if (list != null) {
                    if (list.size == 0) {
                        v0_2.j(log)
                        log.k.a("Safelisted event list is empty. Ignoring")
                        safelistAccepted = false
                    } else {
                        for (event in list) {
                            val eventUtils = appScion.l
                            v0_2.h(eventUtils)
                            if (!eventUtils.K("safelisted event", event)) {
                                safelistAccepted = false
                                break
                            }
                        }
                    }
                }
                if (safelistAccepted) {
                    identity.i = list
                }
                if (packageManager != null) {
                    // The instant-app flag is stored as 1 or 0, and it is forced to 0 when no
                    // PackageManager was available.
                    identity.j = if (InstantAppDetector.isInstantApp(context)) 1 else 0
                } else {
                    identity.j = 0
                }
                // This completes the identity block, which adds the third increment to the F
                // counter.
                appScion.F.incrementAndGet()
                identity.b = true
                val scionLog = scion.i
                v0_2.j(scionLog)
                config.l()
                val logger = scionLog.l
                logger.b("App measurement initialized, version", 43042L)
                v0_2.j(scionLog)
                logger.a("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE")
                val debugApp = appInfo.k()
                // The faster-debug hints are logged only when scion.b is empty. Faster mode is
                // reported as on only when the value read through utilsScion.g.h for the
                // debug.firebase.analytics.app key equals the non-empty debug app name returned by
                // appInfo.k().
                if (TextUtils.isEmpty(scion.b)) {
                    val fasterDebugEnabled =
                        if (TextUtils.isEmpty(debugApp)) {
                            false
                        } else {
                            utilsScion.g.h("debug.firebase.analytics.app") == debugApp
                        }
                    if (fasterDebugEnabled) {
                        v0_2.j(scionLog)
                        logger.a("Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.")
                    } else {
                        v0_2.j(scionLog)
                        val debugAppText = debugApp.toString()
                        logger.a(
                            if (debugAppText.length != 0) {
                                "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".plus(
                                    debugAppText
                                )
                            } else {
                                "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app "
                            }
                        )
                    }
                }
                v0_2.j(scionLog)
                scionLog.m.a("Debug-level message logging enabled")
                val expectedComponents = scion.E
                val initializedComponents = scion.F
                // If the number of initialized components differs from scion.E, the mismatch is
                // only logged and startup continues.
                if (expectedComponents != initializedComponents.get()) {
                    v0_2.j(scionLog)
                    scionLog.f.c(
                        "Not all components initialized", expectedComponents, initializedComponents.get()
                    )
                }
                // scion.x is set to true before consent and preferences are reconciled, so those
                // later steps run with the flag already set.
                scion.x = true
                val initArgs = initParams.g
                val worker2 = scion.j
                v0_2.j(worker2)
                worker2.g()
                v0_2.h(prefs)
                // consent starts as the stored value from prefs.l(). It is replaced only when one
                // of the sources below produces a non-null newConsent, and source 100 is the
                // default when nothing is stored.
                var consent = prefs.l()
                prefs.g()
                val preferences = prefs.k()
                var consentSource = 100
                val storedSource = preferences.getInt("consent_source", 100)
                val defaultAdStorage = config.o("google_analytics_default_allow_ad_storage")
                val defaultAnalyticsStorage = config.o("google_analytics_default_allow_analytics_storage")
                val firstOpenTime = scion.G
                val dataSource = scion.p
                // Consent comes from the manifest defaults, the stored source or the init arguments, in that order.
                var newConsent: f_2?
                if ((defaultAdStorage != null || defaultAnalyticsStorage != null) && prefs.o(-10)) {
                    newConsent = f_2(defaultAdStorage, defaultAnalyticsStorage)
                    consentSource = -10
                } else {
                    val noAppId = TextUtils.isEmpty(scion.n().l())
                    val defaultConsent = f_2.c
                    if (!noAppId && (storedSource == 0 || storedSource == 30 || storedSource == 10 || storedSource == 30 || storedSource == 30 || storedSource == 40)) {
                        v0_2.i(dataSource)
                        dataSource.s(defaultConsent, -10, firstOpenTime)
                        newConsent = null
                    } else {
                        v4_2.c.a.zza()
                        // Consent from the init arguments is considered only when initArgs.zzg is
                        // present and prefs.o(30) allows it, and either G_2.r0 is off or there is
                        // no app id.
                        if ((!config.p(null, G_2.r0) || TextUtils.isEmpty(scion.n().l())) &&
                            initArgs != null && initArgs.zzg != null && prefs.o(30)
                        ) {
                            val consentBundle = initArgs.zzg
                            newConsent = if (consentBundle == null) {
                                defaultConsent
                            } else {
                                f_2(
                                    f_2.g(consentBundle.getString("ad_storage")),
                                    f_2.g(consentBundle.getString("analytics_storage"))
                                )
                            }
                            // A bundle whose parsed consent equals the default f_2.c counts as no
                            // change, so nothing is written and source 30 is not recorded.
                            if (newConsent != defaultConsent) {
                                consentSource = 30
                            } else {
                                newConsent = null
                            }
                        } else {
                            newConsent = null
                        }
                    }
                }
                // A consent chosen above is persisted with its source and the first-open time, and
                // it becomes the consent passed to dataSource.t. dataSource.t is called on every
                // path.
                if (newConsent != null) {
                    v0_2.i(dataSource)
                    dataSource.s(newConsent, consentSource, firstOpenTime)
                    consent = newConsent
                }
                v0_2.i(dataSource)
                dataSource.t(consent)
                val firstOpen = prefs.e
                // The first-open time is written only when the stored value is 0, so an earlier
                // first open is never overwritten here.
                if (firstOpen.a() == 0L) {
                    v0_2.j(scionLog)
                    scionLog.n.b("Persisting first open", firstOpenTime)
                    firstOpen.b(firstOpenTime)
                }
                v0_2.i(dataSource)
                val consentState = dataSource.n
                // When both consentState.b() and consentState.c() are true, the stored
                // statePrefs.t value is reset to null.
                if (consentState.b() && consentState.c()) {
                    val statePrefs = consentState.a.h
                    v0_2.h(statePrefs)
                    statePrefs.t.b(null)
                }
                // When scion.g() is false, nothing is persisted. Permission and component problems
                // are logged only if scion.e() is true, and then the upload-impossible message
                // follows.
                if (!scion.g()) {
                    if (scion.e()) {
                        v0_2.h(utils)
                        if (!utils.M("android.permission.INTERNET")) {
                            v0_2.j(scionLog)
                            scionLog.f.a("App is missing INTERNET permission")
                        }
                        if (!utils.M("android.permission.ACCESS_NETWORK_STATE")) {
                            v0_2.j(scionLog)
                            scionLog.f.a("App is missing ACCESS_NETWORK_STATE permission")
                        }
                        val appContext = scion.a
                        if (!PackageWrappers.of(appContext).isCallerInstantApp() && !config.t()) {
                            if (!i2_2.R(appContext)) {
                                v0_2.j(scionLog)
                                scionLog.f.a("AppMeasurementReceiver not registered/enabled")
                            }
                            if (!i2_2.S(appContext)) {
                                v0_2.j(scionLog)
                                scionLog.f.a("AppMeasurementService not registered/enabled")
                            }
                        }
                        v0_2.j(scionLog)
                        scionLog.f.a("Uploading is not possible. App measurement disabled")
                    }
                } else {
                    val utilsComponent: L0_2 = utils
                    val noAppId = TextUtils.isEmpty(scion.n().l())
                    val appInstanceId = prefs.f
                    var hasAppId = !noAppId
                    // With no app id from scion.n().l(), the AdMob id l, read after h(), decides
                    // whether the id checks below run.
                    if (noAppId) {
                        val currentInfo = scion.n()
                        currentInfo.h()
                        hasAppId = !TextUtils.isEmpty(currentInfo.l)
                    }
                    if (hasAppId) {
                        v0_2.h(utilsComponent)
                        val gmpAppId = scion.n().l()
                        prefs.g()
                        val storedGmpAppId = prefs.k().getString("gmp_app_id", null)
                        val currentInfo = scion.n()
                        currentInfo.h()
                        val currentAdMobAppId = currentInfo.l
                        prefs.g()
                        // When i2_2.U reports that the current GMP or AdMob id differs from the
                        // stored ones, the whole preferences file is cleared. Only
                        // measurement_enabled is restored afterwards. Then o().l(), u.v() and
                        // u.u() run, the first-open time is re-persisted and the app instance id
                        // is cleared.
                        if (i2_2.U(gmpAppId, storedGmpAppId, currentAdMobAppId, prefs.k().getString("admob_app_id", null))) {
                            v0_2.j(scionLog)
                            scionLog.l.a("Rechecking which service to use due to a GMP App Id change")
                            prefs.g()
                            prefs.g()
                            // measurement_enabled is read before the clear because edit().clear()
                            // removes every key. It is written back only if it existed, so an
                            // absent key stays absent.
                            val measurementEnabled: Boolean? =
                                if (prefs.k().contains("measurement_enabled")) {
                                    prefs.k().getBoolean("measurement_enabled", true)
                                } else {
                                    null
                                }
                            val edit = prefs.k().edit()
                            edit.clear()
                            edit.apply()
                            if (measurementEnabled != null) {
                                prefs.g()
                                val edit2 = prefs.k().edit()
                                edit2.putBoolean("measurement_enabled", measurementEnabled)
                                edit2.apply()
                            }
                            scion.o().l()
                            scion.u.v()
                            scion.u.u()
                            firstOpen.b(firstOpenTime)
                            appInstanceId.b(null)
                        }
                        // The current ids are stored on every run, so the next startup compares
                        // against them in the check above.
                        val newGmpAppId = scion.n().l()
                        prefs.g()
                        val edit2 = prefs.k().edit()
                        edit2.putString("gmp_app_id", newGmpAppId)
                        edit2.apply()
                        val updatedInfo = scion.n()
                        updatedInfo.h()
                        val newAdMobAppId = updatedInfo.l
                        prefs.g()
                        val edit3 = prefs.k().edit()
                        edit3.putString("admob_app_id", newAdMobAppId)
                        edit3.apply()
                    }
                    // The cached app instance id is cleared when prefs.l().e() is false, and
                    // whatever value remains is then published to dataSource.g.
                    if (!prefs.l().e()) {
                        appInstanceId.b(null)
                    }
                    v0_2.i(dataSource)
                    val cachedAppInstanceId = appInstanceId.a()
                    dataSource.g.set(cachedAppInstanceId)
                    s4_2.c.a.zza()
                    // When G_2.j0 is on and the FirebaseRemoteConfig class cannot be loaded, any
                    // stored active rollouts are logged and cleared. The load is only a probe, and
                    // its result is not kept.
                    if (config.p(null, G_2.j0)) {
                        v0_2.h(utilsComponent)
                        try {
                            utilsComponent.a.a.classLoader
                                .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig")
                        } catch (ignored: ClassNotFoundException) {
                            val rollouts = prefs.s
                            if (!TextUtils.isEmpty(rollouts.a())) {
                                v0_2.j(scionLog)
                                scionLog.i.a("Remote config removed with active feature rollouts")
                                rollouts.b(null)
                            }
                        }
                    }
                    // If there is still neither a GMP id nor an AdMob id, the branch makes the
                    // same final prefs.m.a(true) call and returns, skipping collection setup and
                    // scheduling.
                    if (TextUtils.isEmpty(scion.n().l())) {
                        val latestInfo = scion.n()
                        latestInfo.h()
                        if (TextUtils.isEmpty(latestInfo.l)) {
                            prefs.m.a(true)
                            return
                        }
                    }
                    val enabled = scion.e()
                    val sharedPreferences = prefs.c
                    // prefs.m(!enabled) is written only when deferred_analytics_collection is not
                    // yet stored (or the preferences are missing) and config.r() is false. A value
                    // stored by an earlier run is kept.
                    if ((if (sharedPreferences == null) true else !sharedPreferences.contains("deferred_analytics_collection")) &&
                        !config.r()
                    ) {
                        prefs.m(!enabled)
                    }
                    if (enabled) {
                        v0_2.i(dataSource)
                        dataSource.B()
                    }
                    val scheduler = scion.k
                    v0_2.i(scheduler)
                    scheduler.d.a()
                    // The client receives a fresh AtomicReference through w, then g() and h() run
                    // before p(false) builds the metadata, which is sent together with the saved
                    // parameters through x0_2.
                    scion.r().w(AtomicReference())
                    val client = scion.r()
                    val savedParameters = prefs.v.a()
                    client.g()
                    client.h()
                    val appMetadata = client.p(false)
                    client.s(x0_2(client, appMetadata, savedParameters))
                }
                // Both the normal end of branch 4 and the early return above finish with
                // prefs.m.a(true).
                prefs.m.a(true)
                return
            }

            5 -> {
                // Branch 5 follows the same client sequence as the end of branch 4, g(), h() and
                // p(false), and passes the X_2 argument through F0_2.
                val client = (target as AppMeasurementDynamiteService).a.r()
                client.g()
                client.h()
                val appMetadata = client.p(false)
                client.s(F0_2(client, appMetadata, argument as X_2))
            }

            6 -> {
                val appMetadata = argument as zzp
                val client = target as F1_2
                val service: K_2? = client.d
                val scion = client.a
                // Branch 6: without a service the launch data is dropped and only logged. With a
                // service, z0 sends it, then o().m(), k(...) and r() run in order. A
                // RemoteException at any of these steps is only logged.
                if (service == null) {
                    val log = scion.i
                    v0_2.j(log)
                    log.f.a("Discarding data. Failed to send app launch")
                } else {
                    try {
                        service.z0(appMetadata)
                        scion.o().m()
                        client.k(service, null, appMetadata)
                        client.r()
                    } catch (e: RemoteException) {
                        val log = scion.i
                        v0_2.j(log)
                        log.f.b("Failed to send app launch to the service", e)
                    }
                }
            }

            7 -> {
                val dataSource = (target as AppMeasurementDynamiteService).a.p
                v0_2.i(dataSource)
                val interceptor = argument as androidx.compose.ui.input.pointer.q_2
                dataSource.g()
                dataSource.h()
                val currentInterceptor = dataSource.d
                // Setting the same instance again skips the check. A different interceptor is
                // passed to j_2.k together with a flag that is true only when no interceptor is
                // held yet, and then it is stored in dataSource.d.
                if (interceptor !== currentInterceptor) {
                    com.google.android.gms.common.internal.j_2.k("EventInterceptor already set.", currentInterceptor == null)
                }
                dataSource.d = interceptor
            }

            else -> {
                // Default branch for any other taskId: the source receives messaging.a() as its
                // result, or any Exception that call throws.
                val source = target as CompletionSource<Any?>
                val messaging = argument as FirebaseMessaging
                try {
                    source.setResult(messaging.a())
                } catch (e6: Exception) {
                    source.setException(e6)
                }
            }
        }
    }
}
