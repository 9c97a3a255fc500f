/*
 * Holds a deferred composable call that `invoke` replays with a new Composer, using `a` to pick
 * between two targets. Variant 0 sends an `Object[]` of keys, a `LifecycleOwner`, a `dc.l_2` value
 * and both flag words, along with the live changed value, to `p_2.h` and returns its result.
 * Variant 1 draws an age-restriction badge with flags derived from `d`, and returns `Unit`. Each
 * constructor fixes its variant.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardConfig;
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardKt;

import functions.Callback0;
import functions.ComposeFunction2;

import kotlin.Unit;

public final class m_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object e;
    /**
     * Badge index in variant 1; first flags word in variant 0.
     */
    public final int c;
    public final Object f;
    /**
     * `Callback0` in variant 1, `dc.l_2` value in variant 0.
     */
    public final kotlin.Function g;
    public final int d;

    /**
     * Variant-1 form: `c` carries the index and `d` the changed flags.
     */
    public m_2(Modifier modifier, int index, AgeRestrictionCardConfig config, Callback0 callback, int changed) {
        a = 1;
        this.e = modifier;
        this.c = index;
        this.f = config;
        this.g = callback;
        this.d = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Both arguments are cast before the switch, so a wrong Composer or changed type fails the
        // same way in either variant.
        int variant = this.a;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (variant) {
            case 0:
                {
                    int intValue = changedValue;
                    int changedFlags = this.c;
                    int defaultFlags = this.d;
                    // `e` must be an actual `Object[]`, or this cast throws.
                    return p_2.h((Object[]) e, (LifecycleOwner) this.f, (dc.l_2) this.g, changedFlags, defaultFlags, composer, intValue);
                }
            default:
                {
                    // The unboxed changed value is not used; this call only makes a null throw
                    // `NullPointerException`.
                    changedValue.getClass();
                    // Forcing bit 0 means a stored 2, for example, becomes 3 before remapping.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                    AgeRestrictionCardConfig config = (AgeRestrictionCardConfig) this.f;
                    Callback0 callback = (Callback0) this.g;
                    AgeRestrictionCardKt.AgeRestrictionBadge((Modifier) e, this.c, config, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes variant 0, with the key array in `e` and the raw flags in `c` and `d`.
     */
    public m_2(Object[] keys, LifecycleOwner lifecycleOwner, dc.l_2 effects, int changedFlags, int defaultFlags) {
        a = 0;
        this.e = keys;
        this.f = lifecycleOwner;
        this.g = effects;
        this.c = changedFlags;
        this.d = defaultFlags;
    }
}
