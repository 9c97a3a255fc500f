/*
 * Returns a new, unconfigured LineBreakConfig builder for callers to fill in.
 */
package app.platform;

import android.graphics.text.LineBreakConfig;

public final class LineBreakBuilderHelper {
    public static LineBreakConfig.Builder newLineBreakBuilder() {
        return new LineBreakConfig.Builder();
    }
}
