/*
 * Reads one long preference when called and returns defaultValue if the key is absent. The default
 * is unboxed for getLong, so a null default throws NullPointerException, and a value of another
 * type throws ClassCastException.
 */
package app.prefs.async;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class LongPrefCallable implements Callable<Long> {
  public final SharedPreferences prefs;
  public final String key;
  public final Long defaultValue;

  public LongPrefCallable(SharedPreferences prefs, String key, Long defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public Long call() {
    return prefs.getLong(key, defaultValue);
  }
}
