/*
 * Stores the arguments of one composable call so that Compose can run it again later with a new
 * Composer. The stored variant `a` decides which of three calls `invoke` makes. Variant 0 passes
 * the stored objects, both stored ints and the unboxed changed value to `p_2.d`, and returns
 * whatever that call returns. Variants 1 and 2 discard the changed value passed in, derive flags
 * from a stored int, and return `Unit`. The roles of `c` and `d` change with the variant, so each
 * constructor has to fill them in the way its variant reads them.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.garlador.repository.user.model.NotificationDataModel;
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardConfig;
import com.lanlania.garlador.search_mo.ui.component.AgeRestrictionCardKt;
import com.lanlania.garlador.usermenu_mo.notification.notificationscreen.NotificationScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class b_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object e;
    /**
     * In variant 1 this is the card index; in variants 0 and 2 it is the first flags word.
     */
    public final int c;
    public final Object f;
    public final Object g;
    /**
     * Holds the changed flags in variant 1, and the second (default) flags word in the other
     * variants.
     */
    public final int d;

    /**
     * Fixes the variant at 1, putting the index in `c` and the changed flags in `d`, which are the
     * slots that the `AgeRestrictionCard` branch reads.
     */
    public b_2(Modifier modifier, int index, AgeRestrictionCardConfig config, Callback0 callback, int changed) {
        a = 1;
        this.e = modifier;
        this.c = index;
        this.f = config;
        this.g = callback;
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
                    // The stored flags go through untouched and the live changed value goes beside
                    // them, so any flag adjustment is left to `p_2.d`.
                    return p_2.d(e, (LifecycleOwner) this.f, (dc.l_2) this.g, changedFlags, defaultFlags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Sets bit 0, which Compose treats as the force flag, before remapping; for
                    // example, a stored 6 becomes 7 going into `updateChangedFlags`.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.d | 1);
                    AgeRestrictionCardConfig config = (AgeRestrictionCardConfig) this.f;
                    Callback0 callback = (Callback0) this.g;
                    AgeRestrictionCardKt.AgeRestrictionCard((Modifier) e, this.c, config, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // In this branch `c`, not `d`, supplies the flags, and `d` goes through
                    // unchanged as the default mask.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    List items = (List) this.g;
                    int defaultFlags = this.d;
                    NotificationScreenKt.NotificationContent((Modifier) e, (NotificationDataModel) this.f, items, composer, updatedFlags, defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Takes the variant explicitly; `firstFlags` lands in `c` and `secondFlags` in `d`, which
     * matches what variants 0 and 2 read.
     */
    public b_2(Object first, Object second, Object third, int firstFlags, int secondFlags, int variant) {
        a = variant;
        e = first;
        f = second;
        g = third;
        c = firstFlags;
        d = secondFlags;
    }
}
