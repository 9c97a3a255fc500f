/*
 * Compose pieces for the player settings screens. SettingsSection turns an optional click handler
 * into a ripple-free clickable modifier and hands it, with the caller's modifier, to
 * SettingItemContent inside ContentWrapper. The lock row and playback speed row are built on
 * SettingsSection. The advanced dialog hosts PlayerSettingsSheet. User input leaves these
 * composables as SettingAction values passed to onAction.
 */
package com.lanlania.garlador.mobile.fragments.setting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lanlania.garlador.common_app.compose.common.clickWithoutRipple
import com.lanlania.garlador.mobile.R
import app.ui.dialog2.DialogComponents.Dialog
import com.lanlania.garlador.common_app.compose.utils.ContentWrapper
import app.ui.compose.ColorPalette

@Composable
fun SettingsSection(
    modifier: Modifier,
    onClick: (() -> Unit)?,
    title: String,
    content: @Composable () -> Unit
) {
    // Rows without a click handler get a plain modifier
    val clickableModifier = onClick?.let { Modifier.clickWithoutRipple(onClick = it) } ?: Modifier
    // The caller's modifier and the click modifier go in as separate arguments, and content is
    // passed in the icon slot.
    ContentWrapper(
        content = {
            SettingItemContent(
                baseModifier = modifier,
                contentModifier = clickableModifier,
                title = title, icon = { content() }
            )
        }
    )
}


@Composable
fun ProfileLockSheet(
    modifier: Modifier,
    isProfileLocked: Boolean,
    onAction: (SettingAction) -> Unit
) {
    // With onClick null the row itself takes no taps. Changes come only from the toggle, whose
    // onCheckedChange is onAction itself, so it emits SettingAction values directly.
    SettingsSection(
        modifier = modifier,
        onClick = null,
        title = stringResource(R.string.profile_lock),
        content = {
            ToggleSettingContent(
                isChecked = isProfileLocked,
                onCheckedChange = onAction
            )
        },
    )
}


/**
 * Tapping anywhere on the row opens the playback speed page. The content is empty, so only the
 * title is shown.
 */
@Composable
fun BackButtonRow(modifier: Modifier, onAction: (SettingAction) -> Unit) {
    SettingsSection(
        modifier = modifier,
        onClick = { onAction(SettingAction.NavigateToPlaybackSpeedSetting) },
        title = stringResource(R.string.player_settings_playback_speed),
        content = {
        }
    )

}


@Composable
fun SettingsItemContent(
    modifier: Modifier,
    uiModel: PlayerSettingUiModel,
    onAction: (SettingAction) -> Unit,
) {
    // Closing the dialog sends SettingAction.Back. PlayerSettingsSheet gets the same onAction, so
    // its rows report through this one handler.
    Dialog(
        modifier = modifier,
        title = stringResource(R.string.advanced),
        onClose = { onAction(SettingAction.Back) },
        content = { PlayerSettingsSheet(uiModel, onAction) },
    )
}

@Composable
fun SettingsDivider(modifier: Modifier) {
    // This is the same 1dp slateBlue full-width line drawn between playback speed options.
    HorizontalDivider(
        modifier = Modifier
            .fillMaxWidth(),
        thickness = 1.dp,
        color = ColorPalette.slateBlue
    )
}
