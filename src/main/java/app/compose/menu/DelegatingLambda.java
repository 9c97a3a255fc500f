/*
 * Captures the arguments of one actionButton call so Compose can replay it on recomposition:
 * invoke forwards the modifier, both int values and the callback unchanged, with flags rebuilt
 * from the captured changedBits.
 */
package app.compose.menu;

import app.functions.Callback0;
import app.functions.ComposeFunction2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

// Recomposition lambda for the purchase dialog's action button.
public final class DelegatingLambda implements ComposeFunction2 {
    public final Modifier modifier;
    /**
     * Passed to actionButton as its second argument, ahead of indexB, so the two must keep this
     * order.
     */
    public final int indexA;
    public final int indexB;
    public final Callback0 callback;
    public final int changedBits;

    public DelegatingLambda(Modifier modifier, int indexA, int indexB, Callback0 callback, int changedBits) {
        this.modifier = modifier;
        this.indexA = indexA;
        this.indexB = indexB;
        this.callback = callback;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Sets bit 0 of the captured flags before passing them through updateChangedFlags, as
        // every invoke in this package does.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        int indexB = this.indexB;
        Callback0 onCenterAction = this.callback;
        PurchaseDialogKt.actionButton(this.modifier, this.indexA, indexB, onCenterAction, composer, changed);
        return Unit.INSTANCE;
    }
}
