/*
 * Reads one int preference when called and returns defaultValue if the key is absent. The default
 * is unboxed for getInt, so a null default throws NullPointerException, and a value of another
 * type throws ClassCastException.
 */
package app.prefs.async;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class IntPrefCallable implements Callable<Integer> {
  public final SharedPreferences prefs;
  public final String key;
  public final Integer defaultValue;

  public IntPrefCallable(SharedPreferences prefs, String key, Integer defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public Integer call() {
    return prefs.getInt(key, defaultValue);
  }
}
