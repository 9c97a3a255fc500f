/*
 * Static forwards: reads the notification_intent extra as an Intent (null if absent), makes an
 * empty EditorBoundsInfo builder, and registers the given back callback at overlay priority.
 */
package app.platform;

import android.content.Intent;
import android.view.inputmethod.EditorBoundsInfo;
import android.window.OnBackInvokedDispatcher;

public final class BackCompatHelper {
  public static Object getIntentExtra(Intent intent) {
    return intent.getParcelableExtra("notification_intent", Intent.class);
  }

  public static EditorBoundsInfo.Builder newEditorBoundsBuilder() {
    return new EditorBoundsInfo.Builder();
  }

  public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, androidx.appcompat.app.r_2 callback) {
    dispatcher.registerOnBackInvokedCallback(
        OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }
}
