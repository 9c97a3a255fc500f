package collections;

import debug.MapFormatter;

import com.google.android.gms.common.util.VisibleForTesting;

import java.util.HashMap;

/**
 * Holds a HashMap whose contents are shown by {@link #toString()} for debugging purposes.
 */
@VisibleForTesting
public final class DebugMap {
  /**
   * This map is public and mutable. toString shows its contents at the time of the call.
   */
  public final HashMap entries = new HashMap<>();
  public String toString() {
    return MapFormatter.toDebugString(this.entries);
  }
}
