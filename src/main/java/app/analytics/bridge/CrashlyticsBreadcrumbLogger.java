/*
 * Turns each analytics event into a JSON string and logs it, with a fixed prefix, to the sink set
 * by register. onEvent does nothing until register has stored a sink, so events that arrive
 * earlier are dropped rather than buffered.
 */
package app.analytics.bridge;

import android.os.Bundle;

import breadcrumbs.BreadcrumbSink;
import breadcrumbs.DeferredBreadcrumbSource;

import com.google.firebase.crashlytics.internal.common.t_2;

import io.sentry.android.core.N_2;

import org.json.JSONException;
import org.json.JSONObject;

/** Listens for analytics events and passes each one, serialized as JSON, to a breadcrumb sink. */
public final class CrashlyticsBreadcrumbLogger implements AnalyticsListener, DeferredBreadcrumbSource {
  /**
   * The serialized JSON replaces the %s, so each breadcrumb line starts with the literal $A$:
   * marker.
   */
  private static final String AX_BREADCRUMB_FORMAT = "$A$:%s";
  public BreadcrumbSink breadcrumbSink;

  /**
   * Copies every bundle key with its raw value into a nested object; for example name "play" and
   * bundle {id=5} give {"name":"play","parameters":{"id":5}}.
   */
  public static String serializeEvent(String name, Bundle bundle) throws JSONException {
    final JSONObject json = new JSONObject();
    final JSONObject parameters = new JSONObject();
    for (final String parameter : bundle.keySet()) {
      parameters.put(parameter, bundle.get(parameter));
    }
    json.put("name", name);
    json.put("parameters", parameters);
    return json.toString();
  }

  @Override
  public void register(t_2 potentialSink) {
    breadcrumbSink = potentialSink;
  }

  @Override
  public void onEvent(String name, Bundle bundle) {
    // A null sink means register has not run yet, so the event is skipped.
    if (breadcrumbSink != null) {
      try {
        final String serialized = serializeEvent(name, bundle);
        breadcrumbSink.log(String.format(AX_BREADCRUMB_FORMAT, serialized));
      } catch (JSONException e) {
        // A value that JSONObject rejects drops only this event, after logging a warning.
        N_2.g("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
      }
    }
  }
}
