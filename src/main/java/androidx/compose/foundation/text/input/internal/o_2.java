/*
 * Two platform helpers: one adds one visible line's bounds to a CursorAnchorInfo builder, the
 * other creates a SurfaceSyncGroup named with a fixed string.
 */
package androidx.compose.foundation.text.input.internal;

import android.view.inputmethod.CursorAnchorInfo;
import android.window.SurfaceSyncGroup;

public final class o_2 {
    public static void d(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        builder.addVisibleLineBounds(left, top, right, bottom);
    }

    public static SurfaceSyncGroup c() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }
}
