/*
 * Captures the full state and callbacks for AdvancedSettingsScreenKt.AdvancedSettingsContent and
 * re-runs that call with each Composer passed to invoke. The state is four boolean switches (PIN
 * required, time limit, search restriction, black list) and a UiResult. The callbacks are cancel,
 * save and black-list actions plus an AdvancedSettingsViewModelActions. The values are fixed at
 * construction, so a replay shows the settings as they were when the lambda was created; new
 * values need a new instance.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.screen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.lanlania.garlador.mobile.multiprofile.editprofile.advanced.AdvancedSettingsViewModelActions;

import functions.ComposeFunction2;

import kotlin.Unit;

import app.model2.UiResult;

public final class AdvancedSettingsToggleLambda implements ComposeFunction2 {
    public final boolean isPinRequired;
    public final boolean isTimeLimitEnabled;
    public final boolean isSearchRestricted;
    public final boolean isBlackListEnabled;
    /**
     * Forwarded as is; this class neither reads nor checks it.
     */
    public final UiResult uiResult;
    public final functions.Callback0 onCancelClick;
    public final functions.Callback0 onSaveClick;
    public final functions.Callback0 onBlackListClick;
    /**
     * Passed whole to the content composable, alongside the three separate callbacks.
     */
    public final AdvancedSettingsViewModelActions actions;
    public final int changedFlags;

    public AdvancedSettingsToggleLambda(boolean isPinRequired, boolean isTimeLimitEnabled, boolean isSearchRestricted, boolean isBlackListEnabled, UiResult uiResult, functions.Callback0 onCancelClick, functions.Callback0 onSaveClick, functions.Callback0 onBlackListClick, AdvancedSettingsViewModelActions actions, int changedFlags) {
        this.isPinRequired = isPinRequired;
        this.isTimeLimitEnabled = isTimeLimitEnabled;
        this.isSearchRestricted = isSearchRestricted;
        this.isBlackListEnabled = isBlackListEnabled;
        this.uiResult = uiResult;
        this.onCancelClick = onCancelClick;
        this.onSaveClick = onSaveClick;
        this.onBlackListClick = onBlackListClick;
        this.actions = actions;
        this.changedFlags = changedFlags;
    }

    @Override // functions.ComposeFunction2
    public final Object invoke(final Object obj, final Object obj2) {
        int updatedFlags;
        functions.Callback0 onBlackListClick;
        AdvancedSettingsViewModelActions actions;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The second invoke argument only gets a null check; changedFlags gets bit value 1, so 12
        // becomes 13, and goes through updateChangedFlags.
        updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        onBlackListClick = this.onBlackListClick;
        actions = this.actions;
        // The four booleans must keep this order, since they share a type and a swap would still
        // compile.
        AdvancedSettingsScreenKt.AdvancedSettingsContent(isPinRequired, isTimeLimitEnabled, isSearchRestricted, isBlackListEnabled, uiResult, onCancelClick, onSaveClick, onBlackListClick, actions, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
