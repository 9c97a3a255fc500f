/*
 * Contains a single static method with an empty body.
 */
package app.platform;

public final class PlaceholderHelper {
    public static void noop() {
    }
}
