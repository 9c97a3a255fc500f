/*
 * Captures the arguments for one of three dialog composables, together with a changed mask, and
 * replays the chosen one when invoked with a Composer. Each constructor fixes kind at 0, 1 or 2,
 * and invoke casts the shared Object fields back to the types that constructor stored, so the
 * pairing of constructor and case keeps the casts valid. The same field holds different things per
 * kind: first holds the styles, the items argument or the dialog style, while second and third
 * hold callbacks, functions or strings.
 */
package com.valronor.subscription.presentation.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import app.dialog2.DialogKt;
import dialog.DialogStyle;

public final class ComposeScreenLambda implements dc.p_2 {
    public final int kind;
    public final Modifier modifier;
    public final Object first;
    public final dc.a_2 callback;
    public final Object second;
    public final kotlin.Function function;
    public final Object third;
    public final int changed;

    /**
     * Kind 0: the second callback goes in second and the last callback in third, the slots case 0
     * reads.
     */
    public ComposeScreenLambda(Modifier modifier, VoucherCodeDialogStyles voucherCodeDialogStyles, dc.a_2 callback0, dc.a_2 callback02, dc.l_2 function1, dc.a_2 callback03, int changed) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = voucherCodeDialogStyles;
        this.callback = callback0;
        this.second = callback02;
        this.function = function1;
        this.third = callback03;
        this.changed = changed;
    }

    /**
     * Kind 1: unlike kind 0, the first function goes in function and the second callback in
     * second, with the last function in third.
     */
    public ComposeScreenLambda(Modifier modifier, kc.a_2 items, dc.a_2 callback0, dc.l_2 function1, dc.a_2 callback02, dc.l_2 function12, int changed) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = items;
        this.callback = callback0;
        this.function = function1;
        this.second = callback02;
        this.third = function12;
        this.changed = changed;
    }

    /**
     * Kind 2: the two strings take second and third and the composable lambda goes in function. No
     * constructor sets any kind other than 0, 1 or 2, so the default case only ever handles this
     * one.
     */
    public ComposeScreenLambda(Modifier modifier, DialogStyle dialogStyle, String str, String str2, ComposableLambdaImpl composableLambdaImpl, dc.a_2 callback0, int changed) {
        this.kind = 2;
        this.modifier = modifier;
        this.first = dialogStyle;
        this.second = str;
        this.third = str2;
        this.function = composableLambdaImpl;
        this.callback = callback0;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // kind selects which composable this lambda calls
        switch (this.kind) {
            case 0:
                // Bit 0 is set before updateChangedFlags, e.g. changed 0 becomes 1, which forces
                // the replayed dialog to run instead of skipping.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                dc.l_2 function1 = (dc.l_2) this.function;
                dc.a_2 callback0 = (dc.a_2) this.third;
                VoucherCodeDialogScreenKt.VoucherCodeDialogScreen(this.modifier, (VoucherCodeDialogStyles) this.first, this.callback, (dc.a_2) this.second, function1, callback0, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                dc.a_2 callback02 = (dc.a_2) this.second;
                dc.l_2 function12 = (dc.l_2) this.third;
                com.lanlania.garlador.mobile.appcomment.countries.CountriesDialogKt.CountriesDialog(this.modifier, (kc.a_2) this.first, this.callback, (dc.l_2) this.function, callback02, function12, composer, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // AppDialogContainer receives the two strings in the same order they were passed
                // to the kind 2 constructor.
                DialogKt.AppDialogContainer(this.modifier, (DialogStyle) this.first, (String) this.second, (String) this.third, (ComposableLambdaImpl) this.function, this.callback, composer, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
