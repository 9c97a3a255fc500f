/*
 * Captures the arguments of a deferred composable call, and `invoke` replays it with a supplied
 * Composer. Variant 0 forwards three objects, a `LifecycleOwner`, a `dc.l_2` value and both flag
 * words, together with the live changed value, to `p_2.l` and returns its result. Variant 1
 * rebuilds the flags from `d` and shows `UpdateDialog`, returning `Unit`. Each constructor fixes
 * its own variant, so the slot types always match the branch that reads them.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.brivelia.garlador.update_application.UpdateDialogKt2;
import com.brivelia.garlador.update_application.UpdateDialogStyle;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class l_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Flag word in variant 0; value passed first to `UpdateDialog` in variant 1.
     */
    public final int c;
    /**
     * `LifecycleOwner` in variant 0, dialog text in variant 1.
     */
    public final Object h;
    /**
     * `dc.l_2` value in variant 0, `UpdateDialogStyle` in variant 1.
     */
    public final Object i;
    public final int d;

    /**
     * Fixes the variant at 1; the parameters arrive in a different order from the fields, so
     * `modifier` goes to `e` and `text` to `h`.
     */
    public l_2(int value, int changed, ComposableLambdaImpl onConfirm, ComposableLambdaImpl onDismiss, Modifier modifier,
            UpdateDialogStyle style, String text) {
        a = 1;
        this.e = modifier;
        this.f = onConfirm;
        this.g = onDismiss;
        this.c = value;
        this.h = text;
        this.i = style;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int changedFlags = this.c;
                    int defaultFlags = this.d;
                    // All three key objects go through uncast, and `c` and `d` are forwarded
                    // untouched beside the caller's changed value.
                    return p_2.l(this.e, this.f, this.g, (LifecycleOwner) this.h, (dc.l_2) this.i, changedFlags, defaultFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Only `d` is rebuilt here: setting bit 0 turns, say, 8 into 9 before
                    // `updateChangedFlags`.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                    ComposableLambdaImpl onConfirm = (ComposableLambdaImpl) this.f;
                    ComposableLambdaImpl onDismiss = (ComposableLambdaImpl) this.g;
                    String text = (String) this.h;
                    UpdateDialogStyle style = (UpdateDialogStyle) this.i;
                    Modifier modifier = (Modifier) this.e;
                    // `UpdateDialog` takes the plain int and the flags ahead of the Composer, and
                    // takes the callbacks before the modifier, style and text.
                    UpdateDialogKt2.UpdateDialog(this.c, updatedFlags, composer, onConfirm, onDismiss, modifier, style, text);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes the variant at 0; the flags are kept raw because the variant-0 branch passes them on
     * without adjustment.
     */
    public l_2(Object key1, Object key2, Object key3, LifecycleOwner lifecycleOwner, dc.l_2 effects, int changedFlags, int defaultFlags) {
        a = 0;
        this.e = key1;
        this.f = key2;
        this.g = key3;
        this.h = lifecycleOwner;
        this.i = effects;
        this.c = changedFlags;
        this.d = defaultFlags;
    }
}
