/*
 * Drives a timer push end to end under Robolectric. The test starts the app and its SDK, then
 * delivers a TIMER RemoteMessage to PushMessagingService. It takes the TimerNotificationService
 * start out of the queue of started services, runs that service itself, and checks the texts and
 * countdown flags of its foreground notification. It then advances the main looper's clock past
 * the 90-second duration from the push's timer JSON, and checks that the notification is gone and
 * the service stopped itself. Permissions are granted before the push arrives, and the service is
 * built from the very intent the SDK started.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import sdk.main.core.CoreProxy;
import sdk.main.core.PushMessagingService;
import sdk.main.core.pushmessaging.TimerNotificationService;

/**
 * A timer push as the app receives it: FCM hands a TIMER message to the app's messaging service,
 * the SDK starts its timer service, which shows the message as a notification counting down to the
 * end of the template's duration and removes it when the time is up.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerPushTest extends AppRun {
  @Test
  public void aTimerPushCountsDownAndEnds() throws Exception {
    Application app = app();
    // The app is launched and then restarted, and the assertion right after requires CoreProxy to
    // report the SDK initialized before any push is delivered.
    launch(app);
    restart(app);
    assertTrue("the SDK did not start", CoreProxy.isInitialized());
    // Both permissions are granted before the push arrives, so neither the push handler nor the
    // timer service meets a denied notification or foreground-service permission.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.FOREGROUND_SERVICE_SPECIAL_USE);

    Bundle push = new Bundle();
    push.putString("id", "timer-1");
    push.putString("title", "Live final");
    push.putString("message", "Kick-off soon");
    push.putString("type", "TIMER");
    // The timer JSON asks for a DURATION countdown of 90, the seconds the looper is later advanced
    // by (89, then 2 more).
    push.putString("timer", "{\"type\": \"countdown\", \"countDownType\": \"DURATION\", \"duration\": 90}");
    // The service is created first so its onCreate has run, then the bundle is delivered through
    // onMessageReceived as a push from FCM would be.
    Robolectric.buildService(PushMessagingService.class).create().get().onMessageReceived(new RemoteMessage(push));
    Intent start = ScreenText.await(() -> {
      // Each getNextStartedService call removes the intent it returns, so other services started
      // by the app or SDK are skipped and dropped until the timer service's intent turns up.
      for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
        if (TimerNotificationService.class.getName().equals(next.getComponent().getClassName())) return next;
      }
      return null;
    }, 10_000);
    assertNotNull("no timer service started", start);

    // The system runs the service the SDK started.
    ServiceController<TimerNotificationService> timer = Robolectric.buildService(TimerNotificationService.class, start).create().startCommand(0, 1);
    // startCommand(0, 1) passes no flags and start id 1; a last foreground notification is there
    // only if the service called startForeground during create or that command.
    Notification shown = shadowOf(timer.get()).getLastForegroundNotification();
    assertNotNull("the timer service shows no notification", shown);
    String title = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE));
    String text = String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT));
    System.out.println("Screen: timer notification on channel " + shown.getChannelId());
    System.out.println("Texts: " + title + " | " + text);
    assertEquals("Live final", title);
    assertEquals("Kick-off soon", text);
    // Both chronometer extras must be set: the chronometer alone counts up, and together with
    // count-down it runs toward the end time.
    assertTrue("no countdown", shown.extras.getBoolean(Notification.EXTRA_SHOW_CHRONOMETER)
        && shown.extras.getBoolean(Notification.EXTRA_CHRONOMETER_COUNT_DOWN));

    // When the 90 seconds are up, the notification goes and the service stops.
    ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    // Time moves only on the main looper's clock: at 89 seconds the notification must still be
    // posted, and 2 seconds more put the clock at 91, past the 90-second end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(89));
    assertEquals(1, notifications.size());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    assertEquals(0, notifications.size());
    assertTrue("the timer service did not stop", shadowOf(timer.get()).isStoppedBySelf());
  }
}
