/*
 * Emits the given text as a Message2 on the view model's alert events.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

internal suspend fun toast(
    viewModel: AdvancedSettingsViewModel,
    message: String,
) {
    viewModel.alertEvents.emit(
        Message2(message),
    )
}
