package app.analytics.bridge;

import android.os.Bundle;

/** A listener that receives the parameters of an analytics event. */
public interface AnalyticsEventListener {

  /**
   * Called with the parameters of an analytics event.
   *
   * @param bundle the event's parameters
   */
  void onEventParams(Bundle bundle);
}
