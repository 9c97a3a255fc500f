/*
 * Lays out the player settings sheet inside a column from a PlayerSettingUiModel. Each row is
 * shown only when its flag is set, and every row gets the same onAction callback. A spacer of the
 * shared spacing value is always placed at the end, even when no row is shown.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import modal.spacing

@Composable
internal fun ColumnScope.PlayerSettingsSheet(
    uiModel: PlayerSettingUiModel,
    onAction: (SettingAction) -> Unit
) {
    // The playback speed row and its divider appear only when the playback speed menu is visible.
    if (uiModel.isPlaybackSpeedMenuVisible) {
        BackButtonRow(Modifier, onAction)
        SettingsDivider(Modifier)
    }

    // The lock row appears only when the lock menu is enabled; isLocked sets its current state.
    if (uiModel.isLockEnabled) {
        ProfileLockSheet(
            modifier = Modifier,
            isProfileLocked = uiModel.isLocked,
            onAction = onAction
        )
    }

    Spacer(Modifier.height(spacing))

}
