package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.navigation.helpers.TrackingProvidersHelper;
import com.garlador.model.analytics.TrackingProviders;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceEvent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import tracking.TrackingProvidersKt;

/**
 * The AdTrace tracker as the app runs it when the backend's config names it (trackerType "Adtrace"):
 * the app's next start starts AdTrace (GarladorApplication), the main activity's resume reaches it
 * (ActivityLifecycleTracker), its sign-up event goes through EventLoggerImpl to AdTraceEventLogger,
 * and the FCM token reaches it through PushTokenListener.
 */
@RunWith(RobolectricTestRunner.class)
public class AdTraceTest extends AppRun {
  @Test
  public void adTraceStartsAndGetsTheSignUpAndTheToken() throws Exception {
    backend.trackWith("Adtrace");
    Application app = app();
    launch(app);
    assertTrue("AdTrace started with the tracker off", AdTrace.getCalls().isEmpty());
    GarladorApplication garlador = restart(app);
    assertNotNull("AdTrace did not start", AdTrace.getConfig());

    MainActivity main = main(launch(app));
    ScreenText.report(main);
    System.out.println("Screen: " + main.getClass().getName());
    assertTrue("the main activity's resume did not reach AdTrace", AdTrace.isResumed());
    AdTraceEvent signUp = ScreenText.await(() -> AdTrace.getTrackedEvents().isEmpty() ? null : AdTrace.getTrackedEvents().get(0), 20_000);
    assertNotNull("no sign-up event in AdTrace", signUp);
    assertEquals("ADTRACE_EVENT_TOKEN", signUp.eventToken);
    assertEquals("home_page", signUp.callbackParameters.get("userId"));

    TrackingProviders[] providers = garlador.getConfigRepository().getTrackingProviders();
    TrackingProviders inTrack = TrackingProvidersKt.findInTrackProvider(providers);
    TrackingProviders zebline = garlador.findZeblineProvider();
    new PushTokenListener(garlador, zebline, TrackingProvidersHelper.INSTANCE.isAttributeHandled(zebline, "Token"),
        inTrack, TrackingProvidersHelper.INSTANCE.isAttributeHandled(inTrack, "Token")).invoke("fcm-token-7");
    assertEquals("fcm-token-7", AdTrace.getPushToken());
    System.out.println("AdTrace: " + AdTrace.getCalls() + ", event " + signUp.eventToken + " " + signUp.callbackParameters);
  }
}
