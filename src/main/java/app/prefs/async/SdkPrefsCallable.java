/*
 * Opens the private "google_sdk_flags" preferences file each time it is called; SdkPreferences
 * runs it while the cache is empty and keeps the first non-null result.
 */
package app.prefs.async;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class SdkPrefsCallable implements Callable<SharedPreferences> {
  public final Context context;

  public SdkPrefsCallable(Context context) {
    this.context = context;
  }

  @Override
  public SharedPreferences call() {
    return context.getSharedPreferences("google_sdk_flags", Context.MODE_PRIVATE);
  }
}
