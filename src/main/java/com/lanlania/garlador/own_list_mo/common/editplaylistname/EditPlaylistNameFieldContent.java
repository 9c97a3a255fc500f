/*
 * Holds the arguments of one EditUserPlaylistNameModalKt.EditUserPlaylistNameModalContent call and
 * replays that call when invoked with a Composer and an int, returning Unit. The Object-typed
 * invoke casts its two arguments and forwards them to the typed invoke. The typed invoke ignores
 * its int and passes the stored flags instead.
 */
package com.lanlania.garlador.own_list_mo.common.editplaylistname;

import androidx.compose.foundation.layout.m_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Callback0;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class EditPlaylistNameFieldContent implements ComposeFunction2 {
    public final m_2 layoutModifier;
    public final EditPlaylistNameStyle playlistName;
    public final PlaylistNameState editState;
    public final Function1 onConfirm;
    public final Callback0 onDismissAction;
    public final int changedFlags;

    public EditPlaylistNameFieldContent(m_2 columnScope, EditPlaylistNameStyle editPlaylistNameStyle, PlaylistNameState playlistNameState, Function1 function1, Callback0 callback0, int i) {
        this.layoutModifier = columnScope;
        this.playlistName = editPlaylistNameStyle;
        this.editState = playlistNameState;
        this.onConfirm = function1;
        this.onDismissAction = callback0;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return invoke((Composer) obj, ((Integer) obj2).intValue());
    }

    public final Unit invoke(Composer composer, int i) {
        // Arguments go in the constructor's order. changedFlags | 1 sets bit 0 before
        // updateChangedFlags adjusts the word, so a stored 6 is sent as 7 and an already odd 7
        // stays 7.
        EditUserPlaylistNameModalKt.EditUserPlaylistNameModalContent(this.layoutModifier, this.playlistName, this.editState, this.onConfirm, this.onDismissAction, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return Unit.INSTANCE;
    }
}
