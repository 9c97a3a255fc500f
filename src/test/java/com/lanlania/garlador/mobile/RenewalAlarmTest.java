/*
 * Schedules the renewal alarms for a subscription that ends ten days from now. It then checks that
 * the shadow alarm manager holds two alarms and picks the one due exactly a day before the end. It
 * fires that alarm's pending intent and checks that exactly one notification appears, carrying the
 * one-day reminder text. Data moves from scheduleRenewalAlarms to the shadow alarm list, then
 * through the main looper to the receiver, then to the shadow notification manager. The looper has
 * to be idled after the send, or the notification count is read before the receiver runs.
 */
package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import com.lanlania.garlador.common.domain.models.SubscriberInfoModel;
import com.lanlania.garlador.mobile.receivers.SubscriberAlarmService;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * The subscription renewal alarms: SubscriberAlarmService sets one alarm a week and one a day before
 * the subscription ends; when the one-day alarm fires, the receiver (joined in the manifest) shows
 * its reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalAlarmTest extends AppRun {
  @Test
  public void renewalAlarmFiresAndShowsItsReminder() throws Exception {
    Application app = app();
    // The receiver posts a notification, and newer API levels need this runtime permission for
    // that. It is granted before anything is scheduled, so the count checked later reflects the
    // receiver's work.
    shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    SubscriberInfoModel subscription = new SubscriberInfoModel();
    // With the end ten days out, both a week before and a day before still lie ahead. For example,
    // a day before is nine days from now and a week before is three days from now.
    long end = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10);
    subscription.setValidToDate(new Date(end));
    subscription.setRecurringDuration(30);
    SubscriberAlarmService.scheduleRenewalAlarms(app, subscription);

    ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
    List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
    assertEquals(2, scheduled.size());
    ShadowAlarmManager.ScheduledAlarm oneDay = null;
    for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
      System.out.println("Alarm: " + new Date(alarm.getTriggerAtMs()));
      // Exact equality holds only if the service derives the trigger from the same end value
      // without rounding. Otherwise oneDay stays null and the assertion below fails.
      if (alarm.getTriggerAtMs() == end - TimeUnit.DAYS.toMillis(1)) oneDay = alarm;
    }
    assertNotNull("no alarm a day before the end", oneDay);

    // The alarm manager delivers the alarm's broadcast.
    oneDay.operation.send();
    // send() only queues the broadcast. Idling the main looper delivers it, so the notification
    // exists before its count is read.
    shadowOf(Looper.getMainLooper()).idle();
    ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
    assertEquals(1, notifications.size());
    Notification reminder = notifications.getAllNotifications().get(0);
    String title = String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TITLE));
    String text = String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TEXT));
    System.out.println("Screen: notification on channel " + reminder.getChannelId());
    System.out.println("Texts: " + title + " | " + text);
    // Only the text is asserted. The title and channel are printed for inspection.
    assertEquals(app.getString(R.string.renewal_subscription_one_day), text);
  }
}
