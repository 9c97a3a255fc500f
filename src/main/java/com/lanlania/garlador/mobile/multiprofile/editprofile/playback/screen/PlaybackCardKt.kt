/*
 * Wraps the language rows in a settings switch item: the switch shows selected and reports flips
 * through onCheckedSelectingChange, while the nested rows report picks through onSelectLanguage.
 */
package com.lanlania.garlador.mobile.multiprofile.editprofile.playback.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.lanlania.garlador.mobile.multiprofile.R

import app.player.track.Language
import androidx.compose.ui.res.stringResource

@Composable
fun PlaybackCard(
    languageCode: String,
    onCheckedSelectingChange: (Boolean) -> Unit,
    onSelectLanguage: (Language) -> Unit,
    modifier: Modifier,
    selected: Boolean,
    tint: Color?
) {
    // selected drives both the switch and the rows, so neither changes until the caller passes the
    // new flag back in.
    SettingsSwitchItem(
        title = stringResource(id = R.string.choosing_playback_language),
        description = stringResource(id = R.string.description_choosing_playback_language),
        checked = selected,
        onCheckedChange = onCheckedSelectingChange,
        modifier = modifier,
        colors = tint,
        content = { PlaybackCardContent(languageCode = languageCode, selected = selected, onSelect = onSelectLanguage) }
    )
}
