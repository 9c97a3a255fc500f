/*
 * Assorted framework calls: a relative path with an empty first segment, deleting one fixed
 * notification channel, new picture-in-picture and audio-focus builders, a decode color space, and
 * a channel with importance 2.
 */
package app.platform;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.AudioFocusRequest;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class SystemServiceHelper {
    public static Path buildPath(String[] more) {
        // An empty first segment is skipped, so {"a", "b"} yields a/b, resolved against the
        // working directory.
        return Paths.get("", more);
    }

    public static void deleteNotificationChannel(NotificationManager nm) {
        nm.deleteNotificationChannel("INT_TMP_MARKETING_AMPLIFIER");
    }

    public static PictureInPictureParams.Builder newPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void setPreferredColorSpace(BitmapFactory.Options opts, ColorSpace colorSpace) {
        opts.inPreferredColorSpace = colorSpace;
    }

    public static NotificationChannel newNotificationChannel(CharSequence name, String id) {
        // The constructor takes id before name, the reverse of this method's parameter order.
        return new NotificationChannel(id, name, 2);
    }

    public static AudioFocusRequest.Builder newAudioFocusBuilder(AudioFocusRequest focusRequest) {
        return new AudioFocusRequest.Builder(focusRequest);
    }
}
