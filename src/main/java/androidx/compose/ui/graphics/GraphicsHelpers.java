/*
 * Static wrappers that each make one platform call: drawing a bitmap on a recording canvas,
 * setting a render node's horizontal scale, and toggling offloaded playback on an audio track
 * builder.
 */
package androidx.compose.ui.graphics;

import android.graphics.Bitmap;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;
import android.media.AudioTrack;

public final class GraphicsHelpers {
    public static final void drawBitmapAtOrigin(RecordingCanvas recordingCanvas, Bitmap bitmap) {
        // The bitmap's top-left corner is placed at (0, 0), and the null paint means it is drawn
        // with default paint settings.
        recordingCanvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
    }

    public static final void setScaleXValue(RenderNode renderNode, float f) {
        renderNode.setScaleX(f);
    }

    public static final void setOffloadedPlaybackEnabled(AudioTrack.Builder builder, boolean z) {
        builder.setOffloadedPlayback(z);
    }
}
