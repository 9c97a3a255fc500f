/*
 * Replays one ActionButtons.ActionIconButton call when invoked with a Composer, using the captured
 * tint, modifier, painter, click callback, content description and both masks.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import app.functions.Callback0;
import app.functions.ComposeFunction2;
import kotlin.Unit;

public final /* synthetic */ class PainterComposable implements ComposeFunction2 {
    public final /* synthetic */ long f$0;
    public final /* synthetic */ Modifier f$1;
    public final /* synthetic */ Painter f$2;
    public final /* synthetic */ Callback0 f$3;
    public final /* synthetic */ String f$4;
    public final /* synthetic */ int f$5;
    public final /* synthetic */ int f$6;
    /**
     * The constructor parameters arrive in a different order from the fields: changed goes to f$5
     * and defaults to f$6.
     */
    public /* synthetic */ PainterComposable(int changed, int defaults, long tint, Modifier modifier, Painter painter, Callback0 onClick, String contentDescription) {
        this.f$5 = changed;
        this.f$6 = defaults;
        this.f$0 = tint;
        this.f$1 = modifier;
        this.f$2 = painter;
        this.f$3 = onClick;
        this.f$4 = contentDescription;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the changed mask gets bit 1 before updateChangedFlags; the defaults mask in f$6 is
        // passed exactly as captured.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.f$5 | 1);
        long j = this.f$0;
        int i = this.f$6;
        String str = this.f$4;
        Painter p = this.f$2;
        Callback0 click = this.f$3;
        // ActionIconButton takes both masks and the long tint before the Composer, unlike the
        // order in which the fields are stored.
        ActionButtons.ActionIconButton(changed, i, j, composer, this.f$1, p, click, str);
        return Unit.INSTANCE;
    }
}
