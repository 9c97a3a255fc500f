/*
 * Collects model.profileState into a KidsTimeLimitUiStateCollector, suspending invoke for as long
 * as that collection runs.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

internal class KidsTimeLimitUiStateLambda(
    private val model: AdvancedSettingsViewModel
) {
    suspend operator fun invoke() {
        model.profileState
            .collect(KidsTimeLimitUiStateCollector(model))
    }
}
