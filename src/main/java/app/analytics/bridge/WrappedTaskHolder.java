package app.analytics.bridge;

import analytics.EventLogger;

import app.tasks.CompletionSource;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.f_2;

import castservice.CastApiClient;
import castservice.CastServiceClient;
import castservice.CastServiceProxy;
import castservice.TaskResultCallback;

import checks.ArgumentCheck;

import com.google.android.gms.internal.cast.E_2;
import com.google.android.gms.measurement.internal.U_2;
import com.google.android.gms.measurement.internal.a2_2;
import com.google.android.gms.measurement.internal.c2_2;
import com.google.android.gms.measurement.internal.h2_2;
import com.google.android.gms.measurement.internal.v0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import remote.ClientCall;

import timing.TimedEvents;

/**
 * Holds one value whose type depends on the constructor used; each method casts it to the type
 * it needs.
 */
public final class WrappedTaskHolder implements AnalyticsEventListener, TimedEvents, h2_2, ClientCall {
  public final Object value;

  @Override
  public int nextEventIndex(long delta) {
    // The single event sits at time 0. A negative time points to index 0, and zero or later
    // returns -1.
    return (delta < 0) ? 0 : -1;
  }

  public WrappedTaskHolder(Object value) {
    this.value = value;
  }

  /**
   * Writes the held tag array to call 7 of the service, with {@code listener} wrapped as the reply
   * callback.
   *
   * @param service  the connected client
   * @param listener callback
   */
  @Override
  public void accept(Object service, Object listener) {
    try {
      // Expects value to be a String[] here; any other type throws ClassCastException.
      final com.google.android.gms.common.internal.c_2 client = (CastServiceClient) service;
      final CompletionSource callback = (CompletionSource) listener;
      TaskResultCallback wrapped = new TaskResultCallback(callback);
      final com.google.android.gms.internal.cast.a_2 stub = (CastServiceProxy) client.getService();
      final Parcel data = stub.l1();
      // The callback is written before the tag array, and parcel fields are read back in the order
      // written.
      E_2.d(data, wrapped);
      data.writeStringArray((String[]) value);
      stub.L1(7, data);
    } catch (Throwable thrown) {
      // Any throwable, checked ones included, propagates unwrapped with no throws clause.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void b(String name, Bundle params) {
    // A null or empty name only logs an error and drops the event. It is never posted.
    if (TextUtils.isEmpty(name)) {
      final v0_2 logger = ((c2_2) value).l;
      // With no logger, the event is dropped without logging.
      if (logger != null) {
        final U_2 measurement = logger.i;
        v0_2.j(measurement);
        measurement.f.b("AppId not known when logging event", "_err");
      }
      return;
    }
    ((c2_2) value).a().o(new a2_2(this, name, params));
  }

  @Override
  public long eventTime(int index) {
    // Only index 0 exists, matching eventCount of 1.
    ArgumentCheck.check(index == 0);
    return 0L;
  }

  @Override
  public List eventsAt(long delta) {
    // Expects value to be a List here. Negative times see no events.
    return (delta >= 0) ? (List) value : Collections.emptyList();
  }

  public void removeCallbacks(Runnable r) {
    ((Handler) value).removeCallbacks(r);
  }

  @Override
  public int eventCount() {
    return 1;
  }

  /**
   * Returns true when the held instance's {@code b} string is empty and debug logging is enabled
   * for its log tag.
   */
  public boolean isDebugLoggable() {
    final v0_2 measurement = (v0_2) value;
    if (TextUtils.isEmpty(measurement.b)) {
      final U_2 logger = measurement.i;
      v0_2.j(logger);
      return Log.isLoggable(logger.q(), Log.DEBUG);
    }
    return false;
  }

  public void postDelayed(Runnable r, long delay) {
    ((Handler) value).postDelayed(r, delay);
  }

  @Override
  public void onEventParams(Bundle event) {
    ((EventLogger) value).logEvent("clx", "_ae", event);
  }

  public WrappedTaskHolder(CastApiClient serviceHelper, String[] tags) {
    // serviceHelper is not kept; only the tag array is held for accept.
    value = tags;

  }

  public WrappedTaskHolder(int i) {
    // With 3 the holder keeps a new HashMap. Any other value keeps f_2.a of the main looper, which
    // postDelayed and removeCallbacks cast to Handler.
    switch (i){
      case 3:
        this.value = new HashMap<>();
        break;

      default:
        value= f_2.a(Looper.getMainLooper());
        break;
    }

  }

  /** Rethrows a checked exception from the binder call without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast lets a checked throwable escape. The return type exists only so callers
    // can write throw.
    throw (T) thrown;
  }
}
