/*
 * Passes each screen value to a ScreenStateCollector until the screen flow completes.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

internal suspend fun AdvancedSettingsViewModel.collectCurrentScreenState() {
    screen.collect(
        ScreenStateCollector(this),
    )
}
