/*
 * Shows a switch for a toggle setting, handing it a callback object built from the action callback
 * and the current checked state.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import components.PlayerSwitch

@Composable
internal fun ToggleSettingContent(
    isChecked: Boolean,
    onCheckedChange: (SettingAction) -> Unit
) {
    // The callback object is kept across recompositions and rebuilt only when onCheckedChange or
    // isChecked changes.
    val remember = remember(onCheckedChange, isChecked) {
        ToggleSettingCallback(onCheckedChange, isChecked)
    }
    PlayerSwitch(
        checked = isChecked,
        onCheckedChange = remember
    )
}
