/*
 * Reads the notification extra as a PushMessage parcelable; yields null when that extra is absent.
 */
package app.platform;

import android.content.Intent;

import sdk.main.core.pushmessaging.PushMessage;

public final class PushExtrasHelper {
    public static Object getPushMessageExtra(Intent intent) {
        return intent.getParcelableExtra("notification", PushMessage.class);
    }
}
