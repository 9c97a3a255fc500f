/*
 * Rebuilds the age range UI state from the profile, active range and selected age, and passes each
 * new state to AgeRangeCollector.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun AdvancedSettingsViewModel.collectAgeRangeUiState() {
    // combine emits nothing until all three flows have produced a value.
    combine(initialProfileState, activeAgeRange, selectedAge) { profile, ageRange, age ->
        buildAgeRangeUiState(profile, ageRange, age)
    }.distinctUntilChanged().collect(
        AgeRangeCollector(this),
    )
}
