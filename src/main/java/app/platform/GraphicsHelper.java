/*
 * One-line forwards to text paint, color filter, render node, view, audio attribute and
 * window-insets APIs, each passing caller values plus any constants fixed in its body.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowInsets;

public final class GraphicsHelper {
    public static int getTextRunCursor(TextPaint paint, CharSequence text, int end, int position) {
        // Context runs from 0 to end, direction is left-to-right (isRtl false) and cursor option 0
        // is fixed; only end and position vary.
        return paint.getTextRunCursor(text, 0, end, false, position, 0);
    }

    public static BlendModeColorFilter newBlendModeFilter(int color, BlendMode mode) {
        return new BlendModeColorFilter(color, mode);
    }

    public static void offsetTopAndBottom(RenderNode renderNode, int offset) {
        // Moves top and bottom by the same offset, so the node's height is kept.
        renderNode.offsetTopAndBottom(offset);
    }

    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }

    public static void setDefaultCapturePolicy(AudioAttributes.Builder builder) {
        // Always sets policy 1; ViewHelper.setAllowedCapturePolicy takes the policy from the
        // caller.
        builder.setAllowedCapturePolicy(1);
    }

    public static void setMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setRotationX(RenderNode renderNode, float rotation) {
        renderNode.setRotationX(rotation);
    }

    public static void setScaleY(RenderNode renderNode, float scaleY) {
        renderNode.setScaleY(scaleY);
    }
}
