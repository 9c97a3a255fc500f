package shadow;

import android.content.Context;
import android.graphics.Color;

import app.util2.AnalyticsUtils;
import colors.ColorMixer;
import theme.ThemeAttrs;

/**
 * Computes the color of a surface with an elevation overlay, using overlay colors resolved from
 * the theme.
 */
public final class ElevationShadowHelper {
    public final boolean enabled;
    public final int ambientColor;
    public final int spotColor;
    public final int blurRadius;
    public final float density;

    public ElevationShadowHelper(Context context) {
        boolean elevationOverlayEnabled = ThemeAttrs.resolveBoolean(context, 2130969148, false);
        int elevationOverlayColor = AnalyticsUtils.getColor(context, 2130969147, Color.TRANSPARENT);
        int elevationOverlayAccentColor = AnalyticsUtils.getColor(context, 2130969146, Color.TRANSPARENT);
        int elevationOverlayCornerRadius = AnalyticsUtils.getColor(context, 2130968967, 0);
        float density = context.getResources().getDisplayMetrics().density;

        this.enabled = elevationOverlayEnabled;
        this.ambientColor = elevationOverlayColor;
        this.spotColor = elevationOverlayAccentColor;
        this.blurRadius = elevationOverlayCornerRadius;
        this.density = density;
    }

    /**
     * Computes the elevation overlay color for the given elevation using the surface color.
     *
     * @param elevation     The elevation value in pixels.
     * @param surfaceColor  The original surface color.
     * @return             A new color with the overlay alpha applied.
     */
    public int computeShadowColor(float elevation, int surfaceColor) {
        // Overlay alpha fraction grows with the elevation in dp
        float percentage = 0f;
        // Zero, negative or NaN elevation or density leaves the overlay at 0. The negated tests
        // are what exclude NaN.
        if (!(density <= 0f) && !(elevation <= 0f)) {
            // Dividing by density turns pixels into dp. For 8px at density 2 this is 4dp,
            // ln(5)*4.5+2 ≈ 9.24, giving 0.0924.
            float result = (float) Math.log1p(elevation / density) * 4.5f + 2f;
            // The fraction is capped at 1.
            percentage = Math.min(result / 100f, 1f);
        }
        int surfaceAlpha = Color.alpha(surfaceColor);
        // Layering uses an opaque surface, and the surface's own alpha is put back on the result.
        int modSurface = ColorMixer.withAlpha(surfaceColor, 255);
        int shadow = AnalyticsUtils.layer(percentage, modSurface, ambientColor);
        // The accent is added only when an overlay applies and spotColor is not transparent.
        if (percentage > 0f && spotColor != Color.TRANSPARENT) {
            int accent = ColorMixer.withAlpha(spotColor, OFFSET_RADIUS);
            shadow = ColorMixer.composite(accent, shadow);
        }
        return ColorMixer.withAlpha(shadow, surfaceAlpha);
    }

    // Alpha (out of 255) of the accent color layered over the overlay
    public static final int OFFSET_RADIUS = (int) Math.round(5.1);
}
