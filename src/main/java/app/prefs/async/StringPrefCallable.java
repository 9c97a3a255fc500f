/*
 * Reads one string preference when called and returns defaultValue if the key is absent. Unlike
 * the numeric readers, a null default is allowed and simply gives null; a value stored under
 * another type throws ClassCastException.
 */
package app.prefs.async;

import android.content.SharedPreferences;

import java.util.concurrent.Callable;

public final class StringPrefCallable implements Callable<String> {
  public final SharedPreferences prefs;
  public final String key;
  public final String defaultValue;

  public StringPrefCallable(SharedPreferences prefs, String key, String defaultValue) {
    this.prefs = prefs;
    this.key = key;
    this.defaultValue = defaultValue;
  }

  @Override
  public String call() {
    return prefs.getString(key, defaultValue);
  }
}
