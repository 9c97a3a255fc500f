package collections;

import debug.MapFormatter;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Like {@link DebugMap}, but also supports creating copies of the entries with prefixes added.
 */
@VisibleForTesting
public final class PrefixableMap {
  public final HashMap entries = new HashMap<>();

  /**
   * Returns the keys and values with a specified prefix added.
   * @param prefixIn a  string to add in front of each key
   * @return a new HashMap
   */
  public HashMap withPrefix(String prefixIn) {
    // Keys and values are cast to String, so any other type throws ClassCastException.
    HashMap result = new HashMap<>();
    for (Map.Entry entry : (Set<Map.Entry>) this.entries.entrySet()) {
      // A null prefix becomes "null". A null key also becomes "null" and collides with a "null"
      // key; the later entry in iteration order wins.
      String prefix = String.valueOf(prefixIn);
      String in = String.valueOf((String) entry.getKey());
      // An empty key yields a copy of the prefix alone.
      String withPrefix = in.length() != 0 ? prefix.concat(in) : new String(prefix);
      result.put(withPrefix, (String) entry.getValue());
    }

    return result;
  }

  public String toString() {
    return MapFormatter.toDebugString(this.entries);
  }

}
