/*
 * Stores the full argument list of EditProfileScreenKt.EditProfileContent and replays that call
 * with whatever Composer invoke receives. The list holds info and lock UI state and an enabled
 * flag. It also holds two one-argument callbacks for name and lock changes and four no-argument
 * callbacks for save, cancel, remove and advanced. All fields are final and set once by the single
 * constructor, so every replay uses the same state objects the lambda was built with.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ComposeFunction2;

import kotlin.Unit;

public final class EditProfileLambda implements ComposeFunction2 {
    public final EditProfileInfoUiState state;
    public final EditProfileLockUiState profileForm;
    public final boolean isEnabled;
    public final functions.Callback1 onNameChanged;
    public final functions.Callback1 onLockChanged;
    public final functions.Callback0 onSaveClick;
    public final functions.Callback0 onCancelClick;
    public final functions.Callback0 onRemoveClick;
    public final functions.Callback0 onAdvancedClick;
    public final int changedFlags;

    public EditProfileLambda(EditProfileInfoUiState state, EditProfileLockUiState profileForm, boolean isEnabled, functions.Callback1 onNameChanged, functions.Callback1 onLockChanged, functions.Callback0 onSaveClick, functions.Callback0 onCancelClick, functions.Callback0 onRemoveClick, functions.Callback0 onAdvancedClick, int changedFlags) {
        this.state = state;
        this.profileForm = profileForm;
        this.isEnabled = isEnabled;
        this.onNameChanged = onNameChanged;
        this.onLockChanged = onLockChanged;
        this.onSaveClick = onSaveClick;
        this.onCancelClick = onCancelClick;
        this.onRemoveClick = onRemoveClick;
        this.onAdvancedClick = onAdvancedClick;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the change flags are derived per call: bit value 1 is set, so changedFlags 2
        // becomes 3, and the result goes through updateChangedFlags. The second invoke argument is
        // unboxed, so it must be a non-null Integer, but its value is dropped.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The argument order must match EditProfileContent's parameter list, with the Composer and
        // flags last.
        EditProfileScreenKt.EditProfileContent(this.state, this.profileForm, this.isEnabled, this.onNameChanged, this.onLockChanged, this.onSaveClick, this.onCancelClick, this.onRemoveClick, this.onAdvancedClick, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
