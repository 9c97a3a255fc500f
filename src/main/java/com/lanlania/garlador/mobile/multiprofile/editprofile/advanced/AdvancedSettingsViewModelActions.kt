/*
 * Adapts the view model to the AdvancedSettingsActions interface so the screen never calls the
 * view model directly. Every override delegates one-to-one to the view model method of the same
 * name with the same argument, adding no logic, state or call ordering of its own, and passes
 * whatever that method returns straight back.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.MediaBlackListUiModel
import app.model2.PickedTimeModel

/**
 * Forwards the screen's actions to the view model.
 */
class AdvancedSettingsViewModelActions(
    val viewModel: AdvancedSettingsViewModel
) : AdvancedSettingsActions {

    override fun onAuthenticationOptionsClick() = viewModel.onAuthenticationOptionsClick()
    override fun onSelectNewProfileClick() = viewModel.onSelectNewProfileClick()
    override fun onProfileListClick() = viewModel.onProfileListClick()
    override fun onHelpClick() = viewModel.onHelpClick()
    override fun onDeleteClick() = viewModel.onDeleteClick()
    override fun onMediaBlackListClick() = viewModel.onMediaBlackListClick()
    override fun onNavigateBack() = viewModel.onNavigateBack()

    override fun onOpenSettings() = viewModel.onOpenSettings()
    /**
     * The millisecond value reaches the view model unchanged, so no range check happens here; as
     * an Int it cannot exceed 2147483647 ms, about 24.8 days.
     */
    override fun onDurationSelected(millis: Int) = viewModel.onDurationSelected(millis)
    override fun onMediaPicked(picked: PickedTimeModel) = viewModel.onMediaPicked(picked)
    override fun onCancel() = viewModel.onCancel()
    override fun onReset() = viewModel.onReset()
    override fun onConfirm() = viewModel.onConfirm()
    override fun onRefresh() = viewModel.onRefresh()
    /**
     * Hides the time picker sheet.
     */
    override fun hideLoading() {
        viewModel.hideLoading()
    }

    override fun onMessageSelected(model: MediaBlackListUiModel) = viewModel.onMessageSelected(model)
    override fun onSaveChanges() = viewModel.onSaveChanges()


}
