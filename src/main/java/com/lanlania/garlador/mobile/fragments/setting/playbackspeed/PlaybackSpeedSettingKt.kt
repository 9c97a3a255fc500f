/*
 * Shows the playback speed choices in a dialog with a localized title. The caller's close and
 * item-click callbacks are passed through unchanged, and PlaybackSpeedModalContent builds the list
 * from the same items.
 */
package com.lanlania.garlador.mobile.fragments.setting.playbackspeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import app.ui.dialog2.DialogComponents.Dialog
import localization.localizedString

@Composable
fun ShowPlaybackSpeedSettings(
    modifier: Modifier,
    items: SnapshotStateList<PlayBackSpeedUiModel>,
    onClose: () -> Unit,
    onItemClick: (PlayBackSpeedUiModel) -> Unit
) {
    Dialog(
        title = localizedString(2132083921),
        modifier = modifier,
        onClose = onClose,
        content = PlaybackSpeedModalContent(items, onItemClick)
    )
}
