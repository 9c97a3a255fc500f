/*
 * Stores three objects and one flag word for a deferred composable call, and `a` selects which of
 * six targets `invoke` replays with the supplied Composer. Variant 0 passes a `LifecycleOwner`, an
 * `r_2` value and a `dc.l_2` value, with the flag word and the live changed value, to `p_2.f` and
 * returns its result. Variants 1 through 4 and the default branch call screen composables with
 * flags derived from `c`, and return `Unit`. Both constructors store into the same slots, and
 * slots `d`, `e` and `f` change type from variant to variant.
 */
package androidx.lifecycle.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.LifecycleOwner;

import com.lanlania.garlador.mobile.multiprofile.profilePinCode.PinCodeViewModel;
import com.lanlania.garlador.mobile.multiprofile.profilePinCode.ProfilePinCodeScreenKt;

import functions.Callback0;
import functions.ComposeFunction2;

import java.util.List;

import kotlin.Unit;

public final class o_2 implements ComposeFunction2 {
    // Selects which call invoke performs.
    public final int a;
    public final Object d;
    /**
     * Read as `dc.l_2` in variants 0, 2, 3 and the default branch, and as `Callback0` in variants
     * 1 and 4.
     */
    public final kotlin.Function f;
    public final Object e;
    /**
     * The only flag word; no default mask is stored, so no branch here passes one.
     */
    public final int c;

    /**
     * Typed form; the callback goes to `f` and the `Modifier` to `e`, with the variant passed
     * explicitly.
     */
    public o_2(Object first, dc.l_2 callback, Modifier modifier, int flags, int variant) {
        a = variant;
        d = first;
        f = callback;
        e = modifier;
        c = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    dc.l_2 effects = (dc.l_2) this.f;
                    int changedFlags = this.c;
                    // Only `c` is forwarded as stored flags, and the caller's changed value is
                    // passed after the Composer.
                    return p_2.f((LifecycleOwner) this.d, (r_2) this.e, effects, changedFlags, composer, intValue);
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Bit 0 is set before remapping, so, for example, a stored 0 reaches
                    // `updateChangedFlags` as 1.
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    String text = (String) this.e;
                    Callback0 callback = (Callback0) this.f;
                    // `d` is the modifier and `e` the label text in this variant; `SeasonButton`
                    // takes the flags and Composer first.
                    com.lanlania.garlador.mobile.fragments.episodesList.screen.SeasonButtonKt.SeasonButton(updatedFlags, composer, (Modifier) this.d, callback, text);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    List items = (List) this.e;
                    dc.l_2 callback = (dc.l_2) this.f;
                    // `d` is the modifier and `e` the list of options, each cast without any check
                    // against the variant.
                    com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsComposables.SubtitleOptions((Modifier) this.d, items, callback, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    // Here the roles swap: `d` holds the `kc.a_2` items and `e` the modifier, the
                    // reverse of variants 1 and 2.
                    kc.a_2 items = (kc.a_2) this.d;
                    dc.l_2 callback = (dc.l_2) this.f;
                    com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.search.BlackListSearchScreenKt.BlackListSearchContent(updatedFlags, composer,
                            (Modifier) this.e, callback, items);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    // No modifier is passed; `d` is the view model and both `e` and `f` must be
                    // `Callback0` instances.
                    ProfilePinCodeScreenKt.ProfilePinCodeScreen((PinCodeViewModel) this.d, (Callback0) this.e, (Callback0) this.f, composer, updatedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    dc.l_2 callback = (dc.l_2) this.f;
                    Modifier modifier = (Modifier) this.e;
                    // `d` must be a `SnapshotStateList` here, with `e` as the modifier and `f` as
                    // the callback.
                    com.lanlania.garlador.search_mo.filter.FilterScreenKt.FilterList(updatedFlags, composer, (SnapshotStateList) this.d, modifier, callback);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Generic form: `first` goes to `d`, `second` to `e` and the function to `f`, the same slots
     * the typed constructor fills.
     */
    public o_2(Object first, Object second, kotlin.Function function, int flags, int variant) {
        a = variant;
        d = first;
        e = second;
        f = function;
        c = flags;
    }
}
