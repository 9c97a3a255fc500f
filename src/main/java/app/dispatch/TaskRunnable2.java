/*
 * Bundles many unrelated deferred jobs into one Runnable. The constructor stores a target and a
 * kind, and run switches on kind, casts the target to the type that branch needs and does that job
 * once. Kind 0 runs a CallbackAdapter2 of kind 0 inside the dispatch context's section guard,
 * which reschedules every stored event context. The other kinds cover layout and semantics checks,
 * keyboard display, start-trace reporting, executor purging, collector reset, metrics setup, a
 * push-token refresh and surface release. Any exception from a branch leaves run unwrapped.
 */
package app.dispatch;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Trace;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import com.google.firebase.perf.config.ConfigurationConstants$LogSourceName;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Constants$TraceNames;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.protobuf.GeneratedMessageLite;

import component.ComponentProvider;

import core.AppInstance;

import io.sentry.G1_2;
import io.sentry.android.core.AppState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.m0_2;

import lifecycle.AppStateTracker;

import metrics.LogSender;
import metrics.MetricsManager;
import metrics.PendingMetric;
import metrics.RateLimiter;

import sdk.main.core.PushHandler;

import tasks.QueuedTask;

import transport.TransportFactory;

import video.SurfaceRenderer;

public final class TaskRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Every branch runs inside this try, so any Throwable, checked or not, leaves run through
        // rethrow with its type unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    DispatchContext dispatchContext = (DispatchContext) this.target;
                    // The kind 0 callback reads this same DispatchContext, so loading the stored
                    // contexts and scheduling them happen inside the uploader's runSection call.
                    CallbackAdapter2 callback = new CallbackAdapter2(dispatchContext, 0);
                    dispatchContext.uploader.runSection(callback);
                    return;
                }
                case 1: {
                    AndroidComposeViewAccessibilityDelegateCompat delegate = (AndroidComposeViewAccessibilityDelegateCompat) this.target;
                    // Layout is measured first and semantics are checked second. Each Trace
                    // section is closed in a finally block, so begin and end stay paired even if a
                    // step throws.
                    Trace.beginSection("measureAndLayout");
                    try {
                        delegate.d.x(true);
                        kotlin.q_2 result = kotlin.q_2.a;
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        delegate.n();
                    } finally {
                        Trace.endSection();
                    }
                    // L_3 is cleared only after both steps finish; if either step throws, it keeps
                    // its old value.
                    delegate.L_3 = false;
                    return;
                }
                case 2: {
                    m0_2 job = (m0_2) this.target;
                    // A null target is allowed and makes this kind do nothing.
                    if (job != null) {
                        job.g(null);
                    }
                    return;
                }
                case 3: {
                    View view = (View) this.target;
                    // If getSystemService returns null, this line throws a NullPointerException,
                    // which escapes through rethrow.
                    view.getContext().getSystemService(InputMethodManager.class).showSoftInput(view, 1);
                    return;
                }
                case 4: {
                    AppStartTrace sharedTrace = AppStartTrace.m;
                    AppStartTrace trace = (AppStartTrace) this.target;
                    // Builds one app-start entry and three sub-entries whose starts and durations
                    // chain through the trace fields. The whole entry spans f to i, and the
                    // sub-entries cover f to g, g to h and h to i, each measured with
                    // getDurationMicros against the next field.
                    com.google.firebase.perf.v1.i_2.b_2 appStart = com.google.firebase.perf.v1.i_2.N();
                    appStart.s(Constants$TraceNames.APP_START_TRACE_NAME.toString());
                    appStart.q(trace.f.getMicros());
                    appStart.r(trace.f.getDurationMicros(trace.i));
                    ArrayList subtraces = new ArrayList<>(3);
                    com.google.firebase.perf.v1.i_2.b_2 onCreate = com.google.firebase.perf.v1.i_2.N();
                    onCreate.s(Constants$TraceNames.ON_CREATE_TRACE_NAME.toString());
                    onCreate.q(trace.f.getMicros());
                    onCreate.r(trace.f.getDurationMicros(trace.g));
                    subtraces.add((com.google.firebase.perf.v1.i_2) onCreate.m());
                    com.google.firebase.perf.v1.i_2.b_2 onStart = com.google.firebase.perf.v1.i_2.N();
                    onStart.s(Constants$TraceNames.ON_START_TRACE_NAME.toString());
                    onStart.q(trace.g.getMicros());
                    onStart.r(trace.g.getDurationMicros(trace.h));
                    subtraces.add((com.google.firebase.perf.v1.i_2) onStart.m());
                    com.google.firebase.perf.v1.i_2.b_2 onResume = com.google.firebase.perf.v1.i_2.N();
                    onResume.s(Constants$TraceNames.ON_RESUME_TRACE_NAME.toString());
                    onResume.q(trace.h.getMicros());
                    onResume.r(trace.h.getDurationMicros(trace.i));
                    subtraces.add((com.google.firebase.perf.v1.i_2) onResume.m());
                    // o() is called before each direct write into appStart.c, both for the
                    // subtrace list and for the session built from j. The finished metric is then
                    // handed to the manager's executor with the FOREGROUND_BACKGROUND state
                    // instead of being sent on this thread.
                    appStart.o();
                    com.google.firebase.perf.v1.i_2.y(appStart.c, subtraces);
                    com.google.firebase.perf.v1.h_2 session = trace.j.build();
                    appStart.o();
                    com.google.firebase.perf.v1.i_2.A(appStart.c, session);
                    com.google.firebase.perf.v1.i_2 metric = appStart.m();
                    ApplicationProcessState state = ApplicationProcessState.FOREGROUND_BACKGROUND;
                    MetricsManager manager = trace.c;
                    manager.executor.execute(new androidx.work.impl.n_2(manager, 1, metric, state));
                    return;
                }
                case 5: {
                    G1_2 holder = (G1_2) this.target;
                    ScheduledThreadPoolExecutor executor = holder.a;
                    // Any RejectedExecutionException from schedule or purge is ignored, so this
                    // kind returns normally.
                    try {
                        // Schedule and cancel placeholder tasks, then purge the cancelled ones.
                        for (int count = 0; count < 40; count++) {
                            executor.schedule(holder.c, 365L, TimeUnit.DAYS).cancel(true);
                        }
                        executor.purge();
                    } catch (RejectedExecutionException ignored) {
                    }
                    return;
                }
                case 6: {
                    io.sentry.android.core.internal.util.a_2 collector = (io.sentry.android.core.internal.util.a_2) this.target;
                    // t(true) runs before the shared state is reset. Each static is cleared while
                    // holding its own lock, which try-with-resources releases even if clearing
                    // throws. The collector reaches AppState.f.g only after both resets.
                    collector.t(true);
                    try (AutoCloseable lock = io.sentry.android.core.internal.util.a_2.o.acquire()) {
                        io.sentry.android.core.internal.util.a_2.p.clear();
                    }
                    try (AutoCloseable lock = io.sentry.android.core.internal.util.a_2.m.acquire()) {
                        io.sentry.android.core.internal.util.a_2.n = null;
                    }
                    AppState.f.g(collector);
                    return;
                }
                case 7: {
                    MetricsManager manager = (MetricsManager) this.target;
                    AppInstance app = manager.app;
                    // The order matters here: the config resolver must be set before the log
                    // source is resolved from it, and the app context must be captured before the
                    // rate limiter and the version lookup use it.
                    app.ensureActive();
                    manager.packageName = (manager.appContext = app.applicationContext).getPackageName();
                    manager.configResolver = com.google.firebase.perf.config.a_2.e();
                    Context appContext = manager.appContext;
                    TimeUnit unit = TimeUnit.MINUTES;
                    com.google.firebase.perf.util.d_2 rate = new com.google.firebase.perf.util.d_2(100L, 1L, unit);
                    manager.rateLimiter = new RateLimiter(appContext, rate);
                    manager.appStateTracker = AppStateTracker.getInstance();
                    Object logger = LogSender.logger;
                    ComponentProvider<TransportFactory> factoryProvider = manager.transportFactoryProvider;
                    com.google.firebase.perf.config.a_2 configResolver = manager.configResolver;
                    ConfigurationConstants$LogSourceName previous = ConfigurationConstants$LogSourceName.d;
                    ConfigurationConstants$LogSourceName logSourceName;
                    // The shared name object is created lazily under the class lock, so concurrent
                    // callers all get the same instance.
                    synchronized (ConfigurationConstants$LogSourceName.class) {
                        if (ConfigurationConstants$LogSourceName.d == null) {
                            ConfigurationConstants$LogSourceName.d = new ConfigurationConstants$LogSourceName(18);
                        }
                        logSourceName = ConfigurationConstants$LogSourceName.d;
                    }
                    // The log source is resolved in this order. A remote value that maps to a
                    // known name wins and is also saved under the LogSourceName key; otherwise a
                    // value stored in the resolver is used if present; otherwise the result is
                    // FIREPERF. For example, a remote value with no map entry and nothing stored
                    // gives FIREPERF. getClass throws if the lookup returned null.
                    Long remoteLogSource = configResolver.a.getRemoteConfigValueOrDefault("fpr_log_source", -1L);
                    remoteLogSource.getClass();
                    Map<Long, String> logSources = ConfigurationConstants$LogSourceName.e;
                    String logSource;
                    if (logSources.containsKey(remoteLogSource)
                            && (logSource = logSources.get(remoteLogSource)) != null) {
                        configResolver.c.e("com.google.firebase.perf.LogSourceName", logSource);
                    } else {
                        com.google.firebase.perf.util.c_2<String> stored = configResolver.d(logSourceName);
                        if (stored.b()) {
                            logSource = stored.a();
                        } else {
                            logSource = "FIREPERF";
                        }
                    }
                    manager.logSender = new LogSender(factoryProvider, logSource);
                    AppStateTracker tracker = manager.appStateTracker;
                    MetricsManager sharedManager = MetricsManager.instance;
                    // The shared MetricsManager.instance is registered through a WeakReference, so
                    // the tracker alone does not keep it reachable.
                    tracker.register(new WeakReference<>(sharedManager));
                    com.google.firebase.perf.v1.c_2.b_2 infoBuilder = com.google.firebase.perf.v1.c_2.G();
                    manager.applicationInfoBuilder = infoBuilder;
                    AppInstance appInstance = manager.app;
                    appInstance.ensureActive();
                    String applicationId = appInstance.options.applicationId;
                    infoBuilder.o();
                    com.google.firebase.perf.v1.c_2.v(infoBuilder.c, applicationId);
                    GeneratedMessageLite.a_2 androidInfo = com.google.firebase.perf.v1.a_2.B();
                    String packageName = manager.packageName;
                    androidInfo.o();
                    com.google.firebase.perf.v1.a_2.v((com.google.firebase.perf.v1.a_2) androidInfo.c, packageName);
                    androidInfo.o();
                    com.google.firebase.perf.v1.a_2.w((com.google.firebase.perf.v1.a_2) androidInfo.c);
                    Context context = manager.appContext;
                    // The version name falls back to the empty string when the package is not
                    // found or reports a null version.
                    String versionName = "";
                    try {
                        String installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                        if (installedVersion != null) {
                            versionName = installedVersion;
                        }
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                    androidInfo.o();
                    com.google.firebase.perf.v1.a_2.x((com.google.firebase.perf.v1.a_2) androidInfo.c, versionName);
                    infoBuilder.o();
                    com.google.firebase.perf.v1.c_2.z(infoBuilder.c, (com.google.firebase.perf.v1.a_2) androidInfo.m());
                    // The initialized flag is set before the queue is drained, and each pending
                    // metric is resubmitted to the executor as a QueuedTask of kind 3. poll can
                    // still return null if another thread empties the queue between isEmpty and
                    // poll, hence the null check. The loop ends only when isEmpty finds no items.
                    manager.initialized.set(true);
                    while (true) {
                        ConcurrentLinkedQueue<PendingMetric> queue = manager.pendingQueue;
                        if (queue.isEmpty()) {
                            return;
                        }
                        PendingMetric pending = queue.poll();
                        if (pending != null) {
                            manager.executor.execute(new QueuedTask(manager, 3, pending));
                        }
                    }
                }
                case 8: {
                    // The target must be an Application, or the cast throws before the refresh
                    // call.
                    PushHandler.refreshPushTokenIfDue((Application) this.target);
                    return;
                }
                default: {
                    SurfaceRenderer renderer = (SurfaceRenderer) this.target;
                    Surface surface = renderer.surface;
                    // Listeners are told of the release only when a surface exists, and before
                    // that surface is released. The texture is then released ahead of the surface.
                    if (surface != null) {
                        for (SurfaceRenderer.Listener listener : renderer.listeners) {
                            listener.onSurfaceReleased();
                        }
                    }
                    SurfaceTexture surfaceTexture = renderer.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                    // Both fields are nulled last, so a second run finds nothing and neither
                    // notifies nor releases again.
                    renderer.surfaceTexture = null;
                    renderer.surface = null;
                    return;
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns. The throw keyword only lets the compiler see that this path
            // ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // Because of erasure the cast is unchecked at runtime, so the original Throwable is thrown
        // unwrapped and keeps its own type and stack trace.
        throw (T) throwable;
    }
}
