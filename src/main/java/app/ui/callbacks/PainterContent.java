/*
 * Stores the arguments of one IconButton call and replays it with the Composer that invoke
 * receives, returning Unit; the second invoke argument is ignored.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class PainterContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final Painter painter;
    public final int changedFlags;
    public final boolean enabled;
    public final Callback0 onClick;
    public final int defaultFlags;

    public PainterContent(Painter painter, Callback0 callback0, Modifier modifier, boolean z, int i, int i2) {
        this.painter = painter;
        this.onClick = callback0;
        this.modifier = modifier;
        this.enabled = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        // Only changedFlags gets bit 0 set before updateChangedFlags, while defaultFlags passes
        // through unchanged; with flags 6 and 2 the call gets updateChangedFlags(7) and 2, and
        // flags already odd, such as 7, stay 7.
        WebViewScreenKt.IconButton((Painter) this.painter, (Callback0) this.onClick, (Modifier) this.modifier, (boolean) this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
