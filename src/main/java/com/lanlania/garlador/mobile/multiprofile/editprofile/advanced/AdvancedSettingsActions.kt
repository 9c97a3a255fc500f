/*
 * Declares each user action the advanced profile settings screen can raise, so the UI depends only
 * on this interface; AdvancedSettingsViewModelActions implements it by forwarding each call to the
 * view model.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.advanced

import app.model2.MediaBlackListUiModel
import app.model2.PickedTimeModel

interface AdvancedSettingsActions {
    fun onOpenSettings()

    fun onDurationSelected(millis: Int)

    fun onMediaPicked(picked: PickedTimeModel)

    fun onMediaBlackListClick()
    fun onMessageSelected(model: MediaBlackListUiModel)
    fun hideLoading()
    fun onSaveChanges()
    fun onAuthenticationOptionsClick()
    fun onCancel()
    fun onReset()
    fun onConfirm()
    fun onSelectNewProfileClick()
    fun onProfileListClick()
    fun onHelpClick()
    fun onDeleteClick()
    fun onNavigateBack()

    fun onRefresh()
}
