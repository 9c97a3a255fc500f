/*
 * Forwards render-node position, outline and clipping, audio capture policy and stable insets to
 * the framework.
 */
package app.platform;

import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.RenderNode;
import android.media.AudioAttributes;
import android.view.WindowInsets;

public final class ViewHelper {
    public static void setPosition(RenderNode node, int width, int height) {
        // Left and top are fixed at 0, so width and height become the right and bottom edges; 100
        // by 40 gives 0,0 to 100,40.
        node.setPosition(0, 0, width, height);
    }

    public static void setOutline(RenderNode node, Outline outline) {
        node.setOutline(outline);
    }

    public static void setClipToBounds(RenderNode node, boolean clip) {
        node.setClipToBounds(clip);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
