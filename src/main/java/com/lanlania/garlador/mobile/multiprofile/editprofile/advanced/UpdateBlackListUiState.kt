package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.MediaBlackListUiModel

/** Replaces the shown black list with the given items. */
internal suspend fun updateBlackListUiState(
    viewModel: AdvancedSettingsViewModel,
    list: List<MediaBlackListUiModel>,
) {
    // Clears and refills the held list in place; the state's value reference is never replaced.
    viewModel.blackListState.value.clear()
    viewModel.blackListState.value.addAll(list)
}
