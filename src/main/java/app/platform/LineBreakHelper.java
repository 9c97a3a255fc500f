/*
 * Applies a caller-built LineBreakConfig to a StaticLayout builder; the builder is changed in
 * place.
 */
package app.platform;

import android.graphics.text.LineBreakConfig;
import android.text.StaticLayout;

public final class LineBreakHelper {
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }
}
