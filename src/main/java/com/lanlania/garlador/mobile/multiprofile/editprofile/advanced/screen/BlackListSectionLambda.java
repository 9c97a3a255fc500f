/*
 * Replays BlackListKt.BlackListItems with captured add, remove and empty callbacks, a one-argument
 * item callback, a CornerShape and a modifier. Each invoke recomputes only the change flags from
 * the saved value and passes on the Composer it receives. The captured callbacks are forwarded
 * without being called here.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class BlackListSectionLambda implements ComposeFunction2 {
    public final functions.Callback0 onAddClick;
    public final shapes.CornerShape shape;
    public final Modifier modifier;
    public final functions.Callback0 onRemoveClick;
    /**
     * The only one-argument callback; the others take no argument.
     */
    public final functions.Callback1 onItemSelected;
    public final functions.Callback0 onEmptyClick;
    public final int changedFlags;

    public BlackListSectionLambda(functions.Callback0 onAddClick, shapes.CornerShape shape, Modifier modifier, functions.Callback0 onRemoveClick, functions.Callback1 onItemSelected, functions.Callback0 onEmptyClick, int changedFlags) {
        this.onAddClick = onAddClick;
        this.shape = shape;
        this.modifier = modifier;
        this.onRemoveClick = onRemoveClick;
        this.onItemSelected = onItemSelected;
        this.onEmptyClick = onEmptyClick;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        shapes.CornerShape shape;
        functions.Callback1 onItemClick;
        functions.Callback0 onEmptyClickCallback;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        shape = this.shape;
        onItemClick = this.onItemSelected;
        onEmptyClickCallback = this.onEmptyClick;
        // The Integer argument is ignored after a null check; changedFlags 4 reaches
        // updateChangedFlags as 5. Arguments go in the order add callback, shape, modifier,
        // remove, item, empty, then Composer and flags.
        BlackListKt.BlackListItems(onAddClick, shape, modifier, onRemoveClick, onItemClick, onEmptyClickCallback, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
