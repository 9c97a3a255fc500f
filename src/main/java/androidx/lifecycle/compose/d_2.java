/*
 * Captures one composable call so it can be replayed with a fresh Composer, using `a` to choose
 * among three targets. Variant 0 casts its slots to a `Lifecycle.Event`, a `LifecycleOwner` and a
 * `Callback0`, hands them to `p_2.i` with both stored ints and the live changed value, and returns
 * that result. Variant 1 draws an age-restriction row and variant 2 draws gradient text. Both take
 * their flags from a stored int with bit 0 set, and both return `Unit`. The same slot holds
 * different types from one variant to the next, so the constructor arguments must suit the chosen
 * variant.
 */
package androidx.lifecycle.compose;

import androidx.compose.foundation.layout.W_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.G_2;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardConfig;
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardKt;

import app.badge2.GradientTextKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class d_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object f;
    /**
     * Row index in variant 1; first flags word in variants 0 and 2.
     */
    public final int c;
    public final Object g;
    public final Object d;
    /**
     * Changed flags in variant 1; second flags word, passed on unmodified, in the others.
     */
    public final int e;

    /**
     * Builds the variant-1 form, with `c` as the index and `e` as the changed flags.
     */
    public d_2(Modifier modifier, int index, AgeRestrictionCardConfig config, Callback0 callback, int changed) {
        a = 1;
        this.f = modifier;
        this.c = index;
        this.g = config;
        d = callback;
        this.e = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int changedFlags = this.c;
                    int defaultFlags = this.e;
                    // Both stored ints are forwarded raw, and the caller's changed value follows
                    // the Composer.
                    return p_2.i((Lifecycle.Event) f, (LifecycleOwner) this.g, (Callback0) d, changedFlags, defaultFlags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // ORing in 1 marks the call as forced; for example, a stored 0 becomes 1
                    // before `updateChangedFlags` adjusts it.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.e | 1);
                    AgeRestrictionCardConfig config = (AgeRestrictionCardConfig) this.g;
                    Callback0 callback = (Callback0) d;
                    AgeRestrictionCardKt.AgeRestrictionRow((Modifier) f, this.c, config, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Unlike variant 1, the flags come from `c` here, and `e` is passed on as the
                    // default mask.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    // `d` holds a `Callback0` in variants 0 and 1 but a `G_2` here, so a
                    // mismatched slot fails at this cast with `ClassCastException`.
                    G_2 textStyle = (G_2) d;
                    int defaultFlags = this.e;
                    GradientTextKt.GradientText((Modifier) f, (W_2) this.g, textStyle, composer, updatedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * `firstFlags` goes to `c` and `secondFlags` to `e`, the order that variants 0 and 2 consume
     * them in.
     */
    public d_2(Object first, Object second, Object third, int firstFlags, int secondFlags, int variant) {
        a = variant;
        f = first;
        g = second;
        d = third;
        c = firstFlags;
        e = secondFlags;
    }
}
