/*
 * Packs three unrelated composable calls behind one invoke, using generic primary and secondary
 * slots whose real types depend on kind. kind 0 draws EditProfileScreenKt.LockToggleRow from a
 * boolean, a one-argument callback and a color. kind 1 draws
 * RemoveProfileConfirmationKt.RemoveProfileConfirmation with two no-argument callbacks. Any other
 * kind draws FilterComponentsKt.CheckableFilterItem with a string and a callback. Each constructor
 * fixes kind and fills the slots to match, so invoke's casts hold only for objects built through
 * these constructors.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen.modal.RemoveProfileConfirmationKt;

import com.lanlania.garlador.search_mo.filter.ui.FilterComponentsKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EditProfileSectionLambda implements ComposeFunction2 {
    /**
     * Set to 0, 1 or 2 by the constructors; invoke treats every value other than 0 and 1 as the
     * filter item case.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds the lock state for kind 0, the boolean passed to the confirmation for kind 1, and the
     * checked state for kind 2.
     */
    public final boolean flag;
    /**
     * Holds a Callback1 for kind 0, a Callback0 for kind 1 and a String for kind 2.
     */
    public final Object primary;
    /**
     * Holds a W_2 color for kind 0 and a Callback0 for kinds 1 and 2.
     */
    public final Object secondary;
    public final int changedFlags;
    public final int defaultFlags;

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The casts below follow kind; a slot holding another type throws ClassCastException
        // before anything reaches the composable.
        switch (kind) {
            case 0:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                functions.Callback1 onLockChanged = (functions.Callback1) primary;
                W_2 kidsContentColor = (W_2) secondary;
                final Modifier toggleModifier = modifier;
                int defaultFlags = this.defaultFlags;
                EditProfileScreenKt.LockToggleRow(flag, onLockChanged, toggleModifier, kidsContentColor, composer, updatedFlags, defaultFlags);
                return Unit.INSTANCE;
            case 1:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                final functions.Callback0 onPositiveAction = (functions.Callback0) primary;
                final functions.Callback0 onNegativeAction = (functions.Callback0) secondary;
                final Modifier confirmationModifier = modifier;
                int defaultFlags2 = this.defaultFlags;
                // The confirmation takes the modifier first and the boolean second, unlike the
                // lock row, which takes the boolean first.
                RemoveProfileConfirmationKt.RemoveProfileConfirmation(confirmationModifier, flag, onPositiveAction, onNegativeAction, composer, updatedFlags, defaultFlags2);
                return Unit.INSTANCE;
            default:
                updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                String option = (String) primary;
                boolean checked = flag;
                functions.Callback0 onClick = (functions.Callback0) secondary;
                Modifier itemModifier = modifier;
                int defaultFlags3 = this.defaultFlags;
                // defaultFlags is forwarded unchanged in every branch, while changedFlags gets bit
                // value 1 set, so 8 becomes 9.
                FilterComponentsKt.CheckableFilterItem(option, checked, onClick, itemModifier, composer, updatedFlags, defaultFlags3);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 1: both callbacks are Callback0, so they land in primary and secondary as the positive
     * and negative actions.
     */
    public EditProfileSectionLambda(Modifier modifier, boolean flag, functions.Callback0 primary, functions.Callback0 secondary, int changedFlags, int defaultFlags) {
        this.kind = 1;
        this.modifier = modifier;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 2: the option string goes to primary and the click callback to secondary.
     */
    public EditProfileSectionLambda(String option, boolean checked, functions.Callback0 onClick, Modifier itemModifier, int changedFlags, int defaultFlags) {
        this.kind = 2;
        this.primary = option;
        this.flag = checked;
        this.secondary = onClick;
        this.modifier = itemModifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 0: the callback is a Callback1 and the color is stored in secondary.
     */
    public EditProfileSectionLambda(boolean flag, functions.Callback1 primary, Modifier modifier, W_2 secondary, int changedFlags, int defaultFlags) {
        this.kind = 0;
        this.flag = flag;
        this.primary = primary;
        this.modifier = modifier;
        this.secondary = secondary;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
