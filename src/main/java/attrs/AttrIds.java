package attrs;

/** Contains the supported attribute IDs. */
public final class AttrIds {

  /**
   * Entries are kept in ascending numeric order.
   */
  public static final int[] ATTR_IDS = {
    16843071,
    16843072,
    2130969214,
    2130969215,
    2130969694
  };
}
