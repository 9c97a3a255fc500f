/*
 * Constructs a BoringLayout from caller text, paint, width, alignment, metrics, padding, ellipsis
 * and fallback spacing settings.
 */
package app.platform;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public final class BoringLayoutHelper {
    public static BoringLayout newBoringLayout(CharSequence text, TextPaint paint, int width,
                                               Layout.Alignment alignment, BoringLayout.Metrics metrics,
                                               boolean includePad, TextUtils.TruncateAt ellipsize,
                                               int ellipsizedWidth, boolean fallbackLineSpacing) {
        // Spacing multiplier 1.0 and added spacing 0.0 are fixed, so callers cannot adjust line
        // spacing through this helper.
        return new BoringLayout(text, paint, width, alignment, 1.0f, 0.0f, metrics, includePad,
                ellipsize, ellipsizedWidth, fallbackLineSpacing);
    }
}
