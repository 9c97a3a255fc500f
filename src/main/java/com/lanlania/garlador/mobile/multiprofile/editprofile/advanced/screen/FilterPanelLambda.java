/*
 * Drives two button rows through one invoke: kind 0 calls TimePickerDialogs.PickerActionRow and
 * any other kind calls SearchFilterKt.showSubmitAndDefaultButtons. Both take flags, a Composer, a
 * modifier and two no-argument callbacks, so the two callback fields are shared and renamed
 * locally per branch. The constructor chosen fixes kind; the two constructors differ in whether
 * the modifier comes first.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lanlania.garlador.search_mo.filter.SearchFilterKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class FilterPanelLambda implements ComposeFunction2 {
    public final int kind;
    public final Modifier modifier;
    /**
     * The primary action for the picker row and the submit action for the search filter buttons.
     */
    public final functions.Callback0 onPrimaryClick;
    /**
     * The secondary action for the picker row and the reset action for the search filter buttons.
     */
    public final functions.Callback0 onSecondaryClick;
    public final int changedFlags;

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0:
                // changedFlags 0 becomes 1 before updateChangedFlags, the same in both branches;
                // the Integer argument only gets a null check.
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback0 onPrimaryClick = this.onPrimaryClick;
                functions.Callback0 onSecondaryClick = this.onSecondaryClick;
                TimePickerDialogs.PickerActionRow(updatedFlags, composer, modifier, onPrimaryClick, onSecondaryClick);
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback0 onSubmitClick = this.onPrimaryClick;
                functions.Callback0 onReset = this.onSecondaryClick;
                SearchFilterKt.showSubmitAndDefaultButtons(updatedFlags, composer, modifier, onSubmitClick, onReset);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0: callbacks first, modifier third.
     */
    public FilterPanelLambda(functions.Callback0 onPrimaryClick, functions.Callback0 onSecondaryClick, Modifier modifier, int changedFlags) {
        this.kind = 0;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 1: the modifier comes first, then submit and reset, stored in the same fields the
     * picker row uses.
     */
    public FilterPanelLambda(Modifier modifier, functions.Callback0 onSubmitClick, functions.Callback0 onReset, int changedFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.onPrimaryClick = onSubmitClick;
        this.onSecondaryClick = onReset;
        this.changedFlags = changedFlags;
    }
}
