/*
 * Fetches from the user repository and stores either the mapped age ranges or the error in the
 * view model's initial profile state.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import com.garlador.model.APIResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import mapper.toAgeRanges
import app.model2.UiResult

class AdvancedSettingsViewModelGetAgeRanges1(
    private val viewModel: AdvancedSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.userRepository.fetchNotificationSettings().let { result ->
            when(result) {
                is APIResult.Error -> with(result) {
                    // The state is set to Failure carrying the result's error before the error
                    // goes to the view model's handler.
                    viewModel.initialProfileState.update { UiResult.Failure(e) }
                    viewModel.handleApiError(result)
                }
                is APIResult.Success -> result.data?.also { data ->
                    viewModel.initialProfileState.update { UiResult.Success(data.toAgeRanges()) }
                }
                else -> Unit
            }
        }
    }
}
