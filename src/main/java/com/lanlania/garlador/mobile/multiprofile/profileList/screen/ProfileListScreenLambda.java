/*
 * Replays a ProfileGrid call with the arguments captured when it first ran, so the Compose runtime
 * can restart that composable by calling invoke with a Composer. All fields are passed through
 * unchanged except changed, which gets bit 0 set and goes through updateChangedFlags. flags is
 * forwarded as it was. The order of the forwarded arguments has to stay in step with ProfileGrid's
 * parameter list.
 */
package com.lanlania.garlador.mobile.multiprofile.profileList.screen;

import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.collections.immutable.ImmutableList2;

import functions.Callback0;
import functions.ComposableFunction3;
import functions.ComposeFunction2;
import functions.Function1;

import kotlin.Unit;

public final class ProfileListScreenLambda implements ComposeFunction2 {
    public final Modifier modifier;
    public final LazyGridState listState;
    public final ImmutableList2 profiles;
    public final Callback0 onSelect;
    public final ProfileListDimens state;
    public final Function1 onAdd;
    public final Callback0 onEdit;
    public final boolean isEditing;
    public final ComposableFunction3 items;
    /**
     * Change mask of the original call. Only this mask gets bit 0 set in invoke, so 4 is passed as
     * updateChangedFlags(5).
     */
    public final int changed;
    /**
     * Second mask, handed to ProfileGrid unchanged after the composer and the updated changed
     * value.
     */
    public final int flags;

    public ProfileListScreenLambda(Modifier modifier, LazyGridState listState, ImmutableList2 profiles, Callback0 onSelect, ProfileListDimens state, Function1 onAdd, Callback0 onEdit, boolean isEditing, ComposableFunction3 items, int changed, int flags) {
        this.modifier = modifier;
        this.listState = listState;
        this.profiles = profiles;
        this.onSelect = onSelect;
        this.state = state;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.isEditing = isEditing;
        this.items = items;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ProfileListScreenKt.ProfileGrid(this.modifier, this.listState, this.profiles, this.onSelect, this.state, this.onAdd, this.onEdit, this.isEditing, this.items, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.flags);
        return Unit.INSTANCE;
    }
}
