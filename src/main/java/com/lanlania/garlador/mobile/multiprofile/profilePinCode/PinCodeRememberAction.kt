/*
 * Submit handler for the PIN screen, run as a function of h_2 whose argument it does not use. When
 * the UI state allows submission and isPasswordValid() passes, it launches
 * validateProfilePassword; when submission is not allowed it launches showErrorMessage with the
 * password-length string. Both run in viewModelScope, so they are cancelled when the ViewModel is
 * cleared.
 */
package com.lanlania.garlador.mobile.multiprofile.profilePinCode

import androidx.compose.foundation.text.h_2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import uitext.StringResources

class PinCodeRememberAction(
    val viewModel: ProfilePinCodeViewModel
) : (h_2) -> Unit {
    override fun invoke(scope: h_2) {
        viewModel.run {
            if (uiState.value.canSubmitPinCode) {
                if (isPasswordValid()) {
                    viewModelScope.launch {
                        validateProfilePassword()
                    }
                }
            } else {
                val errorMessage =
                    StringResources.DownloadQuality(R.string.profile_password_length)
                viewModelScope.launch {
                    showErrorMessage(errorMessage = errorMessage)
                }
            }
        }
    }
}
