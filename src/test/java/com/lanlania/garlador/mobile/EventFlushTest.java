package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.navigation.helpers.TrackingProvidersHelper;
import com.garlador.model.analytics.TrackingProviders;
import com.lanlania.garlador.mobile.mainActivity.MainActivity;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;
import tracking.TrackingProvidersKt;

/**
 * The SDK's event queue as the app fills it: with the SDK's server set (garlador.sdk.url), the
 * events the app records (the main activity's sign-up event through EventLoggerImpl and
 * CoreProxy.recordEvent) are queued and sent to the server when the SDK sends its queue: on the
 * user's login (the app hands the SDK its user id) and when the FCM token arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class EventFlushTest extends AppRun {
  @BeforeClass
  public static void sdkServer() {
    System.setProperty("garlador.sdk.url", backend.baseUrl());
  }

  @AfterClass
  public static void clearSetting() {
    System.clearProperty("garlador.sdk.url");
  }

  @Test
  public void recordedEventsReachTheSdkServer() throws Exception {
    Application app = app();
    launch(app);
    GarladorApplication garlador = restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    MainActivity main = main(launch(app));
    ScreenText.report(main);
    System.out.println("Screen: " + main.getClass().getName());
    System.out.println("Queued: " + CoreInternal.sharedInstance().eventQueue().events().length() + " events");

    // Firebase hands the token to the listener the application registered; the SDK sends its queue.
    TrackingProviders inTrack = TrackingProvidersKt.findInTrackProvider(garlador.getConfigRepository().getTrackingProviders());
    TrackingProviders zebline = garlador.findZeblineProvider();
    new PushTokenListener(garlador, zebline, TrackingProvidersHelper.INSTANCE.isAttributeHandled(zebline, "Token"),
        inTrack, TrackingProvidersHelper.INSTANCE.isAttributeHandled(inTrack, "Token")).invoke("fcm-token-2");
    List<String> sent = ScreenText.await(() -> backend.sdkEventKeys().contains("[INT]_push_token") ? backend.sdkEventKeys() : null, 20_000);
    System.out.println("Server: events " + backend.sdkEventKeys());
    assertTrue("the server got no events: " + backend.sdkEventKeys(), sent != null);
    assertTrue("no Signup event on the server: " + sent, sent.contains("Signup"));
    assertTrue("the queue kept sent events", ScreenText.await(() -> CoreInternal.sharedInstance().eventQueue().size() == 0 ? true : null, 10_000) != null);
  }
}
