/*
 * Turns on a compositing layer for a render node with a null paint, and sets the node's alpha.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeHelper {
    public static void setUseCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setAlpha(RenderNode renderNode, float alpha) {
        renderNode.setAlpha(alpha);
    }
}
