package app.ui.compose;

import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DimensionUtils {
    /**
     * Because this uses SP, the result follows the font scaling in displayMetrics, not density
     * alone.
     */
    public static float spToPx(float value, DisplayMetrics displayMetrics) {
        // 2 is TypedValue.COMPLEX_UNIT_SP.
        return TypedValue.deriveDimension(2, value, displayMetrics);
    }
}
