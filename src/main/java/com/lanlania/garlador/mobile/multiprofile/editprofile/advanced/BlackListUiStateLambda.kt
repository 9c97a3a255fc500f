/*
 * Builds the blacklist pipeline from model.profileState and hands its output to
 * BlackListUiStateAction.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.collectLatest

internal class BlackListUiStateLambda(
    private val model: AdvancedSettingsViewModel
) {
    suspend operator fun invoke() {
        BlackListMapNotNullFlow(BlackListFilterFlow(model.profileState))
            .collectLatest(BlackListUiStateAction(model))
    }
}
