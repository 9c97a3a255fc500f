package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;
import sdk.main.core.CoreInternal;
import sdk.main.core.CoreProxy;
import sdk.main.core.PushMessagingService;

/**
 * A push that carries only the SDK server's tracking id (no message id): CoreProxy.displayMessage
 * gives it an id of its own, a JSON of the tracking id, the app's product number (read back from
 * the app key the SDK stored at init) and the device, and shows it; the received event reports that
 * id, whose product number is the app key's (the key the app's MQTT topics are named by).
 */
@RunWith(RobolectricTestRunner.class)
public class PushTrackingIdTest extends AppRun {
  @Test
  public void aTrackedPushIsShownUnderAnIdNamingTheAppsProduct() throws Exception {
    Application app = app();
    launch(app);
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());

    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    Bundle push = new Bundle();
    push.putString("trackingId", "campaign-7");
    push.putString("title", "Weekend offer");
    push.putString("message", "Two months for the price of one");
    Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
    ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    Notification shown = ScreenText.await(() -> notifications.getAllNotifications().isEmpty() ? null : notifications.getAllNotifications().get(0), 10_000);
    assertNotNull("no notification", shown);
    System.out.println("Screen: notification on channel " + shown.getChannelId());
    System.out.println("Texts: " + shown.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    assertEquals("Weekend offer", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));

    String id = null;
    JSONArray events = CoreInternal.sharedInstance().eventQueue().events();
    for (int i = 0; i < events.length(); i++) {
      JSONObject event = events.getJSONObject(i);
      if (event.getString("key").equals("[INT]_push_notification_received")) id = event.getJSONObject("segmentation").getString("i");
    }
    assertNotNull("no received event", id);
    JSONObject pushId = new JSONObject(new String(Base64.getMimeDecoder().decode(id), StandardCharsets.UTF_8));
    String appKey = CoreInternal.sharedInstance().getConfig().appKey;
    // The app's product number: the app key's bytes (Base64) folded into 32 bits.
    int product = new BigInteger(1, Base64.getMimeDecoder().decode(appKey)).intValue();
    System.out.println("Texts: received event id " + pushId + ", app key " + appKey + " (product " + product + ")");
    assertEquals("campaign-7", pushId.getString("id"));
    assertEquals(product, pushId.getInt("productId"));
  }
}
