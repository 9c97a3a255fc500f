/*
 * Stores three objects, a function object and two flag words for a deferred composable call, and
 * `invoke` replays that call with the Composer it is given. Variant 0 forwards everything,
 * including the live changed value, to `p_2.b` and returns its result. Any other variant treats
 * the slots as a modifier, two callbacks and composable content for `VoidLiveDialog`, and returns
 * `Unit`.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.lanlania.garlador.mobile.category_mo.detail.void_live.VoidLiveScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class k_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object e;
    public final Object f;
    public final Object g;
    /**
     * Cast to `dc.l_2` in variant 0 and to `ComposableLambdaImpl` otherwise, so its runtime type
     * must match the variant.
     */
    public final kotlin.Function h;
    public final int c;
    public final int d;

    /**
     * The only constructor, which takes the variant explicitly; `c` and `d` are the first and
     * second flag words in every variant.
     */
    public k_2(Object first, Object second, Object third, kotlin.Function function, int firstFlags, int secondFlags, int variant) {
        a = variant;
        e = first;
        f = second;
        g = third;
        h = function;
        c = firstFlags;
        d = secondFlags;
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
                    // `g` has to be a `LifecycleOwner` here, while the default branch reads the
                    // same slot as a callback.
                    return p_2.b(e, f, (LifecycleOwner) g, (dc.l_2) this.h, changedFlags, defaultFlags, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Bit 0 is forced on, so, for example, a stored 4 enters `updateChangedFlags`
                    // as 5.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    ComposableLambdaImpl content = (ComposableLambdaImpl) this.h;
                    int defaultFlags = this.d;
                    // `d` is passed unmodified as the default-arguments mask.
                    VoidLiveScreenKt.VoidLiveDialog((Modifier) e, (Callback0) f, (Callback0) g, content, composer, updatedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
