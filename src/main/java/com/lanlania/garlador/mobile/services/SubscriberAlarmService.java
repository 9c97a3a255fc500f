package com.lanlania.garlador.mobile.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.a.a.a.a_2;
import com.lanlania.garlador.mobile.R;
import com.lanlania.garlador.mobile.notification.NotificationBuilder;
import com.lanlania.garlador.mobile.domain.models.SubscriberInfoModel;

import java.util.Calendar;
import java.util.Map;

/**
 * Receives the renewal alarms scheduled below and shows one reminder notification each.
 */
public class SubscriberAlarmService extends BroadcastReceiver
{
    /**
     * Each request code is both the PendingIntent request code and the "ID" extra, which keeps the
     * two alarms separate.
     */
    private static int oneDayRequestCode = 1001;
    private static int sevenDaysRequestCode = 1007;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (intent.getExtras() != null)
        {
            // Only 1001 selects the one-day text. Any other value, including a missing "ID" (read
            // as 0), gets the seven-day text.
            int message = intent.getExtras().getInt("ID") == oneDayRequestCode ?
                    R.string.renewal_subscription_one_day : R.string.renewal_subscription_seven_days;
            new NotificationBuilder(context)
                    .setAction("RENEW_SUBSCRIPTION", (Map) null)
                    .setTitleAndText(R.string.renewal_subscription, message)
                    .setAutoCancel(true)
                    .setText(R.string.renewal_subscription)
                    .setImage(message)
                    .setPriority()
                    .show();
        }
    }

    /**
     * Schedule renewal alarms.
     * Decide to set alarms for 7 and 1 days
     *
     * @param model info model of subscriber
     */
    public static void scheduleRenewalAlarms(Context context, SubscriberInfoModel model)
    {
        // For example, a duration of 3 schedules only the one-day alarm, and a duration of 0 or
        // less schedules none.
        if (model.getRecurringDuration() >= 7)
        {
            scheduleAlarm(context, model, 7, sevenDaysRequestCode);
        }
        if (model.getRecurringDuration() > 0)
        {
            scheduleAlarm(context, model, 1, oneDayRequestCode);
        }
    }

    /**
     * set alarm for DAYS number before end of subscription
     * for example if DAYS is 2, alarm will be called 2 days before subscription expiration
     *
     * @param model info model of subscriber
     * @param days  number of days before date expiration to execute alarm
     */
    private static void scheduleAlarm(Context context, SubscriberInfoModel model, int days, int requestCode)
    {
        // Example: if the subscription is valid to the 20th and days is 7, the alarm is set for
        // the 13th at the same time of day.
        Calendar calendar = a_2.toGregorianCalendar(model.getValidToDate());
        // Move back DAYS away
        calendar.add(Calendar.DAY_OF_MONTH, -days);

        long expireDate = calendar.getTimeInMillis();
        Intent intent = new Intent(context, SubscriberAlarmService.class);
        intent.putExtra("ID", requestCode);
        // Extras do not count toward PendingIntent identity, so the request code alone tells the
        // two alarms apart.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intent,
                0);

        // Setting it again with the same PendingIntent replaces the earlier alarm. RTC does not
        // wake the device, so the alarm runs on the next wake-up.
        getAlarmManager(context).set(
                AlarmManager.RTC,
                expireDate,
                pendingIntent);
    }

    /**
     * Cancel earlier scheduled alarms
     */
    public static void cancelRenewalAlarms(Context context)
    {
        // Cancel both alarms. (Maybe only one schedule earlier)
        cancelAlarm(context, oneDayRequestCode);
        // Cancelling a code that was never scheduled has no effect.
        cancelAlarm(context, sevenDaysRequestCode);
    }

    private static void cancelAlarm(Context context, int requestCode)
    {
        // An intent without the "ID" extra still matches the scheduled one, because extras are
        // ignored when PendingIntents are matched.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                new Intent(context, SubscriberAlarmService.class),
                0);

        getAlarmManager(context).cancel(pendingIntent);
    }

    private static AlarmManager getAlarmManager(Context context)
    {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}
