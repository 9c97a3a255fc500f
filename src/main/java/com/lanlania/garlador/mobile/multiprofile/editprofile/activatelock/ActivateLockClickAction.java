/*
 * Click handler that builds an ActivePinCodeRequest from the PIN in the view model's current
 * LockProfileUiModel and the held profile's public id. It then launches
 * ActivateProfileLockViewModel$activePinCode$1 in the view model's scope, but only when
 * hasPendingToken returns true.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.activatelock;

import androidx.lifecycle.ViewModelKt;

import com.garlador.repository.account.model.ActivePinCodeRequest;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

import app.model2.LockProfileUiModel;

public final class ActivateLockClickAction implements functions.Callback0 {
    public final ActivateProfileLockViewModel viewModel;

    public ActivateLockClickAction(ActivateProfileLockViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override // functions.Callback0
    public final Object invoke() {
        ActivateProfileLockViewModel viewModel;
        // The request is built before the check, so uiState and the profile are read even when
        // nothing is launched.
        ActivePinCodeRequest activePinCodeRequest = new ActivePinCodeRequest(((LockProfileUiModel) (viewModel = this.viewModel).uiState.getValue()).pinCode, viewModel.profileHolder.profile.getPublicId());
        // Without a pending token the click stops after building the request; Unit is returned
        // either way.
        if (viewModel.hasPendingToken()) {
            BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new ActivateProfileLockViewModel$activePinCode$1(viewModel, activePinCodeRequest, null), 3);
        }
        return Unit.INSTANCE;
    }
}
