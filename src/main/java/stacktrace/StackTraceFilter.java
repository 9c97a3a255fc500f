package stacktrace;

/**
 * Implementations return the stack trace elements to keep from the given array.
 */
public interface StackTraceFilter {

  /**
   * Filters the given stack trace elements.
   */
  StackTraceElement[] filter(StackTraceElement[] stackTrace);
}
