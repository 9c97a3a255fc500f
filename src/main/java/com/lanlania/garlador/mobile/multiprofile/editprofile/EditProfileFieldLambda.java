/*
 * Holds every argument of one EditProfileScreenKt.NameInputField call and repeats that call
 * whenever invoked with a Composer. The captured arguments are the profile info state, the name,
 * clear and IME-action callbacks, a modifier and a W_2 color. Only the change flags are recomputed
 * on each call; defaultFlags is forwarded unchanged.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.W_2;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EditProfileFieldLambda implements ComposeFunction2 {
    public final EditProfileInfoUiState state;
    public final functions.Callback1 onNameChanged;
    public final functions.Callback0 onClear;
    public final functions.Callback0 onImeAction;
    public final Modifier modifier;
    public final W_2 color;
    public final int changedFlags;
    /**
     * Passed as the last NameInputField argument exactly as captured, never combined with bit
     * value 1 the way changedFlags is.
     */
    public final int defaultFlags;

    public EditProfileFieldLambda(EditProfileInfoUiState state, functions.Callback1 onNameChanged, functions.Callback0 onClear, functions.Callback0 onImeAction, Modifier modifier, W_2 color, int changedFlags, int defaultFlags) {
        this.state = state;
        this.onNameChanged = onNameChanged;
        this.onClear = onClear;
        this.onImeAction = onImeAction;
        this.modifier = modifier;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(Object obj, Object obj2) {
        W_2 color;
        int updatedFlags;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags 0 becomes 1 here before updateChangedFlags; the incoming Integer must be
        // non-null but is otherwise ignored.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        color = this.color;
        EditProfileScreenKt.NameInputField(state, onNameChanged, onClear, onImeAction, modifier, color, composer, updatedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
