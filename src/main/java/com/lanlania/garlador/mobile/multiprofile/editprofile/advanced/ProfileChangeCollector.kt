/*
 * Keeps the view model's change-tracker baseline in step with its profile state. collect suspends
 * while the flow emits, so it must run inside a coroutine. It skips null values, and each non-null
 * profile resets the baseline and discards any edits tracked so far.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import app.model2.AdvancedSettingsUiModel

internal class ProfileChangeCollector(
    private val viewModel: AdvancedSettingsViewModel
) {
    suspend fun collect() {
        viewModel.profileState
            .filter { it != null }
            .map { it!! }
            .collect { viewModel.saveInitialValues(it) }
    }

    // Stores the profile with normalized time texts as the tracker's baseline and drops tracked changes.
    internal fun AdvancedSettingsViewModel.saveInitialValues(profile: AdvancedSettingsUiModel) {
        val tracker = changeTracker
        tracker.initialProfile = profile.copy(
            dailyLimit = profile.dailyLimit.normalizeTimeText(),
            durationLimitStart = profile.durationLimitStart.normalizeTimeText(),
            durationLimitEnd = profile.durationLimitEnd.normalizeTimeText()
        )
        tracker.changes.clear()
    }
}
