/*
 * Actions the settings screens send to their handler: toggle the profile lock, go back, or open
 * playback speed.
 */
package com.lanlania.garlador.mobile.fragments.setting

sealed class SettingAction {
    data class LockChangeRequest(val lock: Boolean) : SettingAction()
    data object Back : SettingAction()

    data object NavigateToPlaybackSpeedSetting : SettingAction()
}
