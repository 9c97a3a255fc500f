package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import java.time.Duration;
import java.util.List;
import java.util.function.Supplier;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.main.core.CoreProxy;
import stubs.backend.MqttBroker;

/**
 * The SDK's MQTT keep-alive as the app starts it: once the connection has been quiet for its
 * keep-alive interval, the ping job the client scheduled (a WorkManager job) sends the broker a
 * ping; when the broker drops the connection, the client connects again under the same id and
 * subscribes to the user's in-app topic anew.
 */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest extends AppRun {
  static MqttBroker broker;

  @BeforeClass
  public static void sdkServers() throws Exception {
    broker = backend.mqtt();
    System.setProperty("garlador.sdk.url", backend.baseUrl());
    System.setProperty("garlador.mqtt.url", broker.url());
  }

  @AfterClass
  public static void clearSettings() {
    System.clearProperty("garlador.sdk.url");
    System.clearProperty("garlador.mqtt.url");
  }

  @Test
  public void theSdkPingsOnItsKeepAliveAndReconnects() throws Exception {
    Application app = app();
    // The first start stores the backend's tracking providers; the next one starts the SDK.
    launch(app);
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    String inApp = ScreenText.await(() -> broker.subscription("IN_APP/"), 30_000);
    assertNotNull("the SDK subscribed to no in-app topic: clients " + broker.clientIds(), inApp);
    long subscribed = System.currentTimeMillis();
    assertEquals("a ping before the keep-alive interval", 0, broker.pings());

    Integer pings = awaitClock(() -> broker.pings() > 0 ? broker.pings() : null, 90_000);
    long quiet = System.currentTimeMillis() - subscribed;
    assertNotNull("no ping within 90 s", pings);
    assertTrue("pinged after " + quiet + " ms", quiet > 50_000);

    List<String> before = broker.clientIds();
    broker.dropConnections();
    List<String> after = awaitClock(() -> broker.clientIds().size() > before.size() && broker.subscription("IN_APP/") != null
        ? broker.clientIds() : null, 30_000);
    System.out.println("Screen: MQTT connection of " + before.get(0));
    System.out.println("Texts: ping after " + quiet + " ms, clients " + after + ", in-app topic " + broker.subscription("IN_APP/"));
    assertNotNull("no reconnect: clients " + broker.clientIds(), after);
    assertEquals(before.get(before.size() - 1), after.get(after.size() - 1));
    assertEquals(inApp, broker.subscription("IN_APP/"));
  }

  /** Like ScreenText.await, moving the looper's clock on by the time that passed, so that jobs run when due. */
  private static <T> T awaitClock(Supplier<T> what, long millis) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    long last = System.currentTimeMillis();
    while (true) {
      long now = System.currentTimeMillis();
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
      last = now;
      T value = what.get();
      if (value != null || now > end) {
        return value;
      }
      Thread.sleep(200);
    }
  }
}
