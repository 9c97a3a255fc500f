/*
 * Replays one of four composables that take only a modifier when Compose restarts the scope: a
 * divider, a header text, a landscape screen and a status icon, chosen by kind. invoke rebuilds
 * the flags from the captured changedBits and returns Unit.
 */
package app.compose.menu;

import app.functions.ComposeFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.mobile.appcomment.ui.ReportFormComponentsKt;

import kotlin.Unit;

// Recomposition lambda for modifier-only composables; kind selects which one is called again.
public final class ScreenLambda implements ComposeFunction2 {
    /**
     * 0 divider, 1 header text, 2 landscape screen; any other value, including negatives, selects
     * the status icon.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Flags from the original call; each branch ORs in 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changedBits;

    /**
     * The modifier is typed here, so unlike the other replay lambdas in this package invoke needs
     * no cast of it.
     */
    public ScreenLambda(Modifier modifier, int changedBits, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                PurchaseDialogKt.divider(this.modifier, composer, changed);
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                ReportFormComponentsKt.HeaderText(this.modifier, composer, changed);
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.lanlania.garlador.mobile.category_mo.detail.void_live.VoidLiveScreenKt.VoidLiveLandscape(this.modifier, composer, changed);
                break;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                app.badge2.MovieStatusBadgeKt.StatusIcon(this.modifier, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
