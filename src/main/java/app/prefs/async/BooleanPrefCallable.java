/*
 * Reads one boolean preference when called and returns defaultValue if the key is absent. The
 * default is unboxed for getBoolean, so a null default throws NullPointerException, and a value
 * stored under another type throws ClassCastException.
 */
package app.prefs.async;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class BooleanPrefCallable implements Callable<Boolean> {
  public final SharedPreferences prefs;
  public final String key;
  public final Boolean defaultValue;

  public BooleanPrefCallable(SharedPreferences prefs, String key, Boolean defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public Boolean call() {
    return prefs.getBoolean(key, defaultValue);
  }
}
