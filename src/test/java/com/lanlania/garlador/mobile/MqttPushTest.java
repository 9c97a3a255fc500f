package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.BatteryManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNotificationManager;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;
import stubs.backend.MqttBroker;

/**
 * The SDK's MQTT side as the app runs it: on the app's start the SDK connects to the broker (the
 * garlador.mqtt.url setting), reads the app's settings from its config topic and subscribes to the
 * user's in-app topic, where a published campaign reaches its in-app module; the next start schedules the push-amp worker on WorkManager, which
 * subscribes to the user's inbox topic, and a message published there is shown as a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttPushTest extends AppRun {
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
  public void anInboxMessageOnTheUsersTopicIsShown() throws Exception {
    Application app = app();
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    // The device is online and its battery is not low, as the worker's constraints ask.
    ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
    NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
    shadowOf(internet).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
        .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));

    // The first start stores the backend's tracking providers; the next one starts the SDK.
    launch(app);
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    String inApp = ScreenText.await(() -> broker.subscription("IN_APP/"), 30_000);
    assertNotNull("the SDK subscribed to no in-app topic: clients " + broker.clientIds(), inApp);
    assertTrue(inApp.endsWith("/A" + CoreProxy.getDeviceId()));
    assertNotNull("no settings from the config topic",
        ScreenText.await(() -> app.getSharedPreferences("INTRACK_SDK", Context.MODE_PRIVATE).getString("intrack.dynamic_config", null), 30_000));
    System.out.println("MQTT: clients " + broker.clientIds() + ", in-app topic " + inApp);

    // A campaign published on the user's in-app topic reaches the SDK's in-app module.
    broker.publish(inApp, "{\"id\": \"iam-mqtt-1\", \"layout\": \"HTML\", \"title\": \"Offer\", \"showCount\": 1,"
        + " \"endDate\": \"2099-01-01T00:00:00Z\", \"html\": \"<p>Half price</p>\", \"whenAndWhereConditions\": {\"customEvent\":"
        + " {\"conjunction\": \"AND\", \"terms\": [{\"term\": \"key\", \"operator\": \"EQUAL_TO\", \"value\": \"PlansViewEvent\"}]}}}", false);
    assertNotNull("the in-app campaign was not received", ScreenText.await(() -> sdkEventKeys().contains("[INT]_IN_APP_RECEIVED") ? true : null, 20_000));

    // The next start schedules the push-amp worker, which listens on the user's inbox topic.
    restart(app);
    String inbox = ScreenText.await(() -> broker.subscription("IN_BOX/"), 60_000);
    List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("coreIntKPushAmpWorker").get();
    System.out.println("Work: " + work);
    assertNotNull("the push-amp worker subscribed to no inbox: clients " + broker.clientIds(), inbox);
    assertEquals(inApp.replace("IN_APP/", "IN_BOX/"), inbox);

    broker.publish(inbox, "{\"data\": {\"id\": \"amp-1\", \"title\": \"Tonight\", \"message\": \"Northern Line season 2 starts at nine\"},"
        + " \"time_to_live\": 3600}", false);
    ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    Notification shown = ScreenText.await(() -> notifications.getAllNotifications().isEmpty() ? null : notifications.getAllNotifications().get(0), 30_000);
    assertNotNull("no notification", shown);
    String title = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
    String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    System.out.println("Screen: notification on channel " + shown.getChannelId());
    System.out.println("Texts: " + title + " | " + text);
    assertEquals("Tonight", title);
    assertEquals("Northern Line season 2 starts at nine", text);
    assertEquals("INT_TMP_MARKETING_AMPLIFIER", shown.getChannelId());
    assertTrue("no delivery report: " + backend.sdkDelivered(), ScreenText.await(() -> backend.sdkDelivered().isEmpty() ? null : true, 10_000) != null);
    System.out.println("Delivered: " + backend.sdkDelivered() + ", pings " + broker.pings() + ", SDK events " + sdkEventKeys());
  }

  /** The SDK's events, those it sent to the server and those still queued. */
  private static List<String> sdkEventKeys() {
    List<String> keys = new ArrayList<>(backend.sdkEventKeys());
    try {
      JSONArray queued = CoreInternal.sharedInstance().eventQueue().events();
      for (int i = 0; i < queued.length(); i++) keys.add(queued.getJSONObject(i).getString("key"));
    } catch (JSONException e) {
      throw new AssertionError(e);
    }
    return keys;
  }
}
