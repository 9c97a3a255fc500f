package app.prefs.async;

import android.content.Context;
import android.content.SharedPreferences;

import callables.CallableRunner;

/** Process-wide cache of the "google_sdk_flags" preferences; they are loaded only once. */
public final class SdkPreferences {
  public static SharedPreferences instance;

  public static SharedPreferences getPrefs(Context context) throws Exception {
    // Any other code that locks SharedPreferences.class contends with this lazy load.
    synchronized (SharedPreferences.class) {
      if (instance == null) {
        // If run throws, instance stays null and the next call tries again.
        instance = CallableRunner.run(new SdkPrefsCallable(context));
      }
      return instance;
    }
  }
}
