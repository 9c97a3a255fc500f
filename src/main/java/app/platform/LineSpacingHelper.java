/*
 * Forwards the flag to the StaticLayout builder's fallback-font line-spacing option.
 */
package app.platform;

import android.text.StaticLayout;

public final class LineSpacingHelper {
    public static void setLineSpacingFallbacks(StaticLayout.Builder builder, boolean fallback) {
        builder.setUseLineSpacingFromFallbacks(fallback);
    }
}
