/*
 * Creates render nodes with two fixed debug names, turns on overlapping rendering for a node,
 * switches off status-bar contrast enforcement on a window, and sets system window insets on a
 * builder.
 */
package app.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowHelper {
    public static RenderNode newComposeRenderNode() {
        return new RenderNode("Compose");
    }

    public static void setHasOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static RenderNode newEdgeEffectRenderNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setStatusBarContrastEnforced(android.view.Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
