/*
 * Stores the arguments of one EditUserPlaylistNameModalKt.EditUserPlaylistNameModal call,
 * including two flag words, and calls that function again with them each time it is invoked with a
 * Composer. The Object-typed invoke casts to Composer and unboxes an Integer, so other types throw
 * ClassCastException and a null second argument throws NullPointerException.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class EditPlaylistNameModalContent implements ComposeFunction2 {
    public final Modifier modifier;
    public final PlaylistNameState editState;
    public final EditPlaylistNameStyle dialogState;
    public final Function1 onSave;
    public final Callback0 onDismiss;
    public final Callback0 onValidate;
    public final int changedFlags;
    /**
     * Forwarded unchanged, unlike changedFlags, which gets bit 0 set and goes through
     * updateChangedFlags.
     */
    public final int changedFlags2;

    public EditPlaylistNameModalContent(Modifier modifier, PlaylistNameState editState, EditPlaylistNameStyle dialogState, Function1 onSave, Callback0 onDismiss, Callback0 onValidate, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.editState = editState;
        this.dialogState = dialogState;
        this.onSave = onSave;
        this.onDismiss = onDismiss;
        this.onValidate = onValidate;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // onDismiss and onValidate are both Callback0 and sit side by side, so swapping them here
        // would still compile.
        EditUserPlaylistNameModalKt.EditUserPlaylistNameModal(this.modifier, this.editState, this.dialogState, this.onSave, this.onDismiss, this.onValidate, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), this.changedFlags2);
        return Unit.INSTANCE;
    }
}
