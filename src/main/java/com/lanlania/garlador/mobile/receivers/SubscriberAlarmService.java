/*
 * Shows a renewal reminder notification before a subscription's valid-to date, using AlarmManager
 * to schedule up to two one-shot broadcasts back to this same receiver. scheduleRenewalAlarms
 * picks which reminders apply from the recurring duration. scheduleAlarm computes each trigger
 * time and registers a PendingIntent keyed by the alarm id. onReceive turns the fired broadcast's
 * "ID" extra into the matching notification text, and cancelRenewalAlarms rebuilds the same
 * PendingIntents so AlarmManager can match and drop them.
 */
package com.lanlania.garlador.mobile.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlania.garlador.common.domain.models.SubscriberInfoModel;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.utils.CalendarUtils;
import com.lanlania.garlador.mobile.utils.NotificationHelper;

import java.util.Calendar;

public class SubscriberAlarmService extends BroadcastReceiver {

    /**
     * Each alarm id is used both as the PendingIntent request code, which keeps the two alarms
     * distinct, and as the "ID" extra read back in onReceive.
     */
    private static int sevenDaysAlarmId = 1007;
    private static int oneDayAlarmId = 1001;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getExtras() != null) {
            final int noticeRes;
            // Any value other than the one-day id, including 0 when the "ID" extra is absent, gets
            // the seven-day text.
            if (intent.getExtras().getInt("ID") == oneDayAlarmId) {
                noticeRes = R.string.renewal_subscription_one_day;
            } else {
                noticeRes = R.string.renewal_subscription_seven_days;
            }
            new NotificationHelper.NotificationBuilder(context)
                    .setTag("RENEW_SUBSCRIPTION")
                    .setTitleAndText(R.string.renewal_subscription, noticeRes)
                    .setAutoCancel(true)
                    .setTicker(R.string.renewal_subscription)
                    .setText(noticeRes)
                    .setDefaults()
                    .show();
        }
    }

    public static void scheduleRenewalAlarms(Context context, SubscriberInfoModel subscriberInfoModel) {
        // A duration of 7 or more schedules both reminders, 1 to 6 schedules only the one-day
        // reminder, and 0 or less schedules none.
        if (subscriberInfoModel.getRecurringDuration() >= 7) {
            scheduleAlarm(context, subscriberInfoModel, 7, sevenDaysAlarmId);
        }
        if (subscriberInfoModel.getRecurringDuration() > 0) {
            scheduleAlarm(context, subscriberInfoModel, 1, oneDayAlarmId);
        }
    }

    private static void scheduleAlarm(Context context, SubscriberInfoModel subscriberInfoModel, int offsetDays, int id) {
        final long triggerTime = computeTriggerTime(subscriberInfoModel, offsetDays);
        final Intent serviceIntent = new Intent(context, SubscriberAlarmService.class);
        serviceIntent.putExtra("ID", id);
        // Scheduling again with the same request code replaces the earlier alarm for that id
        // instead of adding a second one.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, serviceIntent, 0);
        // RTC does not wake the device, so a reminder that falls due during sleep is delivered on
        // the next wake; a trigger time already in the past fires at once.
        getAlarmManager(context).set(AlarmManager.RTC, triggerTime, pendingIntent);
    }

    public static void cancelRenewalAlarms(Context context) {
        cancelAlarm(context, oneDayAlarmId);
        cancelAlarm(context, sevenDaysAlarmId);
    }

    private static void cancelAlarm(Context context, int id) {
        final Intent serviceIntent = new Intent(context, SubscriberAlarmService.class);
        // No "ID" extra is needed here because PendingIntent matching ignores extras, so the
        // target class plus the request code finds the alarm set in scheduleAlarm.
        final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, serviceIntent, 0);
        getAlarmManager(context).cancel(pendingIntent);
    }

    private static long computeTriggerTime(SubscriberInfoModel subscriberInfoModel, int offset) {
        final Calendar c = CalendarUtils.toCalendar(subscriberInfoModel.getValidToDate());
        // Example: a valid-to date of the 20th at 09:00 with offset 7 gives the 13th at 09:00, and
        // Calendar rolls back across month boundaries.
        c.add(Calendar.DATE, -offset);
        return c.getTimeInMillis();
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
