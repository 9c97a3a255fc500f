/*
 * Builds and posts the app's notifications on a single channel identified by CHANNEL_ID.
 * NotificationBuilder wraps a NotificationCompat.Builder: each setter changes the wrapped builder
 * and returns this for chaining. show() builds the notification, creates the channel first on API
 * 26 and above if it is missing, and posts it. The tag set with setTag also determines the
 * notification id, which controls replacement.
 */
package com.lanlania.garlador.mobile.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lanlania.garlador.mobile.R;

/**
 * The app's own notifications (reminders), posted on its general channel and opening the app.
 */
public final class NotificationHelper {
    /**
     * The same id is used both for the builder and for the channel that show() creates, so they
     * always refer to the same channel.
     */
    static final String CHANNEL_ID = "general";

    private NotificationHelper() {
    }

    /**
     * Builds one notification; show() posts it under its tag, replacing an earlier one of that tag.
     */
    public static final class NotificationBuilder {
        private final Context context;
        private final NotificationCompat.Builder builder;
        private String tag;

        public NotificationBuilder(Context context) {
            this.context = context;
            // The small icon is the application's own icon, taken from its ApplicationInfo.
            builder = new NotificationCompat.Builder(context, CHANNEL_ID).setSmallIcon(context.getApplicationInfo().icon);
            // A tap opens the package's launch activity. When the package has no launch intent,
            // the notification gets no content intent and a tap opens nothing.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                builder.setContentIntent(android.app.PendingIntent.getActivity(context, 0, launch, android.app.PendingIntent.FLAG_IMMUTABLE));
            }
        }

        public NotificationBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The title string may take one argument, left empty here.
         */
        public NotificationBuilder setTitleAndText(int titleRes, int textRes) {
            String text = context.getString(textRes);
            // The title format receives an empty string, and trim() removes spaces left around the
            // gap. The text serves as both the collapsed text and the expanded big text.
            builder.setContentTitle(context.getString(titleRes, "").trim()).setContentText(text)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            return this;
        }

        public NotificationBuilder setText(int textRes) {
            builder.setContentText(context.getString(textRes));
            return this;
        }

        public NotificationBuilder setTicker(int textRes) {
            // The ticker uses the same empty argument and trim as the title.
            builder.setTicker(context.getString(textRes, "").trim());
            return this;
        }

        public NotificationBuilder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        public NotificationBuilder setDefaults() {
            // DEFAULT_ALL asks for the default sound, vibration and lights. On API 26 and above,
            // the channel's settings govern these instead.
            builder.setDefaults(Notification.DEFAULT_ALL);
            return this;
        }

        public void show() {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when the system does not already have it, named after
            // app_name and with default importance.
            if (Build.VERSION.SDK_INT >= 26 && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // The id is the tag's hashCode, or 0 without a tag. notify replaces a notification
            // with the same tag and id, so two shows with the same tag leave one notification, and
            // all untagged ones replace each other.
            NotificationManagerCompat.from(context).notify(tag, tag == null ? 0 : tag.hashCode(), builder.build());
        }
    }
}
