/*
 * Emits a fixed DuplicateItem message on the view model's message events.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

internal suspend fun notifyItemIsAlreadyAdded(
    viewModel: AdvancedSettingsViewModel,
) {
    viewModel.messageEvents.emit(
        Message2("DuplicateItem"),
    )
}
